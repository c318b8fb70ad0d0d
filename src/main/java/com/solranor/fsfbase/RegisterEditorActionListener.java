/*
 * Keyboard action handler for the email field: the send action submits only when isFormValid
 * passes.
 */
package com.solranor.fsfbase;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class RegisterEditorActionListener
    implements TextView.OnEditorActionListener
{
    final Register register;

    RegisterEditorActionListener(Register register)
    {
        this.register = register;
    }

    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent)
    {
        if ((actionId == EditorInfo.IME_ACTION_SEND) && (this.register.isFormValid())) {
            this.register.submit();
        }
        // Returning false leaves the action unconsumed, so the default IME handling still runs.
        return false;
    }
}
