/*
 * Positive dialog button handler: calls logout(true) on the stored MenuActivity and then dismisses
 * the dialog.
 */
package com.solranor.fsfbase;

import android.content.DialogInterface;

class MenuPositiveClickListener
    implements DialogInterface.OnClickListener
{
    final MenuActivity menuActivity;

    MenuPositiveClickListener(MenuActivity menuActivity)
    {
        this.menuActivity = menuActivity;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        this.menuActivity.logout(true);
        dialog.dismiss();
    }
}
