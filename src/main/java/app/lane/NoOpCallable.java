/*
 * Does nothing and returns null; the stored screen reference is not read.
 */
package app.lane;

import java.util.concurrent.Callable;

class NoOpCallable implements Callable<Void> {
        final LaneFragment screen;

        NoOpCallable(LaneFragment s) {
            screen = s;
        }

        @Override
        public Void call() { return null; }
    }
