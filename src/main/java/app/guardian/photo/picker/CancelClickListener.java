/*
 * Negative button of the permission rationale dialog: dismisses the dialog and requests no
 * permissions.
 */
package app.guardian.photo.picker;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final PhotoPicker picker;

    CancelClickListener(PhotoPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
