/*
 * Stand-in for the car-unit SYNC proxy library (b.c.a.*): the proxy between the app and the car's
 * head unit. No head unit is reached: the proxy keeps every request it is sent, answers a PutFile
 * at once (success when it carries bytes), and lets a test, or any caller, play the head unit
 * through the methods under "Head unit side". Every answer goes straight to the listener on the
 * caller's thread.
 */
package b.c.a.d;

import b.c.a.d.c.DisplayCapabilities;
import b.c.a.d.c.RpcRequest;

import com.ford.syncV4.exception.SyncException;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;

public class i {

    private final b.c.a.d.b.a_2 listener;
    private final String appName;
    private final b.c.a.d.c.a.u transport;
    private final DisplayCapabilities display;
    private final List<RpcRequest> requests = new CopyOnWriteArrayList<RpcRequest>();
    private final List<String> spokenTexts = new CopyOnWriteArrayList<String>();
    private final List<b.c.a.d.c.v> pendingVehicleData = new CopyOnWriteArrayList<b.c.a.d.c.v>();
    private volatile b.c.a.d.c.T pendingInteraction;
    private volatile boolean connected;
    private volatile boolean disposed;

    /**
     * A proxy over TCP (to a head unit emulator).
     */
    public i(b.c.a.d.b.a_2 listener, String appName, Boolean isMediaApp, String appId,
             b.c.a.h.l tcpConfig) throws SyncException {
        // The stub drops isMediaApp and appId here. The library's proxy sends them to the head
        // unit when it registers the app.
        this(listener, appName, b.c.a.d.c.a.l.PT_BR, b.c.a.d.c.a.u.TCP);
        wa.log("proxy " + appName + " over " + tcpConfig);
    }

    /**
     * A proxy over Bluetooth, registered in the given languages. The two last flags are kept for
     * the call's signature; the stand-in does not use them.
     */
    public i(b.c.a.d.b.a_2 listener, String appName, Boolean isMediaApp, b.c.a.d.c.a.l language,
             b.c.a.d.c.a.l hmiLanguage, String appId, boolean option1, boolean option2) throws SyncException {
        this(listener, appName, hmiLanguage, b.c.a.d.c.a.u.BLUETOOTH);
        wa.log("proxy " + appName + " over Bluetooth");
    }

    private i(b.c.a.d.b.a_2 listener, String appName, b.c.a.d.c.a.l language, b.c.a.d.c.a.u transport) {
        this.listener = listener;
        this.appName = appName;
        this.transport = transport;
        Vector<String> languages = new Vector<String>();
        languages.add(language.name());
        this.display = new DisplayCapabilities(b.c.a.d.c.a.d_2.GEN3_8_INCH, Boolean.TRUE, languages);
    }

    /**
     * Sends a request to the head unit.
     */
    public void a(RpcRequest request) throws SyncException {
        // In this stub, a request is kept and logged but never leaves the process. The library's
        // proxy sends every request to the head unit over its transport.
        if (disposed) {
            throw new SyncException("proxy disposed", null);
        }
        wa.log("request " + request.getClass().getSimpleName() + " #" + request.getCorrelationId());
        requests.add(request);
        for (b.c.a.d.c.va chunk : request.getSpeech()) {
            spokenTexts.add(chunk.getText());
        }
        // This stub answers a PutFile at once on the caller's thread, with a result chosen only by
        // whether bytes were set. In the library, the head unit's own response arrives later.
        if (request instanceof b.c.a.d.c.W) {
            boolean hasData = ((b.c.a.d.c.W) request).getData() != null;
            listener.a(new b.c.a.d.c.X(request.getCorrelationId(), hasData ? "SUCCESS" : "INVALID_DATA"));
        } else if (request instanceof b.c.a.d.c.v) {
            pendingVehicleData.add((b.c.a.d.c.v) request);
        } else if (request instanceof b.c.a.d.c.T) {
            pendingInteraction = (b.c.a.d.c.T) request;
        }
    }

    /**
     * Shows two lines of text on the head unit (a Show request).
     */
    public void a(String mainText1, String mainText2, b.c.a.d.c.a.y alignment, int correlationId)
            throws SyncException {
        // The alignment argument is never set on the Show request in this stub. The library's show
        // call puts it on the request as the text alignment.
        b.c.a.d.c.ja show = new b.c.a.d.c.ja();
        show.a(mainText1);
        show.b(mainText2);
        show.a(correlationId);
        a(show);
    }

    /**
     * Sets the head unit's screen layout by name.
     */
    public void a(String layout, int correlationId) throws SyncException {
        // This stub only logs the layout. The library builds a SetDisplayLayout request and sends
        // it to the head unit.
        wa.log("layout " + layout + " #" + correlationId);
    }

    /**
     * Disposes the proxy; it takes no further requests.
     */
    public void b() throws SyncException {
        // This stub only sets flags. The library's dispose also closes the connection to the head
        // unit.
        disposed = true;
        connected = false;
    }

    /**
     * Cycles the link: pending questions are dropped and the listener hears the closure with the
     * cause SYNC_PROXY_CYCLED.
     */
    public void j() throws SyncException {
        // This stub only clears pending state and reports the closure. The library's cycle also
        // tears down the transport and opens it again.
        pendingVehicleData.clear();
        pendingInteraction = null;
        listener.a(appName, new SyncException("proxy cycled", com.ford.syncV4.exception.a_2.SYNC_PROXY_CYCLED),
                transport);
    }

    /**
     * Whether the head unit is reached.
     */
    public boolean f() {
        return connected;
    }

    public DisplayCapabilities i() {
        return display;
    }

    // Head unit side

    /**
     * The head unit is reached; f() is true from now on.
     */
    public void connectHeadUnit() {
        connected = true;
    }

    /**
     * The app's HMI level changes, in the main context and not audible.
     */
    public void changeHmiStatus(b.c.a.d.c.a.g level) {
        listener.a(new b.c.a.d.c.H(level, b.c.a.d.c.a.SystemContext.SYSCTXT_MAIN,
                b.c.a.d.c.a.AudioStreamingState.NOT_AUDIBLE));
    }

    /**
     * The driver picks a command (menu or voice) added with this id.
     */
    public void pressCommand(int commandId) {
        listener.a(new b.c.a.d.c.F(commandId));
    }

    /**
     * The driver presses a soft button shown with this id.
     */
    public void pressSoftButton(int softButtonId) {
        listener.a(new b.c.a.d.c.E(b.c.a.d.c.a.ButtonName.CUSTOM_BUTTON, softButtonId));
    }

    /**
     * Answers every pending GetVehicleData request with the vehicle at these coordinates (the GPS
     * data goes only to requests that asked for it).
     */
    public void answerVehicleData(double latitude, double longitude) {
        if (pendingVehicleData.isEmpty()) {
            throw new IllegalStateException("no GetVehicleData request pending");
        }
        List<b.c.a.d.c.v> answered = new ArrayList<b.c.a.d.c.v>(pendingVehicleData);
        pendingVehicleData.clear();
        for (b.c.a.d.c.v request : answered) {
            b.c.a.d.c.s gps = request.isGps() ? new b.c.a.d.c.s(latitude, longitude) : null;
            listener.a(new b.c.a.d.c.w(request.getCorrelationId(), "SUCCESS", gps));
        }
    }

    /**
     * The driver chooses the choice with this id in the pending interaction.
     */
    public void chooseInteraction(int choiceId) {
        listener.a(new b.c.a.d.c.U(takeInteraction().getCorrelationId(), "SUCCESS", choiceId));
    }

    private b.c.a.d.c.T takeInteraction() {
        b.c.a.d.c.T interaction = pendingInteraction;
        if (interaction == null) {
            throw new IllegalStateException("no PerformInteraction pending");
        }
        pendingInteraction = null;
        return interaction;
    }

    /**
     * Every request taken, in order.
     */
    public List<RpcRequest> getRequests() {
        return new ArrayList<RpcRequest>(requests);
    }

    /**
     * Every text the head unit was asked to speak (Speak, Alert, PerformInteraction), in order.
     */
    public List<String> getSpokenTexts() {
        return new ArrayList<String>(spokenTexts);
    }
}
