/*
 * Stand-in for the car-unit SYNC proxy library's transport and session layer (app.sync), which
 * nothing outside app.sync calls: what a heartbeat sender asks of its owner.
 */
package app.sync.protocol.heartbeat;

public interface HeartbeatListener {

    void onSendHeartbeat(HeartbeatSender sender);

    void onHeartbeatTimeout(HeartbeatSender sender);
}
