/*
 * When the player is ready, it turns on looping, shows and starts the background video, and then
 * sets the view's background color to fully transparent (alpha 0).
 */
package com.solranor.fsfbase.View;

import android.view.View;

class VideoPreparedListener implements android.media.MediaPlayer.OnPreparedListener {
    final ChooseSchool school;

    VideoPreparedListener(ChooseSchool school) { this.school = school; }

    @Override
    public void onPrepared(android.media.MediaPlayer mp) {
        mp.setLooping(true);
        school.backgroundVideo.setVisibility(View.VISIBLE);
        school.backgroundVideo.start();
        school.backgroundVideo.setBackgroundColor(0x00000000);
    }
}
