/*
 * Runs on the UI thread when the countdown reaches zero, stopping the countdown before confirming
 * the call.
 */
package app.lane;

class TimerFinishRunnable implements Runnable {
        final CountdownTask task;

        TimerFinishRunnable(CountdownTask t) {
            task = t;
        }

        @Override
        public void run() {
            task.screen.cancelCountdown();
            task.screen.confirmCall();
        }
    }
