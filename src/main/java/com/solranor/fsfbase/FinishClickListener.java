/*
 * Action for the registration-success Snackbar: a tap closes the Register activity, reached
 * through the callback's register field.
 */
package com.solranor.fsfbase;

import android.view.View;

class FinishClickListener
    implements View.OnClickListener
{
    final RegisterRequestCallback registerCallback;

    FinishClickListener(RegisterRequestCallback registerCallback)
    {
        this.registerCallback = registerCallback;
    }

    public void onClick(View view)
    {
        this.registerCallback.register.finish();
    }
}
