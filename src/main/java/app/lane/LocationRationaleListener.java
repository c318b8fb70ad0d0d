/*
 * The positive button requests fine and background location together under request code 1 through
 * the fragment; any other button closes the dialog unchanged.
 */
package app.lane;

import android.Manifest;
import android.content.DialogInterface;

class LocationRationaleListener implements DialogInterface.OnClickListener {
        final LaneFragment host;

        LocationRationaleListener(LaneFragment h) {
            host = h;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                host.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION}, 1);
            } else dialog.dismiss();
        }
    }
