/*
 * Keyboard action handler for the email field: a send action always hides the keyboard, and it
 * starts the login only when the session's single sign-on type is 3.
 */
package com.solranor.fsfbase.View;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.solranor.fsfbase.util.AppSession;

class UsernameEditorActionListener implements TextView.OnEditorActionListener {
    final Login activity;

    UsernameEditorActionListener(Login activity) { this.activity = activity; }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // 4 is the "send" IME action
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            // For any other sign-on type, the send key only closes the keyboard and the user stays
            // on the form.
            if (AppSession.getInstance().getSingleSignOnType() == 3) {
                activity.performLogin();
            }
            InputMethodManager imm = (InputMethodManager) activity.getBaseContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.emailField.getWindowToken(), 0);
            handled = true;
        }
        // Other actions return false, so the TextView handles them in its default way.
        return handled;
    }
}
