package app.lane;

import java.util.concurrent.Callable;

/**
 * callType 2 sends the emergency call again; any other value starts the call again.
 */
class RefreshCallable implements Callable<Void> {
        final LaneFragment screen;

        RefreshCallable(LaneFragment s) {
            screen = s;
        }

        @Override
        public Void call() {
            if (screen.callType == 2) screen.callEmergency();
            else if (screen.callType == 1) screen.startCall(false);
            else screen.startCall(false);
            return null;
        }
    }
