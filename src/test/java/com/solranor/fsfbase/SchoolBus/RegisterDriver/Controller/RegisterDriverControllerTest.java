/*
 * Tests the new-driver form and the two map steps that follow it. A Geocoder shadow answers every
 * reverse lookup with one static address, which pickStop swaps before each long press or drag so
 * the marker titles can be predicted. The form test submits bad values one case at a time and
 * reads the snackbar, which names the first failing field, and the masked phone and plate texts.
 * No screen may start. The flow test chains form, boarding step and drop-off step through the
 * intents each one starts, then reads the saved student and driver back from the backend.
 */
package com.solranor.fsfbase.SchoolBus.RegisterDriver.Controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.widget.EditText;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;
import com.solranor.fsfbase.SchoolBus.BusSignedIn;
import com.solranor.fsfbase.SchoolBus.SetBusStop.Controller.SetBusStopController;

import com.solranor.fsfmaplebearcampogrande.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The Config shadow replaces the behavior of every Geocoder created in these tests, including the
 * fresh one made for each lookup.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RegisterDriverControllerTest.OneAddressGeocoder.class)
public class RegisterDriverControllerTest extends BusSignedIn {

    /** The app makes a new Geocoder for each lookup; this one answers every lookup with one address. */
    @Implements(Geocoder.class)
    public static class OneAddressGeocoder {
        /**
         * Shared static state read by every shadowed lookup. It must be set before the action that
         * triggers a lookup, and it keeps its value between tests until replaced.
         */
        static Address address;

        /**
         * Ignores the coordinates and the max count, and returns the current static address in an
         * immutable one-element list.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            return Collections.singletonList(address);
        }
    }

    private RegisterDriverController form;

    /**
     * Sets all six fields in id order, presses OK and returns the snackbar text the form shows.
     * Each call overwrites every field, so no value carries over from the previous case.
     */
    private String submit(String name, String phone, String email, String model, String color, String plate) {
        int[] ids = {R.id.txt_driverName, R.id.txt_driverPhone, R.id.txt_driverEmail, R.id.txt_driverCarModel, R.id.txt_driverCarColor, R.id.txt_driverCarPlate};
        String[] values = {name, phone, email, model, color, plate};
        for (int i = 0; i < ids.length; i++) ((EditText) form.findViewById(ids[i])).setText(values[i]);
        form.findViewById(R.id.fabOK).performClick();
        return snackbar(form);
    }

    private void openForm() throws Exception {
        logIn("joao@exemplo.com.br", "senha456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterDriverController.class)
                .putExtra("studentChoosed", student("0", "0", "Ana Souza", "10"));
        form = Robolectric.buildActivity(RegisterDriverController.class, intent).setup().get();
    }

    /** The form names the first field that fails; the masks format phone and plate. */
    @Test
    public void checksTheDriverForm() throws Exception {
        openForm();
        // Only the name is filled, and the two-letter name still draws the name message.
        assertEquals("Preencha o campo Nome do motorista.", submit("Zé", "", "", "", "", ""));
        // Seven phone digits fail after the name passes. The later fields are valid here, so the
        // message can only come from the phone check.
        assertEquals("Preencha o campo Telefone.", submit("Marcos Lima", "6799123", "m@x.com", "Sprinter", "Azul", "ABC1234"));
        assertEquals("E-mail inválido.", submit("Marcos Lima", "67991234567", "marcos@", "Sprinter", "Azul", "ABC1234"));
        // The eleven plain digits from the previous submit now read (67) 99123-4567 through the
        // phone mask.
        assertEquals("(67) 99123-4567", ((EditText) form.findViewById(R.id.txt_driverPhone)).getText().toString());
        // Uno draws the model message while Sprinter passes in the other cases.
        assertEquals("Preencha o campo Modelo do carro.", submit("Marcos Lima", "67991234567", "marcos@x.com", "Uno", "Azul", "ABC1234"));
        // The plate mask turns ABC1234 into ABC 1234.
        assertEquals("ABC 1234", ((EditText) form.findViewById(R.id.txt_driverCarPlate)).getText().toString());
        // A four-character plate fails, and none of the refused submits started another screen.
        assertEquals("Preencha o campo Placa.", submit("Marcos Lima", "67991234567", "marcos@x.com", "Sprinter", "Azul", "AB12"));
        assertTrue(shadowOf(form).getNextStartedActivity() == null);
    }

    private static Address address(String line, double lat, double lng) {
        Address a = new Address(new Locale("pt", "BR"));
        a.setAddressLine(0, line);
        a.setLatitude(lat);
        a.setLongitude(lng);
        return a;
    }

    /**
     * Marks the stop of a step by a long press on the map, drags its marker to another address when
     * one is given, and confirms it; returns the next screen.
     */
    private SetBusStopController pickStop(Intent intent, Address at, Address dragTo) throws Exception {
        SetBusStopController step = Robolectric.buildActivity(SetBusStopController.class, intent).setup().get();
        GoogleMap map = map(step);
        // Waits for the new step's map to have no markers, so index 0 after the long press is the
        // marker it creates.
        waitFor(() -> map.getMarkers().isEmpty());
        OneAddressGeocoder.address = at;
        // The long press sets a marker whose title comes from the shadow's lookup, which answers
        // with at.
        map.longClick(new LatLng(at.getLatitude(), at.getLongitude()));
        assertEquals(at.getAddressLine(0), map.getMarkers().get(0).getTitle());
        if (dragTo != null) {
            // The address is swapped before the drag so the lookup made on drag gives the new line
            // as the title.
            OneAddressGeocoder.address = dragTo;
            map.drag(map.getMarkers().get(0), new LatLng(dragTo.getLatitude(), dragTo.getLongitude()));
            assertEquals(dragTo.getAddressLine(0), map.getMarkers().get(0).getTitle());
        }
        step.findViewById(R.id.fabOK).performClick();
        return step;
    }

    /**
     * A new driver, then the boarding and the drop-off stop picked on the map (the drop-off's
     * marker dragged), saved together.
     */
    @Test
    public void registersADriverAndSetsTheStops() throws Exception {
        openForm();
        submit("Marcos Lima", "67991234567", "marcos@x.com", "Sprinter", "Prata", "ABC1234");
        Intent boarding = nextStarted(form);
        // The boarding step is started with -1 in driverChoosed for the driver just filled in.
        assertEquals(-1, boarding.getIntExtra("driverChoosed", 0));

        SetBusStopController first = pickStop(boarding, address("Rua Pedro Celestino, 100", -20.460, -54.610), null);
        Intent dropOff = nextStarted(first);
        // The boarding step's OK starts the same screen again, flagged as the drop-off stop.
        assertTrue(dropOff.getBooleanExtra("isDropOffBusStop", false));

        SetBusStopController second = pickStop(dropOff, address("Rua 14 de Julho, 500", -20.465, -54.615),
                address("Rua 14 de Julho, 900", -20.462, -54.613));
        waitFor(second::isFinishing);
        assertEquals(2, shadowOf(second).getResultCode());

        // The stops are objects with an address. The return stop holds the dragged line (900), not
        // the long-pressed one (500). The student's driver field is the key of the new driver
        // record, whose phone and plate are stored in their masked forms.
        JsonObject ana = backend("students", "10");
        assertEquals("Rua Pedro Celestino, 100", ana.getAsJsonObject("busGoing").get("address").getAsString());
        assertEquals("Rua 14 de Julho, 900", ana.getAsJsonObject("busReturn").get("address").getAsString());
        JsonObject driver = backend("drivers", ana.get("driver").getAsString());
        assertEquals("Marcos Lima|(67) 99123-4567|ABC 1234", driver.get("name").getAsString() + "|" + driver.get("phone").getAsString()
                + "|" + driver.get("carPlate").getAsString());
    }
}
