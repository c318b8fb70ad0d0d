package app.lane;

/**
 * Reloads the screen with true; posted to the UI thread by DelayedRefreshRunnable.
 */
class RefreshRunnable implements Runnable {
        final DelayedRefreshRunnable step;

        RefreshRunnable(DelayedRefreshRunnable s) {
            step = s;
        }

        @Override
        public void run() {
            step.screen.reload(true);
        }
    }
