/*
 * TimerTask that opens cropping after a delay. The last photo URI is read only when the task runs,
 * and openCrop shows an error if that URI is null.
 */
package com.galraria.fsf_library.Screens.Authorizations.AddGuardian.Controller;

import authorization.guardian.request.GuardianRequestHelper;

import java.util.TimerTask;

class OpenCropTask extends TimerTask {

    final AddGuardianController controller;
    final int position;

    OpenCropTask(AddGuardianController controller, int position) {
        this.controller = controller;
        this.position = position;
    }


    @Override
    public void run() {
        this.controller.openCrop(position, GuardianRequestHelper.getLastPhotoUri());
    }
}
