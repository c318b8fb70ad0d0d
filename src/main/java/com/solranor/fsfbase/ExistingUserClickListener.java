/*
 * Action handler for the user-already-exists Snackbar in RegisterRequestCallback; its click body
 * is empty, so the form stays as it is.
 */
package com.solranor.fsfbase;

import android.view.View;

class ExistingUserClickListener
    implements View.OnClickListener
{
    final RegisterRequestCallback registerCallback;

    ExistingUserClickListener(RegisterRequestCallback registerCallback)
    {
        this.registerCallback = registerCallback;
    }

    public void onClick(View view) {}
}
