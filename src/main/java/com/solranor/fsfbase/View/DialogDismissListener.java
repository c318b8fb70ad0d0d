/*
 * Dialog button handler that closes the clicked dialog and takes no other action; the Login it
 * holds is not used here.
 */
package com.solranor.fsfbase.View;

class DialogDismissListener implements android.content.DialogInterface.OnClickListener {
    final Login activity;

    DialogDismissListener(Login activity) { this.activity = activity; }

    @Override
    public void onClick(android.content.DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
