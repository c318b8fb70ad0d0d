/*
 * Stand-in for the car-unit SYNC proxy library's transport and session layer (app.sync): one frame of the link:
 * its kind, service, session id, status byte and payload.
 */
package app.sync.protocol;

import app.sync.protocol.message.MessageType;

public class Packet {

    public static final byte START_SESSION = 1;
    public static final byte START_SESSION_ACK = 2;
    public static final byte END_SESSION = 3;
    public static final byte HEARTBEAT = 4;
    public static final byte HEARTBEAT_ACK = 5;
    public static final byte DATA = 6;

    private final byte kind;
    private final MessageType type;
    private final byte sessionId;
    private final byte status;
    private final byte[] payload;

    public Packet(byte kind, MessageType type, byte sessionId, byte status, byte[] payload) {
        this.kind = kind;
        this.type = type;
        this.sessionId = sessionId;
        this.status = status;
        this.payload = payload;
    }

    /**
     * A data frame for a session.
     */
    public Packet(MessageType type, byte sessionId, byte[] payload) {
        this(DATA, type, sessionId, (byte) 0, payload);
    }

    public byte getKind() {
        return kind;
    }

    public MessageType getType() {
        return type;
    }

    public byte getSessionId() {
        return sessionId;
    }

    public byte getStatus() {
        return status;
    }

    public byte[] getPayload() {
        return payload;
    }
}
