/*
 * Stand-in for the car-unit SYNC proxy library's transport and session layer (app.sync), which
 * nothing outside app.sync calls: what the protocol hands to its owner.
 */
package app.sync.protocol;

import app.sync.base.SyncCallback;
import app.sync.protocol.message.MessageType;

public interface ProtocolListener extends SyncCallback {

    void sendBytes(byte[] buffer, int offset, int length);

    void onPacketReceived(Packet packet);

    void onMessageReceived(MessageType type, byte status, byte sessionID, String message);

    void onDataMessageReceived(MessageType type, byte sessionID, String message);

    void onSessionEnded(MessageType type, byte sessionID);

    void onKeepAlive(MessageType type, byte sessionID);
}
