/*
 * Handles the keyboard's next action on the phone field. When getFsfUser() is non-zero and the
 * screen is not in phone-change mode, the password rows are shown, so it marks the
 * previous-password field focusable. Otherwise the phone is the last editable field and it submits
 * the form directly. Returning false leaves the event to the default editor handling.
 */
package app.ui.profile.view;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.banner.core.AppState;

import com.galraria.fsf_library.Beans.Beans.UserBeans;

class PhoneEditorListener implements TextView.OnEditorActionListener {
    final PersonalInfoView view;

    PhoneEditorListener(PersonalInfoView view) {
        this.view = view;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_NEXT) {

            UserBeans ubeans = AppState.getInstance().getOrLoadUserBeans(view.activity.getApplicationContext());

            if (ubeans.getFsfUser() != 0 && !view.changingPhone) {
                view.previousPasswordField.setFocusable(true);
            } else {
                view.fragment.submitChanges();
            }
        }

        return false;
    }
}
