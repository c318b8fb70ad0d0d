/*
 * Handles the negative button of the delete confirmation dialog by dismissing the dialog, which
 * leaves the vehicle list untouched.
 */
package app.vehicle.list.adapter;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {

    final VehiclesFragment fragment;

    CancelDialogListener(final VehiclesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
