/*
 * Wraps the platform Geocoder for forward and reverse address lookups, handles the fine-location
 * permission for the map's my-location layer, and posts students' bus stops to the server.
 * sendTravelStudentInfo builds the request and hands it to VolleyConnection with
 * TravelInfoCallback. That callback reports through the listener set with setListener, which must
 * be in place by the time the response arrives.
 */
package com.solranor.fsfbase.schoolbus.travel;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.GoogleMap;
import com.solranor.fsfbase.beans.SchoolBus.BusStop;
import com.solranor.fsfbase.beans.SchoolBus.DriverBeans;
import com.solranor.fsfbase.util.AppConstants;
import com.solranor.fsfbase.util.AppSession;
import com.solranor.fsfbase.util.ServerUrl;
import com.solranor.fsfbase.util.VolleyConnection;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TravelInfoHelper {


    private Activity activity;
    /**
     * Package-visible so TravelInfoCallback can read it; may be null, in which case results are
     * only logged.
     */
    TravelInfoListener listener;

    public TravelInfoHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns up to five matches for the query, or null when the lookup throws, for example with
     * no network. It blocks the calling thread while the geocoder works.
     */
    public List<Address> searchAddress(String query) {

        Geocoder gcd = new Geocoder(this.activity);
        List<Address> addr = null;
        try {
            addr = gcd.getFromLocationName(query, 5);
        } catch (Exception e) {
            Log.v(AppConstants.getLogTag(), "Error Getting Address =" + e.toString());
            return null;
        }
        if (addr == null) {
            return null;
        } else {
            return addr;
        }
    }

    /**
     * Same contract as searchAddress, but lists up to five addresses near the given coordinate.
     */
    public List<Address> reverseGeocode(double latitude, double longitude) {
        Geocoder gcd = new Geocoder(this.activity);
        List<Address> addr = null;
        try {
            addr = gcd.getFromLocation(latitude, longitude, 5);
        } catch (Exception e) {
            Log.v(AppConstants.getLogTag(), "Error Getting Address =" + e.toString());
            return null;
        }
        if (addr == null) {
            return null;
        } else {
            return addr;
        }

    }

    /**
     * Returns true only when fine location is already granted, after turning on the my-location
     * layer. Otherwise it starts the permission request with the given code and returns false, so
     * the caller must retry once the activity gets the permission result.
     */
    public boolean enableMyLocation(int LOCATION_PERMISSION_REQUEST_CODE, GoogleMap mMap) {
        if (ContextCompat.checkSelfPermission(
                this.activity, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this.activity,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    LOCATION_PERMISSION_REQUEST_CODE);
        } else {
            mMap.setMyLocationEnabled(true);
            return true;
        }

        return false;
    }

    /**
     * Sends one JSON entry per student, taking e[3] as its idFSF, so each array needs at least
     * four items. When driverId is -1, the DriverBeans details go to addDriver. Any other id is
     * sent alone to addTravelStudentInfo.
     */
    public void sendTravelStudentInfo(ArrayList<String[]> studentsInfo, int driverId, DriverBeans DriverBeans, BusStop stopGoing, BusStop stopReturning) {
        String url = "";
        // Get all information
        JSONArray infoData = new JSONArray();

        JSONObject student;
        // Every student gets the same stops; stopGoing and stopReturn are added only for non-null
        // stops.
        for (String[] e : studentsInfo) {
            student = new JSONObject();
            try {
                student.put("idFSF", e[3]);
                if (stopGoing != null) {
                    JSONObject goingStop = new JSONObject();
                    goingStop.put("name", stopGoing.getName());
                    goingStop.put("address", stopGoing.getAddress());
                    goingStop.put("latitude", stopGoing.getLatitude());
                    goingStop.put("longitude", stopGoing.getLongitude());
                    student.put("stopGoing", goingStop);
                }
                if (stopReturning != null) {
                    JSONObject returnStop = new JSONObject();
                    returnStop.put("name", stopReturning.getName());
                    returnStop.put("address", stopReturning.getAddress());
                    returnStop.put("latitude", stopReturning.getLatitude());
                    returnStop.put("longitude", stopReturning.getLongitude());
                    student.put("stopReturn", returnStop);
                }

            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            // Added even when a put failed, so the entry then holds only the fields written before
            // the exception.
            infoData.put(student);
        }

        JSONObject finalInfo = new JSONObject();
        try {
            finalInfo.put("students", infoData);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // keys and value are parallel lists, with item i of value sent under item i of keys, so
        // they must be added in pairs; driverId 12 gives keys [infoData, driverID] and values
        // [json, "12"].
        ArrayList<String> value = new ArrayList<>();
        ArrayList<String> keys = new ArrayList<>();
        Log.v(AppConstants.getLogTag(), "Send Info =" + finalInfo.toString());
        value.add(finalInfo.toString());
        keys.add("infoData");

        String urlPart = "v1/guardianSB/";
        if (driverId != -1) {
            url = ServerUrl.getServerUrl(activity.getBaseContext()) + urlPart + "addTravelStudentInfo";
            value.add(driverId + "");
            keys.add("driverID");
        } else {
            value.add(DriverBeans.getName());
            keys.add("name");

            value.add(DriverBeans.getEmail());
            keys.add("email");

            value.add(DriverBeans.getPhone());
            keys.add("phone");

            value.add(DriverBeans.getCarModel());
            keys.add("carModel");

            value.add(DriverBeans.getCarColor());
            keys.add("carColor");

            value.add(DriverBeans.getCarPlate());
            keys.add("carPlate");

            // On the new-driver path temporary is always sent as "0".
            value.add("0");
            keys.add("temporary");

            url = ServerUrl.getServerUrl(activity.getBaseContext()) + urlPart + "addDriver";
        }


        VolleyConnection vl = new VolleyConnection(this.activity);
        // Needs a logged-in user in AppSession, whose token authenticates the request.
        vl.setToken(AppSession.getInstance().getUser().getToken());
        vl.setListener(new TravelInfoCallback(this));
        vl.post(url, value, keys);

    }

    //region ================== Listeners ===============

    public interface TravelInfoListener {
        void onSent(int result);

        void onError(String error, int status);
    }

    //endregion

    //region ================== Set Listeners ===============

    public void setListener(TravelInfoListener listener) {
        this.listener = listener;
    }

    //endregion

}
