/*
 * Runnable that shows the image error on the controller's form; openCrop posts it with
 * runOnUiThread because it touches views.
 */
package com.galraria.fsf_library.Screens.Authorizations.AddGuardian.Controller;

import app.core.StringResources;

class ErrorMessageTask implements Runnable {

    final AddGuardianController controller;

    ErrorMessageTask(AddGuardianController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.form.showMessage(controller.getString(StringResources.tv_image_error));//Display Error Message
    }
}
