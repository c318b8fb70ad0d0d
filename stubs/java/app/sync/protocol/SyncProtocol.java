/*
 * Stand-in for the car-unit SYNC proxy library's transport and session layer (app.sync), which
 * nothing outside app.sync calls: the link's protocol. It has no wire format here: nothing is
 * sent and nothing received is decoded.
 */
package app.sync.protocol;

import app.sync.protocol.message.MessageType;

public class SyncProtocol extends Protocol {

    public SyncProtocol(ProtocolListener listener) {
    }

    @Override
    public void sendMessage(MessageType type) {
    }

    @Override
    public void sendMessage(MessageType type, byte sessionId) {
    }

    @Override
    public void send(Packet packet) {
    }

    @Override
    public void sendHeartbeat(byte sessionId) {
    }

    @Override
    public void receive(byte[] buffer, int length) {
    }
}
