/*
 * Follows the bus of one travel on the map screen. The test loads the travels through
 * TravelDataManager so the session holds them, then opens the map for travel 5 at list position 0.
 * It moves the backend's buses and waits for the bus marker and camera to reach the route point
 * the backend now points at. Socket activity shows only through the day's location log file, which
 * locationLog and count read. The last part destroys the first screen, opens another and checks
 * that one move adds one position to the log.
 */
package com.solranor.fsfbase.SchoolBus.TravelMap.Controller;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import backend.Backend;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.solranor.fsfbase.SchoolBus.BusSignedIn;
import com.solranor.fsfbase.beans.SchoolBus.TravelBeans;
import com.solranor.fsfbase.schoolbus.travel.model.TravelDataManager;
import com.solranor.fsfbase.util.AppSession;

import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TravelMapControllerTest extends BusSignedIn {

    /**
     * Reads today's log, named by the current date as yyyy-MM-dd followed by _log_location.log.
     * Any failure, such as no file yet, gives an empty string, so the waits that use it keep
     * polling instead of throwing.
     */
    private static String locationLog() {
        Context app = RuntimeEnvironment.getApplication();
        try (FileInputStream in = app.openFileInput(new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + "_log_location.log")) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    /** Where the backend stand-in has the bus of travel 5 now. */
    private static LatLng busOfTravel5() {
        // Holds the backend state's lock while reading, so pos and route are read together. The
        // position is the route point at index pos, stored as latitude then longitude.
        synchronized (Backend.state()) {
            JsonObject t = Backend.state().data.getAsJsonArray("travels").get(0).getAsJsonObject();
            JsonArray p = t.getAsJsonArray("route").get(t.get("pos").getAsInt()).getAsJsonArray();
            return new LatLng(p.get(0).getAsDouble(), p.get(1).getAsDouble());
        }
    }

    /** The map of Ana's travel registers on the socket and follows each position pushed. */
    @Test
    public void movesTheBusOnEachPushedPosition() throws Exception {
        // the travels list keeps the session's travels, which the map reads
        TravelDataManager travels = new TravelDataManager();
        ArrayList<TravelBeans> loaded = new ArrayList<>();
        travels.setListener(new TravelDataManager.TravelDataListener() {
            public void onTravelsLoaded(ArrayList<TravelBeans> t) { loaded.addAll(t); }
            public void onError(String message, int reason) { }
        });
        travels.loadTravels(RuntimeEnvironment.getApplication());
        // Both travels must be loaded before the map opens, with travel 5 first in the session
        // list that the screen reads.
        waitFor(() -> loaded.size() == 2);
        assertEquals(5, AppSession.getInstance().getTravelList().get(0).getTravelID());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TravelMapController.class)
                .putExtra("travelIDChose", 5).putExtra("position", 0);
        ActivityController<TravelMapController> screen = Robolectric.buildActivity(TravelMapController.class, intent).setup();
        GoogleMap map = map(screen.get());
        // Ana's bus and her boarding and landing stops only, not Pedro's travel
        waitFor(() -> map.getMarkers().size() == 3);
        // The bus marker is the first one added, and markers 1 and 2 are the stops.
        Marker bus = map.getMarkers().get(0);
        assertEquals("Linha 1 - Centro", bus.getTitle());
        assertEquals(busOfTravel5(), bus.getPosition());

        // registered (the socket answered), then each move of the bus reaches the marker
        waitFor(() -> locationLog().contains("On Socket response  {"));
        for (int i = 0; i < 2; i++) {
            // Two moves, each waited for, show that every pushed position reaches the marker, not
            // just the first.
            Backend.moveBuses();
            waitFor(() -> bus.getPosition().equals(busOfTravel5()));
        }
        // The camera's target follows the bus too.
        assertEquals(busOfTravel5(), map.getCameraPosition().target);
        assertEquals("Praça Central", map.getMarkers().get(1).getTitle());
        screen.pause().stop().destroy();

        // a map opened again handles each move once: the closed one no longer listens
        GoogleMap again = map(Robolectric.buildActivity(TravelMapController.class, intent).setup().get());
        // Waits until a second travels payload is in the log, which is the reopened screen
        // registering, before taking the count.
        waitFor(() -> count("\"travels\"") >= 2);
        int moves = count("latitude");
        Backend.moveBuses();
        waitFor(() -> again.getMarkers().size() == 3 && again.getMarkers().get(0).getPosition().equals(busOfTravel5()));
        // One move must add exactly one latitude entry. A second entry would mean the destroyed
        // screen still handles moves.
        assertEquals(moves + 1, count("latitude"));
    }

    /**
     * Splits with limit -1 so trailing empty pieces are kept and n matches always give n+1 pieces.
     * For example, xay split on a gives 2 pieces, so 1. The text is a regex, and the plain texts
     * passed here match literally.
     */
    private static int count(String text) {
        return locationLog().split(text, -1).length - 1;
    }
}
