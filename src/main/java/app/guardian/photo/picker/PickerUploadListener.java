/*
 * Relays each upload event from PhotoUploader to the picker's PickerCallback, which must already
 * be set. After every result, whatever its status, it also broadcasts "UPDATE_GUARDIANS" so a
 * resumed guardian list reloads.
 */
package app.guardian.photo.picker;

import android.app.Activity;
import android.content.Intent;

import app.guardian.photo.upload.PhotoUploader;

class PickerUploadListener implements PhotoUploader.UploadCallback {

    final PhotoPicker picker;
    final Activity activity;

    PickerUploadListener(PhotoPicker picker, Activity activity) {
        this.picker = picker;
        this.activity = activity;
    }

    @Override
    public void onError() {
        picker.callback.onError();
    }

    @Override
    public void onStart() {
        picker.callback.onStart();
    }

    @Override
    public void onResult(int status) {
        picker.callback.onResult(status);
        Intent intent = new Intent("UPDATE_GUARDIANS");
        activity.sendBroadcast(intent);
    }

}
