package com.solranor.fsfbase;

import android.view.View;

/**
 * Retry action after a connection error: submits again with the current field values.
 */
class RetryClickListener
    implements View.OnClickListener
{
    final RegisterRequestCallback registerCallback;

    RetryClickListener(RegisterRequestCallback paramRegisterRequestCallback)
    {
        this.registerCallback = paramRegisterRequestCallback;
    }

    public void onClick(View paramView)
    {
        this.registerCallback.register.submit();
    }
}
