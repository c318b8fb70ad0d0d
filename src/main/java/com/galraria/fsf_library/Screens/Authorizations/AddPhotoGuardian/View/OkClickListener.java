/*
 * OK button handler that sends the student photo with studentId when isStudentPhoto is set,
 * otherwise the guardian photo, both through the activity's PhotoPicker.
 */
package com.galraria.fsf_library.Screens.Authorizations.AddPhotoGuardian.View;

import android.view.View;

class OkClickListener implements View.OnClickListener {

    final AddPhotoGuardian owner;

    OkClickListener(AddPhotoGuardian owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.isStudentPhoto)
            owner.photoHelper.sendStudentPhoto(owner.studentId);
        else
            owner.photoHelper.sendPhoto();
    }


}
