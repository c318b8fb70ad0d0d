/*
 * Picker callback for one upload. onStart hides the send button behind a progress bar. onResult or
 * onError then remove the bar and either close the screen or bring the button back with a retry
 * snackbar.
 */
package com.galraria.fsf_library.Screens.Authorizations.AddPhotoGuardian.View;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import app.banner.core.AppConstants;
import app.core.ColorRes;
import app.core.StringResources;
import app.core.ViewIds;
import app.guardian.photo.picker.PhotoPicker;

import java.util.Timer;

/**
 * Shows the upload's progress and result on the owner's screen: return ID 1 shows the success
 * message and closes the screen 2 s later; any other result offers to send again.
 */
class PhotoUploadCallback implements PhotoPicker.PickerCallback {

    final AddPhotoGuardian owner;

    PhotoUploadCallback(AddPhotoGuardian owner) {
        this.owner = owner;
    }

    @Override
    public void onStart() {
        owner.progressBar.setVisibility(View.VISIBLE);
        owner.okButton.hide();
    }

    @Override
    public void onResult(int status) {
        owner.progressBar.setVisibility(View.GONE);
        // Any status but 1, e.g. 0, counts as a failure and gets the generic retry message.
        if (status == 1) {
            // The same callback serves student and guardian photos; owner.isStudentPhoto picks the
            // wording.
            int message = owner.isStudentPhoto ? StringResources.tv_photoStudent_send_success
                    : StringResources.tv_photoGuardian_send_success;
            Snackbar.make(owner.findViewById(ViewIds.drawer_layout), owner.getString(message),
                    Snackbar.LENGTH_LONG).show();
            // FinishTask receives this callback and runs on the Timer's thread after 2000 ms, so
            // the success message shows before the screen closes.
            new Timer().schedule(new FinishTask(this), 2000);
        } else {
            showRetry(owner.getString(StringResources.tv_unknown_error_tryagain));
        }
    }

    @Override
    public void onError() {
        owner.progressBar.setVisibility(View.GONE);
        showRetry(owner.getString(StringResources.tv_erro_conectar));
    }

    private void showRetry(String message) {
        // Shows again the button that onStart hid.
        owner.okButton.show();
        // LENGTH_INDEFINITE keeps the retry offer up until the user acts; ConfirmClickListener
        // receives this callback.
        Snackbar snackbar = Snackbar.make(owner.findViewById(ViewIds.drawer_layout), message, Snackbar.LENGTH_INDEFINITE)
                .setAction(owner.getString(StringResources.tv_erro_conectar_tentar_novamente), new ConfirmClickListener(this));
        snackbar.setActionTextColor(AppConstants.getCompatColor(owner, ColorRes.ColorTextSnackBarButton));
        snackbar.show();
    }
}
