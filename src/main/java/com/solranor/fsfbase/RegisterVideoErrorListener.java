package com.solranor.fsfbase;

import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;

import com.solranor.fsfbase.util.AppConstants;

class RegisterVideoErrorListener
    implements MediaPlayer.OnErrorListener
{
    final Register register;

    RegisterVideoErrorListener(Register paramRegister)
    {
        this.register = paramRegister;
    }

    /**
     * Returning true marks the error as handled, so no completion callback follows; a retry runs
     * one second later.
     */
    public boolean onError(MediaPlayer paramMediaPlayer, int paramInt1, int paramInt2)
    {
        Log.v(AppConstants.getLogTag(),"Error loading Video = "+paramInt1+" "+paramInt2);

        // Posts to the current thread's looper; if errors keep coming, this retries every second
        // with no limit.
        new Handler().postDelayed(new VideoRestartRunnable(this), 1000L);

        return true;
    }
}
