package app.lane;

/**
 * Sets selectionMode before the call so the call's result goes back to the selection listener.
 */
class ShowStateRunnable implements Runnable {
        final LaneFragment screen;

        ShowStateRunnable(LaneFragment s) {
            screen = s;
        }

        @Override
        public void run() {
            screen.selectionMode = true;
            screen.startCall(true);
        }
    }
