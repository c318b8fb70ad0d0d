/*
 * Handles the dialog's buttons: the positive button places the emergency call through the screen,
 * and any other button only dismisses the dialog.
 */
package app.lane;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {
        final LaneFragment screen;

        ConfirmClickListener(LaneFragment s) {
            screen = s;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (which == DialogInterface.BUTTON_POSITIVE) screen.callEmergency();
            else dialog.dismiss();
        }
    }
