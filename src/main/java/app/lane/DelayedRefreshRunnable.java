/*
 * Posts a location refresh onto the UI thread, so the refresh itself runs there whichever thread
 * runs this.
 */
package app.lane;

class DelayedRefreshRunnable implements Runnable {
        final LaneFragment screen;

        DelayedRefreshRunnable(LaneFragment s) {
            screen = s;
        }

        @Override
        public void run() {
            screen.activity.runOnUiThread(new RefreshRunnable(this));
        }
    }
