package app.lane;

/**
 * Fetches the location again, warning when it fails; posted to the UI thread by DelayedRefreshRunnable.
 */
class RefreshRunnable implements Runnable {
        final DelayedRefreshRunnable step;

        RefreshRunnable(DelayedRefreshRunnable s) {
            step = s;
        }

        @Override
        public void run() {
            step.screen.fetchLocation(true);
        }
    }
