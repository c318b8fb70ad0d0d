/*
 * Stand-in for the car-unit SYNC proxy library's transport and session layer (app.sync): what the protocol hands
 * to its owner: bytes to send and the frames it decoded.
 */
package app.sync.protocol;

import app.sync.base.SyncCallback;
import app.sync.protocol.message.MessageType;

public interface ProtocolListener extends SyncCallback {

    /**
     * Encoded bytes to write to the transport.
     */
    void sendBytes(byte[] buffer, int offset, int length);

    /**
     * A BULK data frame.
     */
    void onPacketReceived(Packet packet);

    /**
     * The peer granted a session: status is the id it gave the session, message its text.
     */
    void onMessageReceived(MessageType type, byte status, byte sessionID, String message);

    /**
     * A SESSION_CONTROL data frame, as text.
     */
    void onDataMessageReceived(MessageType type, byte sessionID, String message);

    void onSessionEnded(MessageType type, byte sessionID);

    /**
     * The peer answered a heartbeat of the session.
     */
    void onKeepAlive(MessageType type, byte sessionID);
}
