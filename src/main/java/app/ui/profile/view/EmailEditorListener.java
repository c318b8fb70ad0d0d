/*
 * On the keyboard's next action from the e-mail field, marks the phone field focusable. It returns
 * false so the default next-focus handling still runs.
 */
package app.ui.profile.view;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class EmailEditorListener implements TextView.OnEditorActionListener {
    final PersonalInfoView view;

    EmailEditorListener(PersonalInfoView view) {
        this.view = view;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            view.phoneField.setFocusable(true);
        }

        return false;
    }
}
