/*
 * Dialog button handler whose click only dismisses the dialog and changes nothing in the activity.
 */
package com.solranor.fsfbase;

import android.content.DialogInterface;

class MenuDismissClickListener
    implements DialogInterface.OnClickListener
{
    final MenuActivity menuActivity;

    MenuDismissClickListener(MenuActivity menuActivity)
    {
        this.menuActivity = menuActivity;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
