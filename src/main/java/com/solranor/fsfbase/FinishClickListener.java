package com.solranor.fsfbase;

import android.view.View;

/**
 * OK action after a successful registration: closes the Register screen.
 */
class FinishClickListener
    implements View.OnClickListener
{
    final RegisterRequestCallback registerCallback;

    FinishClickListener(RegisterRequestCallback paramRegisterRequestCallback)
    {
        this.registerCallback = paramRegisterRequestCallback;
    }

    public void onClick(View paramView)
    {
        this.registerCallback.register.finish();
    }
}
