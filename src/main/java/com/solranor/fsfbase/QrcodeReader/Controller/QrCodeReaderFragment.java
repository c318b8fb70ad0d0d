/*
 * Runs the menu page that scans a QR code: onCreateView builds the QrCodeScreen and a
 * WaitingAreaApi whose callback is built with this fragment. startScan hands the scan to an
 * external app through the host activity. onActivityResult filters that answer and passes a
 * non-empty code to send, which stores the last known location in AppSession and asks the api to
 * post the code. onReadSent and onSendFailed turn an answer into a message and clear the progress
 * bar. screen and api exist only after onCreateView, so every other method needs the view to have
 * been created first.
 */
package com.solranor.fsfbase.QrcodeReader.Controller;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.solranor.fsfbase.MenuActivity;
import com.solranor.fsfbase.qrcode.QrCodeScreen;
import com.solranor.fsfbase.util.AppConstants;
import com.solranor.fsfbase.util.AppSession;
import com.solranor.fsfbase.waitingarea.api.WaitingAreaApi;
import com.solranor.fsfmaplebearcampogrande.R;

/**
 * Menu page that reads a QR code with the device's scanner app and sends it, with the device's
 * location, to v1/qrCode/readQrCode.
 */
public class QrCodeReaderFragment extends Fragment implements MenuActivity.FragmentMenuCallback {

    /** The scanner app's intent: it opens the camera and returns the text read in SCAN_RESULT. */
    static final String SCAN_ACTION = "com.google.zxing.client.android.SCAN";
    /**
     * Key of the result extra that carries the scanned text.
     */
    static final String SCAN_RESULT = "SCAN_RESULT";
    /**
     * Request code checked in onActivityResult; results under any other code are ignored.
     */
    static final int SCAN_REQUEST = 1;

    /**
     * Both fields are set in onCreateView and replaced each time the view is recreated; startScan,
     * send and the answer handlers use them without null checks.
     */
    QrCodeScreen screen;
    WaitingAreaApi api;
    /** The last code read, kept for the retry action. */
    String lastCode;

    public static QrCodeReaderFragment newInstance() {
        return new QrCodeReaderFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Activity activity = getActivity();

        screen = new QrCodeScreen(activity);
        View root = screen.createView(inflater, container, new ScanClickListener(this));

        api = new WaitingAreaApi(activity);
        // A new api is made for each view, and its callback is built with this fragment, so an
        // answer can reach this instance after the page was replaced; the isAdded checks below
        // handle that.
        api.setCallback(new ReadQrCodeCallback(this));

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();

        // A session already flagged as logged in makes the page close its host activity on every
        // resume; onReadSent sets that flag for the custom error code.
        if (AppSession.getInstance().isLoggedIn()) {
            getActivity().finish();
        }
    }

    final void startScan() {
        Intent intent = new Intent(SCAN_ACTION);
        // Asks the scanner for QR codes only.
        intent.putExtra("SCAN_MODE", "QR_CODE_MODE");
        try {
            // The activity, not the fragment, starts the scan, so the answer reaches the
            // activity's onActivityResult under request code 1, and this fragment's override runs
            // only if that activity passes it on.
            getActivity().startActivityForResult(intent, SCAN_REQUEST);
        } catch (ActivityNotFoundException e) {
            // With no app answering the SCAN action, the user sees the same read error as for a
            // failed scan.
            screen.showSnackbar(getString(R.string.qrCodeReader_error_read), Snackbar.LENGTH_LONG);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super runs first, then any other request code is left alone.
        if (requestCode != SCAN_REQUEST) return;

        // A null data intent yields a null code rather than a NullPointerException.
        String code = data == null ? null : data.getStringExtra(SCAN_RESULT);
        // Worked cases: RESULT_OK with a non-empty code sends it; RESULT_OK with a missing or
        // empty SCAN_RESULT falls to the error snackbar; RESULT_CANCELED shows nothing; any other
        // result code shows the error.
        if (resultCode == Activity.RESULT_OK && code != null && !code.isEmpty()) {
            send(code);
        } else if (resultCode != Activity.RESULT_CANCELED) {
            screen.showSnackbar(getString(R.string.qrCodeReader_error_read), Snackbar.LENGTH_LONG);
        }
    }

    /**
     * Takes the device's last known location into the session, where WaitingAreaApi reads it, then
     * sends the code.
     */
    final void send(String code) {
        lastCode = code;
        Context context = getActivity();
        // Without fine-location permission no location is read, and the session keeps whatever
        // location it held before.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // GPS's last fix is preferred and the network provider is asked only when GPS has
            // none; with neither, the session location is left as it was.
            Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null) {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            if (location != null) {
                AppSession.getInstance().setLocation(location);
            }
        }
        // The progress bar shown here is hidden only by onReadSent or onSendFailed, and only while
        // the fragment is still added.
        screen.showProgress(true);
        api.sendReadQrCode(code);
    }

    final void onReadSent(int returnID) {
        // Answers can arrive after the page was replaced, and getString on a detached fragment
        // throws IllegalStateException, so such answers are dropped here.
        if (!isAdded()) {
            return;
        }
        screen.showProgress(false);
        // 0 means success; the custom error code marks the session logged in and closes the
        // activity; any other ID goes into the message by plain text replacement, so -5 turns %d
        // into -5.
        if (returnID == 0) {
            screen.showSnackbar(getString(R.string.qrCodeReader_connection_success), Snackbar.LENGTH_LONG);
        } else if (returnID == AppConstants.getCustomErrorCode()) {
            AppSession.getInstance().setLoggedIn(true);
            getActivity().finish();
        } else {
            screen.showSnackbar(getString(R.string.qrCodeReader_connection_error).replace("%d", "" + returnID), Snackbar.LENGTH_LONG);
        }
    }

    final void onSendFailed() {
        // Same guard as onReadSent, for a failure that arrives after the page is gone.
        if (!isAdded()) {
            return;
        }
        screen.showProgress(false);
        // ResendTask is built with this fragment for the retry action.
        screen.showRetrySnackbar(getString(R.string.tv_erro_conectar), new ResendTask(this));
    }

    @Override
    public boolean canGoBack() {
        // Back is always allowed, and onCreateMenu reports a menu without adding any item.
        return true;
    }

    @Override
    public boolean onCreateMenu(Menu menu, Activity activity) {
        return true;
    }

    /**
     * Menu items are ignored, since the page adds none.
     */
    @Override
    public void onItemSelected(MenuItem item) {

    }
}
