/*
 * Turns the keyboard's send, done or enter action on the address field into an address search by
 * the view's controller.
 */
package com.solranor.fsfbase.schoolbus.setbusstop.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class AddressFieldActionListener implements TextView.OnEditorActionListener {

    final SetBusStopView view;

    AddressFieldActionListener(SetBusStopView view) {
        this.view = view;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND
                || actionId == EditorInfo.IME_NULL
                || actionId == EditorInfo.IME_ACTION_DONE) {
            String query = view.addressField.getText().toString();
            view.controller.searchAddress(query);
        }
        // Returning false leaves the action unconsumed, so the field still runs its default
        // handling, such as closing the keyboard on Done.
        return false;
    }
}
