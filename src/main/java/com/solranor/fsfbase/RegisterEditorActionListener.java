package com.solranor.fsfbase;

import android.view.KeyEvent;
import android.widget.TextView;

class RegisterEditorActionListener
    implements TextView.OnEditorActionListener
{
    final Register register;

    RegisterEditorActionListener(Register paramRegister)
    {
        this.register = paramRegister;
    }

    public boolean onEditorAction(TextView paramTextView, int paramInt, KeyEvent paramKeyEvent)
    {
        // Action id 4 is EditorInfo.IME_ACTION_SEND. Returning false lets the default handling of
        // the action also run.
        if ((paramInt == 4) && (this.register.isFormValid())) {
            this.register.submit();
        }
        return false;
    }
}
