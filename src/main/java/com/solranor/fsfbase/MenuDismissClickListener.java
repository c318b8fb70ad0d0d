package com.solranor.fsfbase;

import android.content.DialogInterface;

/**
 * Dialog cancel button: just closes the dialog without any other change.
 */
class MenuDismissClickListener
    implements DialogInterface.OnClickListener
{
    final MenuActivity menuActivity;

    MenuDismissClickListener(MenuActivity paramMenuActivity)
    {
        this.menuActivity = paramMenuActivity;
    }

    public void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
        paramDialogInterface.dismiss();
    }
}
