/*
 * Listener handed to the phone mask watcher in PersonalInfoView. It ignores every mask result, so
 * the watcher's reports change nothing on this screen.
 */
package app.ui.profile.view;

import auth.login.callback.LoginResultReporter;

class PhoneMaskCallback implements LoginResultReporter.LoginResultListener {
    final PersonalInfoView view;

    PhoneMaskCallback(PersonalInfoView view) {
        this.view = view;
    }

    @Override
    public void logResult(boolean variableMask, String autoCompleteText) {
        // Mask state changes need no handling here
    }
}
