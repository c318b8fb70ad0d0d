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
import com.solranor.fsfbase.QrcodeReader.Controller.QrCodeReaderFragment;
import com.solranor.fsfbase.fragments.PagesSignedIn;
import com.solranor.fsfbase.qrcode.retry.QrCodeFragment;
import com.solranor.fsfmaplebearcampogrande.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class QrCodePagesTest extends PagesSignedIn {

    @Test
    public void showsTheAccessCodeForToday() throws Exception {
        host(new QrCodeFragment());
        WebView page = activity.findViewById(R.id.webView);
        waitFor(() -> shadowOf(page).getLastLoadData() != null);

        JsonObject code;
        synchronized (Backend.state()) {
            code = Backend.state().data.getAsJsonArray("accessCodes").get(0).getAsJsonObject();
        }
        String html = shadowOf(page).getLastLoadData().data;
        assertTrue(html, html.contains("Maria Souza") && html.contains(code.get("code").getAsString()));
    }

    @Test
    public void sendsAReadCodeWithTheDevicesLocation() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(-20.4631);
        here.setLongitude(-54.6161);
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        host(new QrCodeReaderFragment());
        activity.findViewById(R.id.bt_scan).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.google.zxing.client.android.SCAN", scan.intent.getAction());

        // The scanner app answers with the code it read
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "AREA-PRINCIPAL"));
        waitFor(() -> activity.getString(R.string.qrCodeReader_connection_success).equals(snackbar()));

        JsonObject read;
        synchronized (Backend.state()) {
            read = Backend.state().data.getAsJsonArray("qrReads").get(0).getAsJsonObject();
        }
        assertEquals("AREA-PRINCIPAL", read.get("code").getAsString());
        assertEquals("1", read.get("status").getAsString());
        assertEquals("-20.4631", read.get("latitude").getAsString());
        assertEquals("-54.6161", read.get("longitude").getAsString());
    }
}
