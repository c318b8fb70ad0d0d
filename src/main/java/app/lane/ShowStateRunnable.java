package app.lane;

/**
 * Sets forceRefresh before the refresh so the refresh sees it.
 */
class ShowStateRunnable implements Runnable {
        final LaneFragment screen;

        ShowStateRunnable(LaneFragment s) {
            screen = s;
        }

        @Override
        public void run() {
            screen.forceRefresh = true;
            screen.refresh(true);
        }
    }
