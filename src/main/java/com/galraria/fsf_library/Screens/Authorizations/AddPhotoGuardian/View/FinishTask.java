/*
 * TimerTask that closes the PhotoUploadCallback's owner activity; it runs on the Timer's thread,
 * not the main thread.
 */
package com.galraria.fsf_library.Screens.Authorizations.AddPhotoGuardian.View;

import java.util.TimerTask;

class FinishTask extends TimerTask {

    final PhotoUploadCallback screen;

    FinishTask(PhotoUploadCallback screen) {
        this.screen = screen;
    }


    @Override
    public void run() {
        screen.owner.finish();
    }
}
