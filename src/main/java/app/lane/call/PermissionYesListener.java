/*
 * Dialog button handler that requests camera and storage access on behalf of the lane call
 * manager's activity.
 */
package app.lane.call;

import android.Manifest;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

/**
 * Yes button of the storage rationale dialog: asks for the camera and storage permissions with
 * request code 1, as shareScreenshot does when no rationale is needed.
 */
class PermissionYesListener implements DialogInterface.OnClickListener {

    /**
     * Only the activity field is read, at click time, so it must be set by then.
     */
    final LaneCallManager callManager;

    PermissionYesListener(LaneCallManager callManager) {
        this.callManager = callManager;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // The answer is delivered to that activity's onRequestPermissionsResult with code 1,
        // shared with the other request path.
        ActivityCompat.requestPermissions(callManager.activity,
                new String[]{Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE},
                1);
    }
}
