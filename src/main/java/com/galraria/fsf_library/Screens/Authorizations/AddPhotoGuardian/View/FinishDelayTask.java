/*
 * TimerTask that finishes the owner activity of the given PhotoUploadCallback when the timer
 * fires.
 */
package com.galraria.fsf_library.Screens.Authorizations.AddPhotoGuardian.View;

import java.util.TimerTask;

class FinishDelayTask extends TimerTask {

    final PhotoUploadCallback screen;

    FinishDelayTask(PhotoUploadCallback screen) {
        this.screen = screen;
    }


    @Override
    public void run() {
        screen.owner.finish();
    }
}
