/*
 * Used as the negative button of the missing-phone dialog, it dismisses whichever dialog delivers
 * the click and takes no further action.
 */
package com.solranor.fsfbase.SchoolBus.StudentsStops.Controller;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener{

    final StudentStopsController controller;

    DismissDialogListener(StudentStopsController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
