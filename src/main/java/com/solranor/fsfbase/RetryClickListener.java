/*
 * Retry action of the connection-error Snackbar: it calls Register.submit again, which rebuilds
 * the URL and fields from the current inputs.
 */
package com.solranor.fsfbase;

import android.view.View;

class RetryClickListener
    implements View.OnClickListener
{
    final RegisterRequestCallback registerCallback;

    RetryClickListener(RegisterRequestCallback registerCallback)
    {
        this.registerCallback = registerCallback;
    }

    public void onClick(View view)
    {
        this.registerCallback.register.submit();
    }
}
