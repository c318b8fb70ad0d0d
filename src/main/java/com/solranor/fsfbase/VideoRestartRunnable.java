/*
 * Delayed task posted by RegisterVideoErrorListener; it reruns Register.setupVideo to reload the
 * background video.
 */
package com.solranor.fsfbase;

class VideoRestartRunnable
        implements Runnable
{
    final RegisterVideoErrorListener errorListener;

    VideoRestartRunnable(RegisterVideoErrorListener errorListener)
    {
        this.errorListener = errorListener;
    }

    public void run()
    {
        this.errorListener.register.setupVideo();
    }
}
