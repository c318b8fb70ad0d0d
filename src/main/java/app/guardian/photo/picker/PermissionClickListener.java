/*
 * Requests camera, read-storage and write-storage permissions together with request code 1.
 * PhotoPicker uses the same set and code when it asks without a rationale dialog, so both paths
 * produce the same permission result.
 */
package app.guardian.photo.picker;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

// Handles the "yes" button in the permission dialog
class PermissionClickListener implements DialogInterface.OnClickListener {
    final PhotoPicker picker;

    PermissionClickListener(PhotoPicker picker) { this.picker = picker; }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        final String[] permissions = {
                "android.permission.CAMERA",
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE"
        };
        ActivityCompat.requestPermissions(picker.activity, permissions, 1);
    }
}
