/*
 * Dialog button handler that closes the dialog and does nothing else; the delete prompt uses it
 * for its negative choice.
 */
package app.studentapp;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
    final StudentAppFragment fragment;

    DismissListener(StudentAppFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
