/*
 * Stand-in for the school's backend (the real server can't be had here): the bus socket.io server
 * the live travel map talks to (https://socket-prod.example/, pointed at 127.0.0.2:443 by the hosts
 * file, with the backend's certificate), on the served netty-socketio. A guardian registers with
 * `registerGuardian` (the JSON text of RegisterSocketBeans: action, schoolName, token, travelID
 * "5, 7"), is answered on `returnMsg`, and then gets `updateLocation` ({travelID, latitude,
 * longitude}) each time one of those travels' bus moves in the State (Backend.moveBuses).
 */
package backend;

import static backend.State.obj;
import static backend.State.str;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.function.Consumer;

public final class BusSocket implements AutoCloseable, Consumer<List<JsonObject>> {

    public static final String HOST = "127.0.0.2";
    public static final int PORT = 443;

    private final State state;
    private final SocketIOServer server;

    private BusSocket(State state) {
        this.state = state;
        Configuration c = new Configuration();
        c.setHostname(HOST);
        c.setPort(PORT);
        try {
            c.setKeyStore(new ByteArrayInputStream(Files.readAllBytes(Backend.TLS_DIR.resolve("backend.p12"))));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        c.setKeyStoreFormat("PKCS12");
        c.setKeyStorePassword(Backend.STORE_PASSWORD);
        c.setSSLProtocol("TLSv1.2");
        // a run just before leaves its closed connections waiting on the port for a while
        c.getSocketConfig().setReuseAddress(true);
        server = new SocketIOServer(c);
        server.addEventListener("registerGuardian", String.class, (client, data, ack) -> register(client, data));
        server.start();
        System.out.println("[backend] socket.io https://socket-prod.example/ (" + HOST + ":" + PORT + ")");
    }

    public static BusSocket start(State state) {
        return new BusSocket(state);
    }

    /** Joins the client to the rooms of the guardian's travels among those asked for. */
    private void register(SocketIOClient client, String data) {
        JsonObject o = JsonParser.parseString(data).getAsJsonObject();
        JsonArray joined = new JsonArray();
        synchronized (state) {
            JsonObject g = state.guardianByToken(str(o, "token"));
            if (g == null || !str(o, "schoolName").equals(str(state.school, "code"))) {
                client.sendEvent("returnMsg", Api.env(-97, "Sessão encerrada", null).toString());
                return;
            }
            for (String id : str(o, "travelID").split(",")) {
                JsonObject t = state.find("travels", "id", id.trim());
                if (t == null || state.student(g, str(t, "studentID")) == null) continue;
                client.joinRoom("travel-" + id.trim());
                joined.add(Integer.parseInt(id.trim()));
            }
        }
        client.sendEvent("returnMsg", Api.ok(0, obj("travels", joined)).toString());
    }

    /** Pushes the moved buses to the guardians registered on their travels. */
    @Override
    public void accept(List<JsonObject> moved) {
        for (JsonObject m : moved)
            server.getRoomOperations("travel-" + str(m, "travelID")).sendEvent("updateLocation", m.toString());
    }

    @Override
    public void close() {
        server.stop();
    }
}
