/*
 * Keyboard action listener for the car plate field, the last field of the form: the Go action
 * submits the form through the owner's controller, the same call the submit button makes.
 */
package com.solranor.fsfbase.schoolbus.registerdriver;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class CarPlateEditorListener implements TextView.OnEditorActionListener {

    final RegisterDriverView owner;

    CarPlateEditorListener(RegisterDriverView registerdriverview) {
        this.owner = registerdriverview;
    }

    @Override
    public boolean onEditorAction(final TextView view, final int idx, final KeyEvent event) {
        if (idx == EditorInfo.IME_ACTION_GO) owner.controller.submitForm();
        // Returning false leaves the event unconsumed, so the text view's default handling of the
        // action still runs.
        return false;
    }
}
