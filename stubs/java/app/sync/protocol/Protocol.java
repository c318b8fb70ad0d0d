/*
 * Stand-in for the car-unit SYNC proxy library's transport and session layer (app.sync): turns session requests
 * and packets into bytes, and received bytes back into frames.
 */
package app.sync.protocol;

import app.sync.protocol.message.MessageType;

public abstract class Protocol {

    /**
     * Asks the peer for a new session of the type.
     */
    public abstract void sendMessage(MessageType type);

    /**
     * Ends the session with the given id.
     */
    public abstract void sendMessage(MessageType type, byte sessionId);

    public abstract void send(Packet packet);

    public abstract void sendHeartbeat(byte sessionId);

    /**
     * Takes the next received bytes; a frame may span several calls.
     */
    public abstract void receive(byte[] buffer, int length);
}
