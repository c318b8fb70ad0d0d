/*
 * Error handler for the background video that logs the error codes and schedules VideoRetryTask,
 * which sets the video up again; every failure schedules another retry.
 */
package com.solranor.fsfbase.View;

import android.os.Handler;
import android.util.Log;

import com.solranor.fsfbase.util.AppConstants;

/**
 * Logs the video error and retries loading the background video after one second.
 */
class VideoErrorListener implements android.media.MediaPlayer.OnErrorListener {
    final ChooseSchool school;

    VideoErrorListener(ChooseSchool school) { this.school = school; }

    @Override
    public boolean onError(android.media.MediaPlayer mp, int what, int extra) {
        Log.v(AppConstants.getLogTag(), "Error loading Video = " + what + " " + extra);
        new Handler().postDelayed(new VideoRetryTask(this), 1000);
        // Returning true marks the error as handled, so the MediaPlayer does not go on to call its
        // completion listener.
        return true;
    }
}
