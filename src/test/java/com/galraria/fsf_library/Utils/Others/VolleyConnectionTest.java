/*
 * Exercises VolleyConnection against a local HttpServer and through VolleyErrorListener. Every
 * callback event is recorded by a Recorder in arrival order. The first test shows that get sends a
 * POST with the token as a Bearer header and the fields as a form body, and that the callback sees
 * start and then the raw reply. The second feeds each Volley error type to the listener and checks
 * the code that reaches the callback.
 */
package com.galraria.fsf_library.Utils.Others;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.AuthFailureError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VolleyConnectionTest {

    /** Records what the callback is told. */
    static class Recorder implements VolleyConnection.ConnectionCallback {
        final List<String> events = new ArrayList<>();

        @Override
        public void onSuccess(String result) {
            events.add("ok " + result);
        }

        @Override
        public void onError(int code, VolleyError error) {
            events.add("error " + code);
        }

        @Override
        public void onStart() {
            events.add("start");
        }
    }

    @Test
    public void getSendsTheFormFieldsAndTheTokenInAPost() throws Exception {
        List<String> seen = new ArrayList<>();
        // Port 0 lets the system choose a free port, read back when the URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // The body is decoded and split into name=value pairs, then sorted so the check does
            // not depend on field order.
            List<String> fields = new ArrayList<>(Arrays.asList(URLDecoder.decode(body, "UTF-8").split("&")));
            fields.sort(null);
            seen.add(exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("Authorization") + " " + fields);
            byte[] answer = "{\"infoReturn\":{\"returnID\":0}}".getBytes(StandardCharsets.UTF_8);
            // The content length must match the byte count, or the client could wait for more
            // data.
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        try {
            Recorder recorder = new Recorder();
            VolleyConnection connection = new VolleyConnection(RuntimeEnvironment.getApplication());
            connection.setToken("t0k3n");
            connection.setCallback(recorder);
            // Values come first and names second, paired by index: "SGVsbG8=" goes with log_file
            // and "7" with size. Despite the method's name, the server sees a POST.
            connection.get("http://127.0.0.1:" + server.getAddress().getPort() + "/v1/user/sendErrorLogs",
                    new ArrayList<>(Arrays.asList("SGVsbG8=", "7")), new ArrayList<>(Arrays.asList("log_file", "size")));
            // Up to 500 rounds of 10 ms, about five seconds. Sleeping lets Volley's network thread
            // work, and idling the main looper delivers the callbacks, until start and the result
            // have both arrived.
            for (int i = 0; i < 500 && recorder.events.size() < 2; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            }
            assertEquals(Arrays.asList("POST Bearer t0k3n [log_file=SGVsbG8=, size=7]"), seen);
            assertEquals(Arrays.asList("start", "ok {\"infoReturn\":{\"returnID\":0}}"), recorder.events);
        } finally {
            // Stopping the server in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void errorsReachTheCallbackAsTheirCodes() {
        Recorder recorder = new Recorder();
        VolleyConnection connection = new VolleyConnection(RuntimeEnvironment.getApplication());
        connection.setConnectionCallback(recorder);
        // The listener is called directly with each error object, with no request sent.
        VolleyErrorListener listener = new VolleyErrorListener(connection);
        for (VolleyError e : new VolleyError[]{new TimeoutError(), new NoConnectionError(), new AuthFailureError(),
                new ServerError(), new ParseError(), new VolleyError()}) {
            listener.onErrorResponse(e);
        }
        // Timeout gives -1, no connection -2, auth failure -3, server error -4 and parse error -5,
        // while a plain VolleyError falls through to 0.
        assertEquals(Arrays.asList("error -1", "error -2", "error -3", "error -4", "error -5", "error 0"), recorder.events);
    }
}
