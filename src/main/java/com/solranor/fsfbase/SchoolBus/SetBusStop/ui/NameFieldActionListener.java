/*
 * When the keyboard's Next action fires on the bus-stop name field, makes the address field
 * focusable and ignores every other action.
 */
package com.solranor.fsfbase.schoolbus.setbusstop.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class NameFieldActionListener implements TextView.OnEditorActionListener{

    final SetBusStopView view;

    NameFieldActionListener(SetBusStopView view) {
        this.view = view;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            view.addressField.setFocusable(true);
        }
        // False leaves the event unconsumed, so the platform still moves focus onward as it
        // normally does for Next.
        return false;
    }
}
