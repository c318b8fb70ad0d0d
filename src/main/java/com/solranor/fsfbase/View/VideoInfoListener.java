/*
 * Info handler that ignores all player info events and returns false, so every event counts as
 * unhandled.
 */
package com.solranor.fsfbase.View;

class VideoInfoListener implements android.media.MediaPlayer.OnInfoListener {
    final ChooseSchool school;

    VideoInfoListener(ChooseSchool school) { this.school = school; }

    @Override
    public boolean onInfo(android.media.MediaPlayer mp, int what, int extra) { return false; }
}
