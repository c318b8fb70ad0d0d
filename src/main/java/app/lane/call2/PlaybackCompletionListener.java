/*
 * When playback finishes, resets and releases the player, so that instance cannot be used again
 * and any replay needs a new one.
 */
package app.lane.call2;

import android.media.MediaPlayer;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final LaneCallScreen screen;
    PlaybackCompletionListener(LaneCallScreen n) {screen=n;}
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.reset();
        mediaPlayer.release();
    }
}
