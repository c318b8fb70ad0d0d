/*
 * Snackbar task that the photo screen posts when a picked image cannot be read.
 */
package com.galraria.fsf_library.Screens.Authorizations.AddPhotoGuardian.View;

import com.google.android.material.snackbar.Snackbar;

import app.core.StringResources;
import app.core.ViewIds;

/**
 * Tells the user the picked image could not be opened; posted with runOnUiThread.
 */
class ErrorMessageTask implements Runnable {

    final AddPhotoGuardian owner;

    ErrorMessageTask(AddPhotoGuardian owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Anchored on the owner's drawer_layout, so that view must be in the owner's current
        // layout for Snackbar.make to find a parent.
        Snackbar.make(owner.findViewById(ViewIds.drawer_layout),
                owner.getString(StringResources.tv_image_error), Snackbar.LENGTH_LONG).show();
    }
}
