package app.lane;

import java.util.concurrent.Callable;

/**
 * showState 2 starts the lane call; any other value refreshes with false.
 */
class RefreshCallable implements Callable<Void> {
        final LaneFragment screen;

        RefreshCallable(LaneFragment s) {
            screen = s;
        }

        @Override
        public Void call() {
            if (screen.showState == 2) screen.startLaneCall();
            else if (screen.showState == 1) screen.refresh(false);
            else screen.refresh(false);
            return null;
        }
    }
