/*
 * Declares the events a session receives: log output, packets, messages, data messages and status
 * codes. SessionConnection fans these out to its SyncSessions, which pass them on to their own
 * listener.
 */
package app.sync.session;

import app.sync.protocol.Packet;
import app.sync.protocol.message.MessageType;

/**
 * Callback interface for session events.
 *
 */
public interface SessionListener {

    void logInfo(String message);

    void logError(String message, Exception e);

    void logWarning(String message, Exception e);

    void onPacket(Packet packet);

    void onMessage(MessageType packet, byte status, byte sessionID, String message);

    void onDataMessage(MessageType packet, byte sessionID, String message);

    void onStatusCode(byte status);
}
