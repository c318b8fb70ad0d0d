/*
 * Stand-in for the car-unit SYNC proxy library's transport and session layer (app.sync): keeps a session
 * alive. Once started it asks for a heartbeat every interval; if nothing resets it (the peer's
 * keep-alive) before the next interval, it reports a timeout and stops.
 */
package app.sync.protocol.heartbeat;

import java.util.Timer;
import java.util.TimerTask;

public class HeartbeatSender {

    private final long intervalMillis;
    private HeartbeatListener listener;
    private Timer timer;
    private boolean awaitingAnswer;

    public HeartbeatSender(long intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    public synchronized void setListener(HeartbeatListener listener) {
        this.listener = listener;
    }

    public synchronized void start() {
        cancel();
        awaitingAnswer = false;
        timer = new Timer("heartbeat", true);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                tick();
            }
        }, intervalMillis, intervalMillis);
    }

    /**
     * The peer answered: the next interval sends a new heartbeat instead of timing out.
     */
    public synchronized void reset() {
        awaitingAnswer = false;
    }

    public synchronized void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void tick() {
        HeartbeatListener target;
        boolean timedOut;
        synchronized (this) {
            if (timer == null) {
                return;
            }
            timedOut = awaitingAnswer;
            awaitingAnswer = true;
            if (timedOut) {
                cancel();
            }
            target = listener;
        }
        if (target == null) {
            return;
        }
        if (timedOut) {
            target.onHeartbeatTimeout(this);
        } else {
            target.onSendHeartbeat(this);
        }
    }
}
