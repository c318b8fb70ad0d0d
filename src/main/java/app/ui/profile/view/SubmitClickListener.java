/*
 * Passes a tap on the OK button to the fragment's submitChanges, which validates the fields and
 * submits only if every check passes.
 */
package app.ui.profile.view;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    final PersonalInfoView view;

    SubmitClickListener(PersonalInfoView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.fragment.submitChanges();
    }
}
