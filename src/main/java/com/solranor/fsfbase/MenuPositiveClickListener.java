package com.solranor.fsfbase;

import android.content.DialogInterface;

/**
 * Dialog confirm button: runs logout(true) on the menu activity, then closes the dialog.
 */
class MenuPositiveClickListener
    implements DialogInterface.OnClickListener
{
    final MenuActivity menuActivity;

    MenuPositiveClickListener(MenuActivity paramMenuActivity)
    {
        this.menuActivity = paramMenuActivity;
    }

    public void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
        this.menuActivity.logout(true);
        paramDialogInterface.dismiss();
    }
}
