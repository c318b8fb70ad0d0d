package app.ui.profile.view;

import com.redmadrobot.inputmask.MaskedTextChangedListener;

class PhoneMaskCallback implements MaskedTextChangedListener.ValueListener {
    final PersonalInfoView view;

    PhoneMaskCallback(PersonalInfoView view) {
        this.view = view;
    }

    @Override
    public void onTextChanged(boolean variableMask, String autoCompleteText) {
        // Mask state changes need no handling here
    }
}
