package com.galraria.fsf_library.Screens.Authorizations.AddGuardian.Controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.banner.core.AppConstants;
import app.banner.core.Logger;

/**
 * Receives the "complete-crop" local broadcast and decodes the cropped image into the owner's
 * screen.
 */
public class CropCompleteReceiver extends BroadcastReceiver {

    /**
     * A screen that shows the cropped image (AddGuardianController, AddPhotoGuardian).
     */
    public interface Owner {
        void loadImage(Uri uri);
    }

    final Owner controller;

    public CropCompleteReceiver(Owner controller) {
        this.controller = controller;
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.logVerbose(AppConstants.getAppName(), "On Receive BroadCast");
        // A broadcast without extras is ignored; a missing "uriImage" key still reaches loadImage
        // with null.
        if (intent.getExtras() != null) {
            Uri uri_image = (Uri) intent.getExtras().getParcelable("uriImage");
            controller.loadImage(uri_image);
        }


    }
}
