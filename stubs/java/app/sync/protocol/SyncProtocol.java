/*
 * Stand-in for the car-unit SYNC proxy library's transport and session layer (app.sync): the link's framing. A
 * frame is an 8-byte header (kind, service, session id, status, payload length as a big-endian
 * int) followed by the payload. A peer's heartbeat is answered at once.
 */
package app.sync.protocol;

import app.sync.protocol.message.MessageType;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public class SyncProtocol extends Protocol {

    private static final int HEADER_SIZE = 8;
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private final ProtocolListener listener;
    private final ByteArrayOutputStream pending = new ByteArrayOutputStream();

    public SyncProtocol(ProtocolListener listener) {
        this.listener = listener;
    }

    @Override
    public void sendMessage(MessageType type) {
        send(new Packet(Packet.START_SESSION, type, (byte) 0, (byte) 0, new byte[0]));
    }

    @Override
    public void sendMessage(MessageType type, byte sessionId) {
        send(new Packet(Packet.END_SESSION, type, sessionId, (byte) 0, new byte[0]));
    }

    @Override
    public void sendHeartbeat(byte sessionId) {
        send(new Packet(Packet.HEARTBEAT, MessageType.SESSION_CONTROL, sessionId, (byte) 0, new byte[0]));
    }

    @Override
    public void send(Packet packet) {
        byte[] payload = packet.getPayload() == null ? new byte[0] : packet.getPayload();
        ByteBuffer frame = ByteBuffer.allocate(HEADER_SIZE + payload.length);
        frame.put(packet.getKind());
        frame.put((byte) packet.getType().ordinal());
        frame.put(packet.getSessionId());
        frame.put(packet.getStatus());
        frame.putInt(payload.length);
        frame.put(payload);
        listener.sendBytes(frame.array(), 0, frame.capacity());
    }

    @Override
    public synchronized void receive(byte[] buffer, int length) {
        pending.write(buffer, 0, length);
        byte[] bytes = pending.toByteArray();
        int offset = 0;
        while (bytes.length - offset >= HEADER_SIZE) {
            int size = ByteBuffer.wrap(bytes, offset + 4, 4).getInt();
            if (bytes.length - offset - HEADER_SIZE < size) {
                break;
            }
            byte[] payload = new byte[size];
            System.arraycopy(bytes, offset + HEADER_SIZE, payload, 0, size);
            int typeIndex = bytes[offset + 1];
            if (typeIndex < 0 || typeIndex >= MessageType.values().length) {
                listener.onWarning("Unknown service " + typeIndex + "; frame dropped", null);
            } else {
                dispatch(new Packet(bytes[offset], MessageType.values()[typeIndex], bytes[offset + 2],
                        bytes[offset + 3], payload));
            }
            offset += HEADER_SIZE + size;
        }
        pending.reset();
        pending.write(bytes, offset, bytes.length - offset);
    }

    private void dispatch(Packet packet) {
        switch (packet.getKind()) {
            case Packet.START_SESSION_ACK:
                listener.onMessageReceived(packet.getType(), packet.getStatus(), packet.getSessionId(),
                        new String(packet.getPayload(), UTF8));
                break;
            case Packet.END_SESSION:
                listener.onSessionEnded(packet.getType(), packet.getSessionId());
                break;
            case Packet.HEARTBEAT:
                send(new Packet(Packet.HEARTBEAT_ACK, packet.getType(), packet.getSessionId(), (byte) 0, new byte[0]));
                break;
            case Packet.HEARTBEAT_ACK:
                listener.onKeepAlive(packet.getType(), packet.getSessionId());
                break;
            case Packet.DATA:
                if (packet.getType() == MessageType.SESSION_CONTROL) {
                    listener.onDataMessageReceived(packet.getType(), packet.getSessionId(),
                            new String(packet.getPayload(), UTF8));
                } else {
                    listener.onPacketReceived(packet);
                }
                break;
            default:
                listener.onWarning("Unknown frame kind " + packet.getKind() + "; frame dropped", null);
        }
    }
}
