/*
 * Robolectric tests of the two QR code pages in the menu. The generator's WebView must show the
 * user's name and the first access code in the backend's data. The reader must send a scanned code
 * with the device's GPS location. A generator request answered only after leaving the page must
 * not disturb the lane page. Reads of backend data lock the same object the server's handler
 * locks.
 */
package com.solranor.fsfbase.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.webkit.WebView;

import backend.Backend;

import com.google.gson.JsonObject;
import com.solranor.fsfbase.EntryFlow;
import com.solranor.fsfbase.MenuActivity;
import com.solranor.fsfmaplebearcampogrande.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class QrCodePagesTest extends EntryFlow {

    @Test
    public void showsTheAccessCodeForToday() throws Exception {
        MenuActivity menu = toMenu(MARIA, "senha123");
        drawer(menu).performIdentifierAction(R.id.nav_qrCodeGenerator, 0);
        settle(400);
        WebView page = menu.findViewById(R.id.webView);
        // The generator page loads its HTML after the server answers, so the test polls.
        waitFor(() -> shadowOf(page).getLastLoadData() != null);

        JsonObject code;
        synchronized (backend) {
            code = backend.data.getAsJsonArray("accessCodes").get(0).getAsJsonObject();
        }
        String html = shadowOf(page).getLastLoadData().data;
        assertTrue(html, html.contains("Maria Souza") && html.contains(code.get("code").getAsString()));
    }

    @Test
    public void sendsAReadCodeWithTheDevicesLocation() throws Exception {
        // Fine-location permission and a GPS fix are set first: the reader reads locations only
        // with that permission and tries GPS before the network provider.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(-20.4631);
        here.setLongitude(-54.6161);
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        MenuActivity menu = toMenu(MARIA, "senha123");
        drawer(menu).performIdentifierAction(R.id.nav_qrCodeReader, 0);
        settle(400);
        menu.findViewById(R.id.bt_scan).performClick();
        // The menu activity starts the scanner for result.
        ShadowActivity.IntentForResult scan = shadowOf(menu).getNextStartedActivityForResult();
        // The same action as QrCodeReaderFragment.SCAN_ACTION.
        assertEquals("com.google.zxing.client.android.SCAN", scan.intent.getAction());

        // The scanner app answers the menu with the code it read
        shadowOf(menu).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "AREA-PRINCIPAL"));
        // The success snackbar means returnID 0 came back.
        waitFor(() -> menu.getString(R.string.qrCodeReader_connection_success).equals(snackbar(menu)));

        JsonObject read;
        synchronized (backend) {
            read = backend.data.getAsJsonArray("qrReads").get(0).getAsJsonObject();
        }
        assertEquals("AREA-PRINCIPAL", read.get("code").getAsString());
        assertEquals("1", read.get("status").getAsString());
        // The coordinates set above arrive unchanged, as strings.
        assertEquals("-20.4631", read.get("latitude").getAsString());
        assertEquals("-54.6161", read.get("longitude").getAsString());
    }

    @Test
    public void aCodeThatFailsAfterThePageIsLeftIsPassedOver() throws Exception {
        MenuActivity menu = toMenu(MARIA, "senha123");
        // the school does not answer before the page is left, and then not at all
        synchronized (backend) {
            drawer(menu).performIdentifierAction(R.id.nav_qrCodeGenerator, 0);
            settle(400);
            assertEquals("QrCodeFragment", page(menu));
            drawer(menu).performIdentifierAction(R.id.nav_baia, 0);
            settle(400);
            Backend.stop();
        }
        // A full second lets the late failure come back, and the lane page must stay.
        settle(1000);
        assertEquals("LaneFragment", page(menu));
    }
}
