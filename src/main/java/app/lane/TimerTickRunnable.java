package app.lane;

/**
 * Runs on the UI thread to pass the current remaining seconds to the screen.
 */
class TimerTickRunnable implements Runnable {
        final CountdownTask task;

        TimerTickRunnable(CountdownTask t) {
            task = t;
        }

        @Override
        public void run() {
            task.screen.screen.setConfirmCountdown(task.screen.countdown);
        }
    }
