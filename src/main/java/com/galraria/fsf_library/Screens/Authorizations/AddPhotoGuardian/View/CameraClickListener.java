/*
 * Click handler for the photo view, identical to the camera button's: it opens a PhotoPicker
 * chooser under request code 1, skipped when the intent is null.
 */
package com.galraria.fsf_library.Screens.Authorizations.AddPhotoGuardian.View;

import android.content.Intent;
import android.view.View;

class CameraClickListener implements View.OnClickListener {

    final AddPhotoGuardian owner;

    CameraClickListener(AddPhotoGuardian owner) {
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
