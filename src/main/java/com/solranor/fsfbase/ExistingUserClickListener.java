package com.solranor.fsfbase;

import android.view.View;

/**
 * OK action for an existing user; it only lets the snackbar dismiss itself.
 */
class ExistingUserClickListener
    implements View.OnClickListener
{
    final RegisterRequestCallback registerCallback;

    ExistingUserClickListener(RegisterRequestCallback paramRegisterRequestCallback)
    {
        this.registerCallback = paramRegisterRequestCallback;
    }

    public void onClick(View paramView) {}
}
