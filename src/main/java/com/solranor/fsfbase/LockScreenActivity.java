package com.solranor.fsfbase;

import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.solranor.fsfbase.beans.WaitingAreaBeans;
import com.solranor.fsfbase.util.AppConstants;
import com.solranor.fsfbase.util.AppSession;
import com.solranor.fsfbase.util.ServerUrl;
import com.solranor.fsfmaplebearcampogrande.R;
import com.solranor.applink.AppLinkBaseActivity;

import java.util.ArrayList;

/**
 * Full-screen map of the user's waiting areas with back navigation disabled; it closes through
 * closeScreen.
 */
public class LockScreenActivity extends AppLinkBaseActivity implements LocationListener,OnMapReadyCallback {

    private GoogleMap map;
    private ArrayList<WaitingAreaBeans> waitingAreas;
    /**
     * Static handle to the live screen, set in onCreate and cleared in onDestroy; getInstance
     * returns null while no lock screen exists.
     */
    private static LockScreenActivity instance;

    /**
     * Draws a marker for every call, but stores the area and draws its circle only when no stored
     * area has the same coordinate strings. Requires map to be set, so it is only called from
     * onMapReady.
     */
    private void addWaitingAreaMarker(WaitingAreaBeans waitingAreaBeans) {
        try {
            // A coordinate that does not parse throws here, before any marker is added; the catch
            // below logs it and skips this area.
            double latitude = Double.parseDouble(waitingAreaBeans.getLatitude());
            double longitude = Double.parseDouble(waitingAreaBeans.getLongitude());

            Log.i(AppConstants.getLogTag(), waitingAreaBeans.getName());

            MarkerOptions marker = new MarkerOptions().position(new LatLng(latitude, longitude)).title(waitingAreaBeans.getName());
            // Changing marker icon
            marker.icon(BitmapDescriptorFactory.fromResource(R.drawable.ponto_mapa));
            // adding marker
            this.map.addMarker(marker);

            // only store the area and draw its circle if it is not in the list yet
            boolean markerNotExistent = true;
            // An empty list takes the area here and leaves markerNotExistent true, so the block
            // below adds it a second time; the duplicate check only guards lists that already hold
            // entries.
            if (waitingAreas.size() == 0) {
                waitingAreas.add(waitingAreaBeans);
            } else {
                for (int i = 0; i < waitingAreas.size(); i++) {
                    // Duplicates are detected by exact string equality of the coordinates, so
                    // "-20.5" and "-20.50" count as different areas.
                    if (waitingAreas.get(i).getLatitude().equals(waitingAreaBeans.getLatitude()) && waitingAreas.get(i).getLongitude().equals(waitingAreaBeans.getLongitude())){
                        markerNotExistent = false;
                    }
                }
            }

            if (markerNotExistent) {
                waitingAreas.add(waitingAreaBeans);
            }

            if (markerNotExistent) {
                CircleOptions circleOptions = new CircleOptions();
                // ARGB value: alpha 0x30 gives a mostly transparent fill over the map.
                circleOptions.fillColor(0x30006940);
                circleOptions.strokeWidth(0);
                // The circle radius in metres is the waiting area's own distance.
                circleOptions.center(new LatLng(latitude, longitude)).radius(waitingAreaBeans.getDistance());
                map.addCircle(circleOptions);
            }
        } catch (Exception e) {
            Log.v(AppConstants.getLogTag(), "Exception e=" + e.toString());
        }
    }

    public static LockScreenActivity getInstance() {
        return instance;
    }

    public void closeScreen() {
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_lockscreen);

        instance = this;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(AppConstants.getColor2(this, R.color.ColorFSFBackgroundAppBar));
        }

        try {
            LocationManager locationManager = (LocationManager) this.getSystemService(LOCATION_SERVICE);
            this.waitingAreas = new ArrayList<>();
            Location location = null;
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                // Getting Current Location
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                AppSession.getInstance().setLocation(location);
                if (location != null) {
                    // Map is still null here because getMapAsync has not run, so updateMyLocation
                    // does nothing yet and only the session location is updated.
                    onLocationChanged(location);
                }
                // Updates every 20 seconds at minimum, with 0 metres minimum distance, from both
                // providers into onLocationChanged.
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 20000, 0, this);
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 20000, 0, this);
            }

            MapFragment mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
            mapFragment.getMapAsync(this);

            // Center the map on the last known location, if there is one
            if (location != null){
                AppSession.getInstance().setLocation(location);
                updateMyLocation(location);
            }
        } catch (Exception e) {
            Log.v(AppConstants.getLogTag(), "Exception e=" + e.toString());
        }

        Log.v(AppConstants.getLogTag(), "Create Show LockScreen");
    }

    /**
     * Left empty so the back key cannot leave the lock screen.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public void onDestroy() {
        instance = null;
        ((LocationManager) getSystemService(LOCATION_SERVICE)).removeUpdates(this);

        super.onDestroy();
    }

    @Override
    public void onLocationChanged(Location location) {
        AppSession.getInstance().setLocation(location);
        updateMyLocation(location);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.map = googleMap;

        UiSettings setting = this.map.getUiSettings();
        // The map is display-only: no pan, zoom or tilt by the user.
        setting.setAllGesturesEnabled(false);
        this.map.getUiSettings().setZoomControlsEnabled(false);
        // set waiting areas
        for(int i = 0; i<AppSession.getInstance().getUser().getWaitingArea().size(); i++){
            addWaitingAreaMarker(AppSession.getInstance().getUser().getWaitingArea().get(i));
        }
    }

    private void updateMyLocation(Location location) {
        // Enabling MyLocation Layer of Google Map
        if (map != null) {
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                map.setMyLocationEnabled(true);
                // Getting latitude of the current location
                double latitude = location.getLatitude();

                // Getting longitude of the current location
                double longitude = location.getLongitude();

                // Creating a LatLng object for the current location
                LatLng latLng = new LatLng(latitude, longitude);

                // Showing the current location in Google Map
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
            }
        }
    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }
}
