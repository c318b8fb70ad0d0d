package app.lane;

import java.util.TimerTask;

/**
 * Timer task that decrements countdown off the UI thread and posts the result to the UI
 * thread.
 */
class CountdownTask extends TimerTask {
        final LaneFragment screen;

        CountdownTask(LaneFragment s) {
            screen = s;
        }

        @Override
        public void run() {
            screen.countdown--;
            // Only an exact 0 finishes; a start value of 0 or below decrements past zero and never
            // finishes.
            if (screen.countdown == 0) screen.activity.runOnUiThread(new TimerFinishRunnable(this));
            else screen.activity.runOnUiThread(new TimerTickRunnable(this));
        }
    }
