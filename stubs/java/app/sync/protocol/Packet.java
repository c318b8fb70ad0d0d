/*
 * Stand-in for the car-unit SYNC proxy library's transport and session layer (app.sync), which
 * nothing outside app.sync calls: one packet of a session.
 */
package app.sync.protocol;

public class Packet {

    private byte sessionId;

    /**
     * sessionId is never set in this stub, so this is always 0; the library gives the packet's
     * session.
     */
    public byte getSessionId() {
        return sessionId;
    }
}
