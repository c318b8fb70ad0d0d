/*
 * Lets the user place a boarding or drop-off stop on a map, then sends the students' travel data
 * with the chosen driver. A boarding instance launches a second instance in drop-off mode with its
 * chosen stop. That second instance, or the boarding one when the same-stop box is ticked, calls
 * sendTravelStudentInfo. Typing, long-pressing, dragging the marker and using the device location
 * each fill addresses and go through showAddressResults. selectedLatLng and currentAddress hold
 * the marked point and its text, and submitBusStop geocodes again when they no longer match the
 * field. A successful send finishes with result 2, which the boarding instance and
 * RegisterDriverController pass on.
 */
package com.solranor.fsfbase.SchoolBus.SetBusStop.Controller;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.snackbar.Snackbar;
import com.solranor.fsfbase.beans.SchoolBus.BusStop;
import com.solranor.fsfbase.beans.SchoolBus.DriverBeans;
import com.solranor.fsfbase.schoolbus.travel.TravelInfoHelper;
import com.solranor.fsfbase.schoolbus.setbusstop.ui.SetBusStopView;
import com.solranor.fsfbase.util.AppConstants;
import com.solranor.fsfbase.util.AppSession;
import com.solranor.fsfmaplebearcampogrande.R;

import java.util.ArrayList;
import java.util.List;

public class SetBusStopController extends AppCompatActivity implements GoogleMap.OnMarkerDragListener, GoogleMap.OnMapLongClickListener, TravelInfoHelper.TravelInfoListener {

    /**
     * Package-visible, as are currentAddress, addresses and skipConfirmed, so the listener classes
     * in this package can read and change them.
     */
    SetBusStopView mapView;

    private ArrayList<String[]> students;
    private int driverIndex = 0;
    private DriverBeans  driverBeans = null;
    private BusStop boardingStopChoosed;
    private BusStop preBoardingStop;
    private BusStop preDropOffStop;
    /**
     * Replaced in onCreate by the isDropOffBusStop extra, which defaults to false, so an instance
     * started without that extra handles boarding.
     */
    private boolean isDropOff = true;
    String currentAddress;
    List<Address> addresses;
    private TravelInfoHelper geocoder;
    /**
     * Set by ConfirmSkipListener so submitBusStop proceeds with no stop; cleared when a launched
     * screen returns without result 2.
     */
    boolean skipConfirmed = false;
    /**
     * Null until a point is marked; while it is null, submitBusStop always geocodes the field text
     * and a long press on the map is accepted.
     */
    private LatLng selectedLatLng;

    /**
     * True means the field text must be geocoded before a stop can be built: always when nothing
     * is marked, never when skipping, and otherwise when the field differs from currentAddress.
     */
    private boolean isAddressChanged() {
        if(skipConfirmed) return false;
        if(selectedLatLng==null) return true;
        else {
            return !currentAddress.equals(mapView.getAddressText());
        }
    }

    /**
     * Clears markers and the keyboard, then handles the lookup outcome: a null list shows the
     * error message, an empty one the not-found message, several open a choice dialog, and exactly
     * one is applied directly.
     */
    private void showAddressResults() {
        mapView.clearMarkers();
        mapView.hideKeyboard();
        if(addresses==null)
            mapView.showSnackbar(getString(R.string.schoolbus_info_checkBusStopAddressError));
        else if(addresses.size()==0)
            mapView.showSnackbar(getString(R.string.schoolbus_info_checkBusStopAddressNotFound));
        else if(addresses.size()>1)
        {
            // One slot more than the results: with 3 addresses, indices 0 to 2 hold them and index
            // 3 holds the "other address" entry, which AddressChoiceListener detects by comparing
            // the index with the list size.
            String addressDesc[] = new String[addresses.size()+1];
            for(int i=0;i<addresses.size();i++)
                addressDesc[i] = addresses.get(i).getAddressLine(0);
            addressDesc[addresses.size()] = getString(R.string.schoolbus_alertTitle_otherAddress);

            AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.FSFAlertDialogTheme);
            builder.setTitle(R.string.schoolbus_alertTitle_chooseOneAddress);
            builder.setItems(addressDesc, new AddressChoiceListener(this));
            builder.create().show();
        } else {
            Address address = addresses.get(0);
            currentAddress = address.getAddressLine(0);
            mapView.setAddressText(address.getAddressLine(0));
            markLocation(address.getAddressLine(0),address.getLatitude(), address.getLongitude());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result 2 from the drop-off instance is passed up; any other result clears skipConfirmed,
        // so skipping this step again needs a fresh confirmation.
        if(resultCode == 2) {
            setResult(2);
            finish();
        } else skipConfirmed = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent it = getIntent();
        students = (ArrayList<String[]>)it.getExtras().getSerializable("studentChoosed");

        String studentsListIntervaloEscolar = "";
        for(String[] student : students) {
            if(!studentsListIntervaloEscolar.equals(""))
                studentsListIntervaloEscolar +=  "," + student[3];
            else studentsListIntervaloEscolar += student[3];
        }

        driverIndex = it.getExtras().getInt("driverChoosed", -1);
        driverBeans = it.getExtras().getParcelable("driverBeansChoosed");

        isDropOff = it.getExtras().getBoolean("isDropOffBusStop", false);
        preDropOffStop = it.getExtras().getParcelable("preDropOffStop");
        preBoardingStop = it.getExtras().getParcelable("preBoardingStop");
        // Present only in the drop-off instance, and null there too when boarding was skipped.
        boardingStopChoosed = it.getExtras().getParcelable("busStopBoardingChoosed");
        geocoder = new TravelInfoHelper(this);
        geocoder.setListener(this);

        mapView = new SetBusStopView(this, this);
        mapView.showPage(isDropOff, preDropOffStop, boardingStopChoosed, preBoardingStop);

        // Starts from the preset stop for the current mode, or empty when there is none.
        currentAddress = "";
        if((isDropOff)&&(preDropOffStop!=null)) currentAddress = preDropOffStop.getAddress();
        if((!isDropOff)&&(preBoardingStop!=null)) currentAddress = preBoardingStop.getAddress();
    }

    @Override
    public void onMapLongClick(LatLng latLng) {
        if(selectedLatLng == null) {
            addresses = geocoder.reverseGeocode(latLng.latitude, latLng.longitude);
            showAddressResults();
        }
    }

    @Override
    public void onMarkerDrag(Marker marker) {
        Log.v(AppConstants.getLogTag(), marker.getPosition().latitude + " - " + marker.getPosition().longitude);
        // While dragging, the selection follows the marker and the stored address is cleared, so
        // any non-empty field text will be geocoded again on submit.
        selectedLatLng = marker.getPosition();
        currentAddress = "";
    }

    @Override
    public void onMarkerDragEnd(Marker marker) {
        Log.v(AppConstants.getLogTag(), marker.getPosition().latitude + " - " + marker.getPosition().longitude);
        addresses = geocoder.reverseGeocode(marker.getPosition().latitude, marker.getPosition().longitude);
        showAddressResults();
    }

    @Override
    public void onMarkerDragStart(Marker marker) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button
        switch(item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if(requestCode==1) {
            if((grantResults.length>0)&&
                    (grantResults[0]== PackageManager.PERMISSION_GRANTED))
                geocoder.enableMyLocation(1, mapView.getMap());
        }
    }

    public void confirmSkip() {
        String message = getString(R.string.schoolbus_registerBoarding_confirmSkip);
        if(isDropOff)
            message = getString(R.string.schoolbus_registerDropOff_confirmSkip);

        DialogInterface.OnClickListener dialogClickListener = new ConfirmSkipListener(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.FSFAlertDialogTheme);
        builder.setMessage(message);
        builder.setPositiveButton(getString(R.string.bt_yes), dialogClickListener).setNegativeButton(getString(R.string.bt_no), dialogClickListener).show();
    }

    /**
     * Runs in order: geocode changed text, reject text under 6 characters unless skipping, then
     * build the stop and either send it or open the drop-off step.
     */
    public void submitBusStop() {
        if(isAddressChanged())
            searchAddress(mapView.getAddressText());
        else if((!skipConfirmed)&&(mapView.getAddressText().trim().length() < 6)) {
            mapView.showSnackbar(getString(R.string.schoolbus_info_checkBusStopAddress));
        } else {
            BusStop stopChoosed = null;
            if(!skipConfirmed) {
                stopChoosed = new BusStop();
                stopChoosed.setName(mapView.getAddressText());
                stopChoosed.setAddress(mapView.getAddressText());
                stopChoosed.setLatitude((float) selectedLatLng.latitude);
                stopChoosed.setLongitude((float) selectedLatLng.longitude);
            }

            // With the same-stop box ticked, the one stop is sent as both boarding and drop-off,
            // and no drop-off screen is opened.
            if ((!skipConfirmed)&&(mapView.isSameStopChecked())) {
                if (stopChoosed == null) {
                    String fieldError = getString(R.string.schoolbus_registerDropOff_noBusStopSchoosed);
                    mapView.showSnackbar(fieldError);
                    return;
                }

                mapView.setLoading(true, isDropOff, boardingStopChoosed != null);
                geocoder.sendTravelStudentInfo(students, driverIndex, driverBeans,
                        stopChoosed, stopChoosed);

            } else if (!isDropOff) {
                // The boarding instance opens a drop-off instance of itself, passing its stop
                // (null when skipped) and the unchanged presets, driver and students.
                Intent it = new Intent(this, SetBusStopController.class);
                it.putExtra("studentChoosed", students);
                it.putExtra("driverChoosed", driverIndex);
                it.putExtra("driverBeansChoosed", driverBeans);
                it.putExtra("busStopBoardingChoosed", stopChoosed);
                it.putExtra("isDropOffBusStop", true);
                it.putExtra("preBoardingStop", preBoardingStop);
                it.putExtra("preDropOffStop", preDropOffStop);
                startActivityForResult(it, 1);
            } else {
                // At least one of the two stops must exist; skipping both is rejected.
                if ((boardingStopChoosed == null) && (stopChoosed == null)) {
                    String fieldError = getString(R.string.schoolbus_registerDropOff_noBusStopSchoosed);
                    mapView.showSnackbar(fieldError);
                    return;
                }

                mapView.setLoading(true, true, boardingStopChoosed != null);
                geocoder.sendTravelStudentInfo(students, driverIndex, driverBeans,
                        boardingStopChoosed, stopChoosed);
            }
        }
    }

    /**
     * Prefers the location kept in AppSession; failing that, and only with fine-location
     * permission, tries the last known fix from the network provider, then GPS (each only if
     * enabled), then the passive provider.
     */
    public void useCurrentLocation() {
        Location l = AppSession.getInstance().getLocation();

        if(l==null) {
            LocationManager service = (LocationManager) this.getSystemService(this.LOCATION_SERVICE);

            // getting GPS status
            boolean isGPSEnabled = service.isProviderEnabled(LocationManager.GPS_PROVIDER);

            // getting network status
            boolean isNetworkEnabled = service.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            if(ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)== PackageManager.PERMISSION_GRANTED) {
                if (isNetworkEnabled)
                    l = service.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                if ((l == null) && (isGPSEnabled))
                    l = service.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                if (l == null)
                    l = service.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
            }
        }

        if(l != null) {
            LatLng me = new LatLng(l.getLatitude(), l.getLongitude());
            addresses = geocoder.reverseGeocode(me.latitude, me.longitude);
            showAddressResults();
        } else mapView.showSnackbar(getString(R.string.tv_without_localization));
    }

    public void setSelectedLocation(double lat, double longitude) {
        selectedLatLng = new LatLng(lat, longitude);
    }

    /**
     * Enables the device location layer on the map, then marks the resolved text at the selected
     * point if one exists.
     */
    public void onAddressResolved(String result) {
        geocoder.enableMyLocation(1, mapView.getMap());

        if(selectedLatLng != null) //location flagged
            markLocation(result, selectedLatLng.latitude, selectedLatLng.longitude);
    }

    public void searchAddress(String address) {
        // Removes platform line separators without adding spaces, so "Main St" and "Centre" on two
        // lines become "Main StCentre".
        address = address.replaceAll(System.getProperty("line.separator"), "");
        if(address.trim().equals("")) {
            mapView.showSnackbar(getString(R.string.schoolbus_info_checkBusStopAddress));
            return;
        }
        addresses = geocoder.searchAddress(address);
        showAddressResults();
    }

    /**
     * Does not set currentAddress; callers that apply a geocoded address set it themselves, so
     * isAddressChanged then sees the text as confirmed.
     */
    void markLocation(final String address, final double latitude, final double longitude) {
        selectedLatLng = new LatLng(latitude, longitude);
        mapView.addMarker(selectedLatLng, address);
        mapView.showSnackbar(getString(R.string.schoolbus_alertTitle_dragInfo));
    }

    @Override
    public void onError(String error, int code) {
        // The indefinite snackbar stays until its retry action calls submitBusStop again; the
        // loading state is switched off so the screen is usable meanwhile.
        Snackbar snackbar = Snackbar.make(findViewById(R.id.sv_data),
                getString(R.string.tv_erro_conectar), Snackbar.LENGTH_INDEFINITE)
                .setAction(getString(R.string.tv_erro_conectar_tentar_novamente),
                        new RetryClickListener(this)
                );
        snackbar.setActionTextColor(AppConstants.getColor2(this, R.color.ColorTextSnackBarButton));
        snackbar.show();
        mapView.setLoading(false, isDropOff, boardingStopChoosed!=null);
    }

    public void onSent(int code) {
        // Only code 1 counts as success; result 2 closes this screen and the screens that launched
        // it, while other codes leave it open with a generic error.
        if(code == 1) {
            setResult(2);
            finish();
        } else mapView.showSnackbar(getString(R.string.tv_erro_desconhecido));
    }
}
