/*
 * Starts the background video once it is prepared: playback loops, and the view is shown and
 * started.
 */
package com.solranor.fsfbase;

import android.media.MediaPlayer;
import android.view.View;

class RegisterVideoPreparedListener
    implements MediaPlayer.OnPreparedListener
{
    final Register register;

    RegisterVideoPreparedListener(Register register)
    {
        this.register = register;
    }

    public void onPrepared(MediaPlayer mediaPlayer)
    {
        mediaPlayer.setLooping(true);

        this.register.videoView.setVisibility(View.VISIBLE);
        this.register.videoView.start();
        // Colour 0 is fully transparent; it replaces the static drawable from setupVideo that
        // would otherwise cover the video.
        this.register.videoView.setBackgroundColor(0);
    }
}
