/*
 * Stand-in for the car-unit SYNC proxy library's transport and session layer (app.sync), which
 * nothing outside app.sync calls: turns session requests and packets into what the link carries.
 */
package app.sync.protocol;

import app.sync.protocol.message.MessageType;

public abstract class Protocol {

    public abstract void sendMessage(MessageType type);

    public abstract void sendMessage(MessageType type, byte sessionId);

    public abstract void send(Packet packet);

    public abstract void sendHeartbeat(byte sessionId);

    public abstract void receive(byte[] buffer, int length);
}
