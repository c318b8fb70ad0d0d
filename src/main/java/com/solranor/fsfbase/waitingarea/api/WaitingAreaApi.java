/*
 * Reports a scanned QR code to the server, together with whether the device is inside one of the
 * user's waiting areas. sendReadQrCode reads the last location from AppSession and classifies it
 * with checkWaitingAreas. It then posts the code, status, coordinates and guardian ID through
 * VolleyConnection. WaitingAreaResponseHandler parses the reply and calls this object's callback,
 * so setCallback must be called before sending.
 */
package com.solranor.fsfbase.waitingarea.api;

import android.app.Activity;
import android.location.Location;
import android.util.Log;

import app.banner.core.GeofenceChecker;

import com.galraria.fsf_library.Geofence.GeofenceManager;
import com.solranor.fsfbase.beans.WaitingAreaBeans;
import com.solranor.fsfbase.util.AppConstants;
import com.solranor.fsfbase.util.AppSession;
import com.solranor.fsfbase.util.ServerUrl;
import com.solranor.fsfbase.util.VolleyConnection;

import java.util.ArrayList;

public class WaitingAreaApi {

    private final Activity activity;
    /**
     * Package-visible for WaitingAreaResponseHandler, which uses it without a null check.
     */
    Callback callback;

    public WaitingAreaApi(Activity activity) {
        this.activity = activity;
    }

    public void setCallback(Callback callback){
        this.callback = callback;
    }

    /**
     * qrCode is sent under the field name "token". The session token is passed separately to the
     * connection through setToken.
     */
    public void sendReadQrCode(String qrCode){

        String url = ServerUrl.getServerUrl(activity.getBaseContext()) + "v1/qrCode/readQrCode";

        //Setup attribute
        ArrayList<String> attributeValues = new ArrayList<>();
        // Parallel lists: the value at each index is sent under the name at the same index, so
        // additions must stay paired.
        ArrayList<String> attributeName = new ArrayList<>();

        //Token
        attributeValues.add(qrCode);
        attributeName.add("token");

        Location location = AppSession.getInstance().getLocation();
        // With no location in the session, no geofence check runs and status, latitude and
        // longitude are all sent as "0".
        if(location != null){

            //Latitude / longitude
            int inside = checkWaitingAreas(location.getLatitude(), location.getLongitude());
            // checkWaitingAreas returns only 0 or 1. A 0, including the case of an empty
            // waiting-area list, maps to status 2.
            if(inside==1){

                //STATUS: 1 = INSIDE WAITING AREA, 2 = OUTSIDE WAITING AREA
                attributeValues.add("1");
                attributeName.add("status");
            }
            else{
                attributeValues.add("2");
                attributeName.add("status");
            }

            // String concatenation uses Double.toString, so a latitude of -20.5 is sent as
            // "-20.5".
            attributeValues.add(location.getLatitude() + "");
            attributeName.add("latitude");

            attributeValues.add(location.getLongitude() + "");
            attributeName.add("longitude");

        }
        else{
            //If is null set 0
            attributeValues.add("0");
            attributeName.add("status");

            attributeValues.add("0");
            attributeName.add("latitude");

            attributeValues.add("0");
            attributeName.add("longitude");

        }

        //Guardian ID
        attributeValues.add(AppSession.getInstance().getUser().getGuardianID());
        attributeName.add("guardian_id");

        VolleyConnection volleyConnection = new VolleyConnection(activity);
        volleyConnection.setToken(AppSession.getInstance().getUser().getToken());
        volleyConnection.setListener(new WaitingAreaResponseHandler(this));
        volleyConnection.post(url, attributeValues, attributeName);
    }

    /**
     * Returns 1 if the point lies inside at least one of the user's waiting areas, else 0. Each
     * area's stored latitude and longitude strings are parsed with Double.parseDouble. An area
     * whose values fail to parse, or whose check throws, is logged and skipped, so one bad entry
     * does not stop the rest. Once set to 1 the result is never reset, so a later area that is
     * outside does not undo an earlier match.
     */
    private int checkWaitingAreas(double homeLat, double homeLong){

        int retorno = 0;

        //Geofence
        GeofenceManager geofenceController = new GeofenceManager(activity.getApplicationContext());
        GeofenceChecker gf = new GeofenceChecker();
        boolean locationChanged = true;
        // The list is fetched from the session on every pass. A null list would throw here,
        // outside the try block.
        for(int i = 0; i < AppSession.getInstance().getUser().getWaitingArea().size(); i++) {

            try {

                //Get the geo position
                WaitingAreaBeans waitingAreaBeans = AppSession.getInstance().getUser().getWaitingArea().get(i);

                locationChanged = gf.isInsideGeofence(homeLat, homeLong,
                        Double.parseDouble(waitingAreaBeans.getLatitude()), Double.parseDouble(waitingAreaBeans.getLongitude()),
                        waitingAreaBeans.getDistance(), waitingAreaBeans.getName(), geofenceController);

                if(locationChanged){
                    retorno = 1;
                }
            }
            catch (Exception e){
                Log.i(AppConstants.getLogTag(), "Error with waiting areas latitude or longitude");
            }
        }

        return retorno;
    }

    /**
     * onSuccess receives only the return ID from the parsed server reply.
     */
    public interface Callback {
        void onStart();
        void onError();
        void onSuccess(int returnID);
    }
}
