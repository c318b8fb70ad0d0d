/*
 * Represents one client session bound to a SessionConnection. create stores the listener and
 * connection info; connect then reuses a pooled connection for shared info, or opens a private
 * one, and registers with it. The connection calls back through the SessionListener methods, which
 * are forwarded to the caller's listener. Each onMessage records the assigned status and starts
 * the heartbeat sender, whose timeout broadcasts the status and disconnects. The static pool is
 * shared by every session in the process.
 */
package app.sync.session;

import android.util.Log;

import app.sync.data.SessionBuffer;
import app.sync.protocol.Packet;
import app.sync.protocol.heartbeat.HeartbeatListener;
import app.sync.protocol.heartbeat.HeartbeatSender;
import app.sync.protocol.message.MessageType;
import app.sync.transport.ConnectionInfo;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A sync session that runs over a shared SessionConnection.
 *
 */
public class SyncSession implements SessionListener, HeartbeatListener {

    /**
     * Set by onMessage and returned by getId, so it is the id SessionConnection routes on; it
     * stays 0, marking a session still waiting, until the first message arrives.
     */
    private byte statusCode;
    private SessionListener listener;
    private byte sessionId;
    private ConnectionInfo connectionInfo;
    private SessionBuffer buffer;
    HeartbeatSender sender;

    SessionConnection connection = null;
    /**
     * Holds only connections made for shared info; disconnect removes one once its last session
     * leaves.
     */
    private static CopyOnWriteArrayList<SessionConnection> connections = new CopyOnWriteArrayList<SessionConnection>();

    private SyncSession() {
        this.sender = null;
        buffer = new SessionBuffer();
    }

    public static SyncSession create(byte sessionId, SessionListener listener, ConnectionInfo connectionInfo) {
        SyncSession session = new SyncSession();

        session.sessionId = sessionId;
        session.listener = listener;
        session.connectionInfo = connectionInfo;
        return session;
    }

    private void startSender() {
        HeartbeatSender sender = this.sender;
        if (sender != null)
            sender.start();
    }

    public void sendPacket(Packet packet) {
        SessionConnection connection = this.connection;
        if (connection == null)
            return;
        connection.sendPacket(packet);
    }

    public SessionBuffer getBuffer() {
        return buffer;
    }

    public byte getId() {
        return statusCode;
    }

    /**
     * Non-shared connections stay out of the pool. addSession then either starts connecting or
     * requests a session on the live link.
     */
    public void connect() {
        SessionConnection connection = null;

        if (connectionInfo.isShared()) {
            connection = findConnection(connectionInfo);
            if (connection == null) {
                connection = new SessionConnection(connectionInfo);
                connections.add(connection);
             }
        } else {
            connection = new SessionConnection(connectionInfo);
        }
        this.connection = connection;
        this.connection.addSession(this);
    }

    /**
     * The sender must be non-null; registering this session routes its timeouts and beat requests
     * back here.
     */
    public void setSender(HeartbeatSender sender) {
        this.sender = sender;
        this.sender.setListener(this);
    }

    public boolean isConnected() {
        SessionConnection connection = this.connection;
        if (connection == null)
            return false;
        return connection != null && connection.isConnected();
    }

    /**
     * Drops the connection from the pool once it has no sessions; a second call finds connection
     * null and does nothing.
     */
    public void disconnect() {
        SessionConnection connection = this.connection;
        if (connection != null) {
            connection.removeSession(this);
            if (connection.getSessionCount() == 0)
                connections.remove(connection);
            this.connection = null;
        }
    }

    @Override
    public void logWarning(String message, Exception e) {
        this.listener.logWarning(message, e);
    }

    @Override
    public void onHeartbeatTimeout(HeartbeatSender sender) {
        SessionConnection connection = this.connection;
        if (connection != null)
            connection.fallbackListener.onStatusCode(this.statusCode);
        this.disconnect();
    }

    /**
     * Picks the pooled connection of the same type with the fewest sessions, with later ones
     * winning ties because of >=. Example: counts 3, 1, 1 select the first (conCount 3), then the
     * second (3 >= 1), then the third (1 >= 1). A pick with 0 sessions leaves conCount 0, so the
     * next match replaces it.
     */
    private static SessionConnection findConnection(ConnectionInfo connection) {
        SessionConnection result;
        int conCount = 0;

        result = null;
        for(SessionConnection con : connections)  {
            if (con.getType() == connection.getType()) {
                if ((conCount == 0) || (conCount >= con.getSessionCount())) {
                    result = con;
                    conCount = result.getSessionCount();
                }
            }
        }
        return result;
    }

    /**
     * For shared info this reports whichever connection findConnection would pick, not necessarily
     * this session's.
     */
    public String getAddress(ConnectionInfo connectionInfo) {
        SessionConnection connection;
        if (connectionInfo.isShared())
            connection = findConnection(connectionInfo);
        else
            connection = this.connection;
        if (connection != null)
            return connection.getAddress();
        else
            return "";
    }

    @Override
    public void logInfo(String message) {
        this.listener.logInfo(message);
    }

    @Override
    public void logError(String message, Exception e) {
        this.listener.logError(message, e);
    }

    @Override
    public void onPacket(Packet packet) {
        this.listener.onPacket(packet);
    }

    @Override
    public void onStatusCode(byte status) {
            this.listener.onStatusCode(status);
    }

    @Override
    public void onMessage(MessageType packet, byte status, byte sessionID, String message) {
        this.statusCode = status;
        this.buffer.setStatus(status);
        this.listener.onMessage(packet, status, sessionID, message);
        startSender();
    }

    @Override
    public void onDataMessage(MessageType packet, byte sessionID, String message) {
        this.listener.onDataMessage(packet, sessionID, message);
    }

    @Override
    public void onSendHeartbeat(HeartbeatSender sender) {
        Log.d("SyncSession", "Asked to send heartbeat");
        SessionConnection connection = this.connection;
        if (connection != null)
            connection.sendHeartbeat(this);
    }
}
