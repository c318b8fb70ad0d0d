package app.ui.profile.view;

import app.text.mask.PhoneMaskWatcher;

class PhoneMaskCallback implements PhoneMaskWatcher.LoginResultListener {
    final PersonalInfoView view;

    PhoneMaskCallback(PersonalInfoView view) {
        this.view = view;
    }

    @Override
    public void onLoginResult(boolean variableMask, String autoCompleteText) {
        // Mask state changes need no handling here
    }
}
