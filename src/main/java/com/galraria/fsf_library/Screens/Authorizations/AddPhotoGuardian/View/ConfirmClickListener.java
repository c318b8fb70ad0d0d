/*
 * Click handler that reaches the activity through the PhotoUploadCallback's owner. It uploads the
 * student photo for studentId when isStudentPhoto is set, otherwise the guardian photo.
 */
package com.galraria.fsf_library.Screens.Authorizations.AddPhotoGuardian.View;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {

    final PhotoUploadCallback screen;

    ConfirmClickListener(PhotoUploadCallback screen) {
        this.screen = screen;
    }


    @Override
    public void onClick(View v) {
        if (screen.owner.isStudentPhoto)
            screen.owner.photoHelper.sendStudentPhoto(screen.owner.studentId);
        else
            screen.owner.photoHelper.sendPhoto();
    }
}
