package com.galraria.fsf_library.Utils.Others;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Rewrites the field as ddd.ddd.ddd-dd after every edit and keeps the cursor after the last digit.
 */
class CpfTextWatcher implements TextWatcher {
    final CpfEditText editText;

    CpfTextWatcher(CpfEditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        String original = editable.toString();

        // setText below fires this watcher again; the flag makes that call do nothing and clears
        // itself.
        if (editText.suppressTextChange) {
            editText.suppressTextChange = false;
            return;
        }

        // Keep digits only
        String cleanString = original.replaceAll("[^0-9]*", "");

        // Digits past the eleventh are dropped, so pasting a long number keeps only its start.
        if (cleanString.length() > 11) {
            cleanString = cleanString.substring(0, 11);
        }


        // Ranges from 0 to 11, but cursorPositions has only 12 entries ending at 14, so 11 digits
        // puts the cursor at 14 in a 14-character mask.
        int cursorPosition = cleanString.length();
        String cleanStringPad = editText.padRight(cleanString, 11);

        // Unfilled places stay as spaces, so the dots and dash are shown from the first keystroke.
        String cpf = cleanStringPad.substring(0, 3) + "." + cleanStringPad.substring(3, 6) + "." + cleanStringPad.substring(6, 9) + "-" + cleanStringPad.substring(9, 11);

        editText.suppressTextChange = true;
        editText.setText(cpf);
        editText.setSelection(editText.cursorPositions[cursorPosition]);
    }
}
