/*
 * Click handler for the camera button. It opens the PhotoPicker chooser with request code 1, or
 * does nothing when the helper returns no intent.
 */
package com.galraria.fsf_library.Screens.Authorizations.AddPhotoGuardian.View;

import android.content.Intent;
import android.view.View;

class CameraButtonListener implements View.OnClickListener {

    final AddPhotoGuardian owner;

    CameraButtonListener(AddPhotoGuardian owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = owner.photoHelper.createImageChooserIntent();
        if (intent != null) {
            owner.startActivityForResult(intent, 1);
        }
    }

}
