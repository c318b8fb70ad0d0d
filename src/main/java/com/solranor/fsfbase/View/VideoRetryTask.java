/*
 * Delayed runnable that rebuilds the background video by calling setupVideoBackground on the
 * ChooseSchool held by the error listener.
 */
package com.solranor.fsfbase.View;

class VideoRetryTask implements Runnable {
    final VideoErrorListener errorListener;

    VideoRetryTask(VideoErrorListener errorListener) { this.errorListener = errorListener; }

    @Override
    public void run() {
        errorListener.school.setupVideoBackground();
    }
}
