/*
 * Timer task that hands the camera photo to the owner's crop step.
 */
package com.galraria.fsf_library.Screens.Authorizations.AddPhotoGuardian.View;

import app.guardian.photo.picker.PhotoPicker;

import java.util.TimerTask;

/**
 * Opens the crop screen on the photo the camera wrote to the picker's file; runs on a Timer thread.
 */
class OpenCropTask extends TimerTask {

    final AddPhotoGuardian owner;
    final int requestCode;

    OpenCropTask(AddPhotoGuardian owner, int requestCode) {
        this.owner = owner;
        this.requestCode = requestCode;
    }

    @Override
    public void run() {
        // The URI is read when the timer fires, not when the task is built, and openCrop runs off
        // the UI thread.
        owner.openCrop(requestCode, PhotoPicker.getPhotoUri());
    }
}
