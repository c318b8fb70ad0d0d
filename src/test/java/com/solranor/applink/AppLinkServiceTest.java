/*
 * Drives one end-to-end scenario under Robolectric. setUp logs a guardian in at the backend,
 * copies that login into AppSession and places the device at fixed coordinates. The test then
 * sends a Bluetooth connect broadcast, builds the service that the broadcast starts, and steps the
 * service's proxy through head-unit states, commands and choices. calls() reads the backend's
 * recorded calls while holding a lock on the shared State. Main-looper time moves only when idle()
 * or LaneTestSupport.waitFor runs it, so every step that posts work is followed by one of them.
 */
package com.solranor.applink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import app.banner.core.ServerConfig;
import app.lane.LaneTestSupport;

import backend.Backend;
import backend.State;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solranor.fsfbase.LockScreenActivity;
import com.solranor.fsfbase.MenuActivity;
import com.solranor.fsfbase.beans.UserBeans;
import com.solranor.fsfbase.util.AppSession;
import com.solranor.fsfmaplebearcampogrande.R;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The car link: the phone meets the car over Bluetooth, the car unit (the proxy stand-in)
 * shows the app, the lock screen covers the phone, and the driver calls a child by voice and by
 * button, hearing the school's answer.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLinkServiceTest {

    /**
     * The school gate's coordinates, used twice: as the simulated GPS fix in setUp and as the
     * vehicle data the car unit answers with, so the two positions agree.
     */
    private static final double LAT = -20.4630, LON = -54.6160;
    /**
     * Captured when the instance is built, before setUp changes the default zone, so tearDown can
     * restore the JVM's zone for later tests.
     */
    private final TimeZone deviceZone = TimeZone.getDefault();
    private AppLinkApplication app;
    private State state;
    private ServiceController<AppLinkService> service;

    @Before
    public void setUp() throws Exception {
        // A fixed zone keeps any time-of-day logic in the app independent of the host running the
        // tests.
        TimeZone.setDefault(TimeZone.getTimeZone("America/Campo_Grande"));
        // Every data source gets Robolectric media info with a 50 ms duration and zero preparation
        // delay, so any sound the app plays can prepare and finish.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(50, 0));
        app = (AppLinkApplication) RuntimeEnvironment.getApplication();
        // The returned State is the same object that calls() locks and reads later.
        state = LaneTestSupport.startAndLogin("maria@exemplo.com.br", "senha123", "12:00:00");
        // the app's own login keeps the same guardian in AppSession
        HttpURLConnection c = (HttpURLConnection) new URL(ServerConfig.getBaseUrl(app) + "v1/user/login").openConnection();
        // setDoOutput makes this a POST; the form body is written next, and the answer's userBeans
        // object becomes the session user.
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write("email=maria@exemplo.com.br&password=senha123".getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws on an error status, so a refused login fails setUp instead of
        // leaving AppSession without a user.
        JsonObject answer = JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        AppSession.getInstance().setUser(app, new Gson().fromJson(answer.get("userBeans"), UserBeans.class));
        // the phone is in the car, at the school's main gate
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(LAT);
        here.setLongitude(LON);
        here.setAccuracy(10);
        // Both the wall-clock stamp and the elapsed-realtime stamp are set to now, so the fix
        // reads as current under either clock.
        here.setTime(System.currentTimeMillis());
        here.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The GPS provider is enabled before the fix is simulated, so the fix belongs to an
        // enabled provider.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).simulateLocation(here);
    }

    @After
    public void tearDown() {
        // Null when the test failed before the service was built. Teardown runs in a fixed order:
        // service, then backend, then time zone.
        if (service != null) {
            service.destroy();
        }
        Backend.stop();
        TimeZone.setDefault(deviceZone);
    }

    @Test
    public void theCarCallsTheChildNearTheSchoolAndSpeaksTheAnswer() throws Exception {
        // the menu is open with Bluetooth off; then the phone meets the car
        Robolectric.buildActivity(MenuActivity.class).setup();
        // Runs the menu's posted start-up work while Bluetooth is still off, so the receiver later
        // meets a menu that is already running.
        idle();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice car = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(adapter).setBondedDevices(Collections.singleton(car));
        // Drops services started so far, so getNextStartedService below returns the one started by
        // the connect broadcast.
        shadowOf(app).clearStartedServices();
        // Goes through the helper, which builds each manifest receiver itself instead of calling
        // sendBroadcast.
        broadcast(new Intent(BluetoothDevice.ACTION_ACL_CONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, car));
        Intent start = shadowOf(app).getNextStartedService();
        // Throws if the receiver started no service; fails if it started a different one.
        assertEquals(AppLinkService.class.getName(), start.getComponent().getClassName());
        // The service is fed the very intent the receiver built; startCommand(0, 1) passes no
        // flags and start id 1.
        service = Robolectric.buildService(AppLinkService.class, start).create().startCommand(0, 1);
        // The service's proxy, through which the test plays the car unit's side.
        b.c.a.d.i unit = service.get().getProxy();

        // the unit takes the app in front: its command is added and the lock screen covers the phone
        unit.connectHeadUnit();
        // Clearing started activities between the two status changes leaves only the activities
        // started by the change to HMI_FULL.
        unit.changeHmiStatus(b.c.a.d.c.a.g.HMI_NONE);
        shadowOf(app).clearNextStartedActivities();
        unit.changeHmiStatus(b.c.a.d.c.a.g.HMI_FULL);
        // Checked without any waiting, so the request must already have been sent during the
        // status change itself.
        assertTrue(unit.getRequests().stream().anyMatch(r -> r instanceof b.c.a.d.c.a_2));
        Intent lock = shadowOf(app).getNextStartedActivity();
        assertEquals(LockScreenActivity.class.getName(), lock.getComponent().getClassName());
        // Robolectric only records the start, so the lock screen is built from the recorded
        // intent.
        LockScreenActivity lockScreen = Robolectric.buildActivity(LockScreenActivity.class, lock).setup().get();
        // A one-slot array lets the callback lambda store the map.
        GoogleMap[] map = new GoogleMap[1];
        ((MapFragment) lockScreen.getFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        // Lets the map callback run on the main looper before map[0] is read.
        idle();
        assertSame(lockScreen, LockScreenActivity.getInstance());
        assertEquals(150, map[0].getCircles().get(0).getRadius(), 0);

        // "call child" by voice: the car's position, then the children near that school area
        unit.pressCommand(1000);
        // Polls until a request of that type has been sent; only then does the unit answer with
        // the same coordinates as the device fix.
        LaneTestSupport.waitFor(() -> unit.getRequests().stream().anyMatch(r -> r instanceof b.c.a.d.c.v));
        unit.answerVehicleData(LAT, LON);
        // get() throws if no request of that type exists by the time answerVehicleData has
        // returned.
        b.c.a.d.c.j choices = unit.getRequests().stream().filter(r -> r instanceof b.c.a.d.c.j)
                .map(b.c.a.d.c.j.class::cast).findFirst().get();
        // Three entries in all; only the first two are checked by name.
        assertEquals(3, choices.getChoices().size());
        assertEquals("Filho 1 - Ana Souza", choices.getChoices().get(0).getMenuName());
        assertEquals("Filho 2 - Pedro Souza", choices.getChoices().get(1).getMenuName());
        unit.chooseInteraction(2000);
        LaneTestSupport.waitFor(() -> unit.getSpokenTexts().contains("Ana Souza foi chamado com sucesso."));
        // Exactly one call is recorded, and the child it called has backend id 10.
        assertEquals(1, calls().size());
        assertEquals("10", calls().get(0).getAsJsonObject().get("studentID").getAsString());

        // the soft button, "all": the fresh position is reused and the child not yet called is called
        unit.pressSoftButton(1000);
        // One more call is added, for id 11, bringing the total to 2; the child already called is
        // not called again.
        unit.chooseInteraction(2002);
        LaneTestSupport.waitFor(() -> unit.getSpokenTexts().contains(app.getString(R.string.Speak_Todos_Filhos_Chamados)));
        assertEquals(2, calls().size());
        assertEquals("11", calls().get(1).getAsJsonObject().get("studentID").getAsString());

        // the unit leaves the app: the lock screen goes
        unit.changeHmiStatus(b.c.a.d.c.a.g.HMI_NONE);
        // No looper idling happens first, so the lock screen must be finished within
        // changeHmiStatus itself.
        assertTrue(lockScreen.isFinishing());

        // each request carries an id of its own, which the unit's answer names
        assertEquals(unit.getRequests().size(), unit.getRequests().stream().mapToInt(b.c.a.d.c.RpcRequest::getCorrelationId).distinct().count());
    }

    /** Hands the broadcast to the receivers the manifest declares, as the system does. */
    private void broadcast(Intent intent) throws Exception {
        // Asks the package manager for the receivers matching the intent, instantiates each by
        // class name through its no-argument constructor, and calls onReceive on the test thread.
        for (ResolveInfo receiver : app.getPackageManager().queryBroadcastReceivers(intent, 0)) {
            ((BroadcastReceiver) Class.forName(receiver.activityInfo.name).getDeclaredConstructor().newInstance())
                    .onReceive(app, intent);
        }
        // Runs whatever the receivers posted to the main looper.
        idle();
    }

    private JsonArray calls() {
        // Holds the State lock while reading and returns a deep copy, so later backend writes
        // don't change what the test holds; with no calls recorded yet it returns an empty array
        // of size 0.
        synchronized (state) {
            return state.data.has("calls") ? state.data.getAsJsonArray("calls").deepCopy() : new JsonArray();
        }
    }

    private static void idle() {
        // Advances the main looper's clock by 500 ms, running everything due within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
