/*
 * Closes the dialog it is attached to when its button is clicked, and has no other effect.
 */
package app.lane.call;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

    final LaneCallManager callManager;

    DismissDialogListener(LaneCallManager callManager){
        this.callManager = callManager;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
