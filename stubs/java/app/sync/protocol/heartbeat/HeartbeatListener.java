/*
 * Stand-in for the car-unit SYNC proxy library's transport and session layer (app.sync): what a heartbeat
 * sender asks of its owner.
 */
package app.sync.protocol.heartbeat;

public interface HeartbeatListener {

    /**
     * Time to send a heartbeat to the peer.
     */
    void onSendHeartbeat(HeartbeatSender sender);

    /**
     * The peer did not answer the last heartbeat within one interval; the sender has stopped.
     */
    void onHeartbeatTimeout(HeartbeatSender sender);
}
