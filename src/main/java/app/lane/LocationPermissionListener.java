/*
 * On the positive button, asks the fragment for fine and background location permissions under
 * request code 1; any other button just dismisses the dialog.
 */
package app.lane;

import android.Manifest;
import android.content.DialogInterface;

class LocationPermissionListener implements DialogInterface.OnClickListener {
        final LaneFragment host;

        LocationPermissionListener(LaneFragment h) {
            host = h;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                host.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION}, 1);
            } else dialog.dismiss();
        }
    }
