package com.solranor.fsfbase.View;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.Date;

/**
 * Marks the time of each keystroke in the school code field; the search timer waits until
 * typing has paused.
 */
class SchoolCodeTextWatcher implements TextWatcher {
    final ChooseSchool school;

    SchoolCodeTextWatcher(ChooseSchool school) {
        this.school = school;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        school.lastTypedTime = new Date();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
