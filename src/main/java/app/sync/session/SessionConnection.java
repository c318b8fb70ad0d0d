/*
 * Multiplexes several SyncSessions over one transport (Bluetooth or TCP) and one protocol handler.
 * Incoming bytes pass from onDataReceived into the protocol, whose callbacks return here; the
 * ForwardingListener then routes them to all sessions or to the one whose getId matches the
 * session byte. Outgoing packets run from the protocol through sendBytes to the transport.
 * Sessions join through addSession, and when the last one leaves through removeSession, the
 * protocol and transport are dropped.
 */
package app.sync.session;

import app.sync.base.SyncCallback;
import app.sync.base.SyncListener;
import app.sync.protocol.Packet;
import app.sync.protocol.Protocol;
import app.sync.protocol.ProtocolListener;
import app.sync.protocol.SyncProtocol;
import app.sync.protocol.heartbeat.HeartbeatSender;
import app.sync.protocol.message.MessageType;
import app.sync.transport.BluetoothConnectionInfo;
import app.sync.transport.BluetoothTransport;
import app.sync.transport.ConnectionInfo;
import app.sync.transport.ConnectionType;
import app.sync.transport.TcpConnectionInfo;
import app.sync.transport.TcpTransport;
import app.sync.transport.Transport;
import app.sync.transport.TransportListener;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Shares one transport and protocol handler between the sync sessions attached to it.
 */
public class SessionConnection  implements ProtocolListener, TransportListener, SyncCallback {

    /**
     * Guards the protocol handler in listener, which closeSession nulls under this lock.
     */
    Object listenerLock = new Object();
    Transport transport = null;
    /**
     * Guards transport so sendBytes cannot write while closeSession closes and nulls it.
     */
    Object connectionLock = new Object();
    Protocol listener = null;
    /**
     * Copy-on-write, so the routing loops iterate without locks while sessions change; sessionLock
     * only serialises adds and removes.
     */
    private CopyOnWriteArrayList<SyncSession> sessions = new CopyOnWriteArrayList<SyncSession>();
    SessionListener fallbackListener = null;
    private Object sessionLock = new Object();
    SyncListener baseListener = null;

    /**
     * Bluetooth builds its transport from the device and TCP from the info itself. Any other type
     * leaves transport null, which getAddress and isConnected report as empty and disconnected.
     * The protocol gets this object as its byte sink and listener.
     */
    public SessionConnection(ConnectionInfo connectInfo) {
        fallbackListener = new ForwardingListener();
        synchronized (connectionLock) {
            if (transport != null) {
                if (transport.isConnected())
                    transport.close();
                transport = null;
            }
            if (connectInfo.getType() == ConnectionType.BLUETOOTH) {
                BluetoothConnectionInfo when = (BluetoothConnectionInfo)connectInfo;
                transport = new BluetoothTransport(this, when.getDevice());
            } else if (connectInfo.getType() == ConnectionType.TCP)
                transport = new TcpTransport((TcpConnectionInfo) connectInfo, this);
        }
        synchronized (listenerLock) {
            if (listener != null)
                listener = null;
            listener = new SyncProtocol(this);
        }
    }

    public String getAddress() {
        // Reads the field once so a concurrent close cannot null it between the check and the
        // call.
        Transport transport = this.transport;
        if (transport == null)
            return "";
        return transport.getAddress();
    }

    public ConnectionType getType() {
        return transport.getType();
    }

    public Boolean isConnected() {
        Transport transport = this.transport;
        if (transport == null)
            return false;
        return transport.isConnected();
    }

    public int getSessionCount() {
        return sessions.size();
    }


    /**
     * Sends SESSION_CONTROL without an id; the reply comes back through onMessageReceived and goes
     * to the first session still at id 0.
     */
    void requestSession() {
        synchronized (listenerLock) {
            if (listener != null) {
                listener.sendMessage(MessageType.SESSION_CONTROL);
            }
        }
    }

    public void connect() {
        transport.connect();
    }

    /**
     * The control message goes out even for a session not in the list; forceClose is set once the
     * list is empty.
     */
    public void removeSession(SyncSession listener) {
        synchronized (sessionLock) {
            sessions.remove(listener);
            closeSession(sessions.size() == 0, listener.getId());
        }
    }

    /**
     * The end message is sent before the transport closes, and only while connected. Example: with
     * two sessions, removing one leaves size 1 and only the message is sent; removing the other
     * leaves 0, so the protocol and transport are dropped and later sends are discarded.
     */
    private void closeSession(boolean forceClose, byte id) {
        synchronized (listenerLock) {
            if (listener != null) {
                if (transport != null) {
                    if (transport.isConnected())
                        listener.sendMessage(MessageType.SESSION_CONTROL, id);
                }
                if (forceClose)
                    listener = null;
            }
        }
        synchronized (connectionLock) {
            if (forceClose) {
                if (transport != null) {
                    transport.close();
                }
                transport = null;
            }
        }
    }



    /**
     * Logs and status codes reach every session; packets and data messages reach only the session
     * matching the id, and unknown ids are dropped.
     */
    private class ForwardingListener implements SessionListener {

        @Override
        public void logInfo(String message) {
            for(SyncSession session : sessions) {
                session.logInfo(message);
            }
        }

        @Override
        public void logError(String message, Exception e) {
            for(SyncSession session : sessions) {
                session.logError(message, e);
            }
        }

        @Override
        public void logWarning(String message, Exception e) {
            for(SyncSession session : sessions) {
                session.logWarning(message, e);
            }
        }

        @Override
        public void onPacket(Packet packet) {
            SyncSession session = findSession(packet.getSessionId());
            if (session != null)
                session.onPacket(packet);
        }

        @Override
        public void onMessage(MessageType packet, byte status, byte sessionID, String message) {
            // SyncSession.onMessage stores the status byte, which getId then returns. Later
            // traffic carrying that byte finds this session, and the next reply goes to the next
            // session still at 0.
            for(SyncSession session : sessions) {
                if (session.getId() == 0) {
                    session.onMessage(packet,status,sessionID,message);
                    break;
                }
            }
        }

        @Override
        public void onDataMessage(MessageType packet, byte sessionID, String message) {
            SyncSession session = findSession(sessionID);
            if (session != null)
                session.onDataMessage(packet,sessionID,message);
        }

        @Override
        public void onStatusCode(byte status) {
            for(SyncSession session : sessions) {
                session.onStatusCode(status);
            }
        }
    }

    public void sendPacket(Packet packet) {
        Protocol listener = this.listener;
        if (listener != null)
            listener.send(packet);
    }

    @Override
    public void onWarning(String message, Exception e) {
        fallbackListener.logWarning(message, e);
    }

    private SyncSession findSession(byte sessionID) {
        for(SyncSession session : sessions) {
            if (session.getId() == sessionID)
                return session;
        }
        return null;
    }


    public void sendHeartbeat(SyncSession sender) {
        Protocol listener = this.listener;
        if (listener != null && sender != null) {
            listener.sendHeartbeat(sender.getId());
        }
    }

    @Override
    public void onKeepAlive(MessageType packet, byte sessionID) {
        SyncSession session;
        session = findSession(sessionID);
        if (session == null)
            return;
        HeartbeatSender sender = session.sender;
        if (sender != null)
            sender.reset();
    }

    @Override
    public void onDataReceived(byte[] buffer, int length) {

        synchronized (listenerLock) {
            if (listener != null)
                listener.receive(buffer, length);
        }
    }

    @Override
    public void onConnected() {
        synchronized (listenerLock) {
            if (listener != null) {
                for (SyncSession session : sessions) {
                    if (session.getId() == 0)
                        requestSession();
                }
            }
        }
    }

    @Override
    public void onInfo(String message) {
        fallbackListener.logInfo(message);
    }

    @Override
    public void onError(String message, Exception e) {
            fallbackListener.logError(message, e);
    }

    @Override
    public void sendBytes(byte[] buffer, int offset, int length) {

        synchronized (connectionLock) {
            if (transport != null)
                transport.write(buffer, offset, length);
        }
    }

    @Override
    public void onPacketReceived(Packet packet) {
        fallbackListener.onPacket(packet);
    }


    @Override
    public void onMessageReceived(MessageType packet, byte status, byte sessionID, String message) {
        fallbackListener.onMessage(packet, status, sessionID, message);
    }

    @Override
    public void onDataMessageReceived(MessageType packet, byte sessionID, String message) {
        fallbackListener.onDataMessage(packet, sessionID, message);
    }


    /**
     * Duplicates are ignored. An unconnected link connects and leaves the request to onConnected,
     * while a live one requests at once.
     */
    void addSession(SyncSession listener) {
        synchronized (sessionLock) {
            if (! sessions.contains(listener)) {
                sessions.add(listener);
            }
        }
        if (! isConnected()) {
            connect();
        } else {
            requestSession();
        }
    }

    @Override
    public void onSessionEnded(MessageType packet, byte sessionID) {
        SyncSession session;
        session = findSession(sessionID);
        if (session == null)
            return;
        HeartbeatSender sender = session.sender;
        if (sender != null)
            sender.cancel();
    }
}
