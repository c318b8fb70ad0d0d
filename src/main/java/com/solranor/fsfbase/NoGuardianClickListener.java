/*
 * Action handler for the no-guardian Snackbar shown for server codes -2 and -3; its click body is
 * empty.
 */
package com.solranor.fsfbase;

import android.view.View;

class NoGuardianClickListener
    implements View.OnClickListener
{
    final RegisterRequestCallback registerCallback;

    NoGuardianClickListener(RegisterRequestCallback registerCallback)
    {
        this.registerCallback = registerCallback;
    }

    public void onClick(View view) {}
}
