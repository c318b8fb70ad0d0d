/*
 * Handles background-video errors for Register by logging both error codes and scheduling
 * VideoRestartRunnable to rerun setupVideo one second later.
 */
package com.solranor.fsfbase;

import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;

import com.solranor.fsfbase.util.AppConstants;

class RegisterVideoErrorListener
    implements MediaPlayer.OnErrorListener
{
    final Register register;

    RegisterVideoErrorListener(Register register)
    {
        this.register = register;
    }

    public boolean onError(MediaPlayer mediaPlayer, int what, int extra)
    {
        Log.v(AppConstants.getLogTag(),"Error loading Video = "+what+" "+extra);

        new Handler().postDelayed(new VideoRestartRunnable(this), 1000L);

        // Returning true marks the error as handled, so MediaPlayer does not go on to call its
        // completion listener.
        return true;
    }
}
