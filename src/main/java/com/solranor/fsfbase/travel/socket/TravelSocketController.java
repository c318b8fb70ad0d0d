/*
 * Manages the guardian's live location socket for one travel and turns its messages into map
 * listener calls. start creates the socket manager and registers with the server, sending the
 * school name, token and travel IDs as JSON; this object then receives the socket callbacks.
 * refreshMapMarkers adds one bus marker and two stop markers for each list entry of the current
 * travel, and onData moves those bus markers by counting the same entries in the same order. Every
 * step is also appended to a per-day log file.
 */
package com.solranor.fsfbase.travel.socket;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.solranor.fsfbase.beans.SchoolBus.RegisterSocketBeans;
import com.solranor.fsfbase.beans.SchoolBus.SocketUpdateBeans;
import com.solranor.fsfbase.beans.SchoolBus.TravelBeans;
import com.solranor.fsfbase.util.AppConstants;
import com.solranor.fsfbase.util.AppSession;
import com.solranor.fsfbase.util.ServerUrl;
import com.solranor.fsfbase.util.SocketManager;
import com.solranor.fsfbase.util.StorageHelper;

import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TravelSocketController implements SocketManager.SocketCallback {

    private SocketManager geoFenceSocket;
    private TravelMapListener mapListener;
    private Activity activity;
    private int travelId;
    /**
     * Index into the session travel list of the entry whose bus the camera follows, taken from the
     * launching intent.
     */
    private int travelPosition;
    /**
     * Set while logMessage is recording its own write failure, to stop that recording from
     * recursing.
     */
    private boolean loggingFailure;

    public TravelSocketController(Activity activity) {
        this.activity = activity;
    }

    //Listener that receives the map updates
    public interface TravelMapListener {
        void showBusMarker(double lat, double lon, String line, String driverName, boolean focusOnBus);

        void addStopMarker(double lat, double lon, String title);

        void updateBusMarker(SocketUpdateBeans socketUpdateBeans, int i, boolean focusOnBus);

        void onSocketStatusChanged(int status);
    }

    //Create socket connection
    private void registerSocket() {

        // Drops any earlier connection before registering again; geoFenceSocket must already
        // exist, so start has to run first.
        geoFenceSocket.disconnect();
        logMessage("Openning Socket ");

        StorageHelper storageHelper = new StorageHelper();
        RegisterSocketBeans registerSocketBeans = new RegisterSocketBeans();
        registerSocketBeans.setAction("registerGuardian");

        // The school name is the last non-empty path segment of the server URL: "a/b/school" and
        // "a/b/school/" both give "school", because split drops trailing empty strings.
        String u[] = ServerUrl.getServerUrl(activity.getBaseContext()).split("/");
        registerSocketBeans.setSchoolName(u[u.length - 1]);

        // Joins travel IDs with ", " while skipping only consecutive repeats, so IDs 5, 5, 7, 5
        // give "5, 7, 5". Because lastTravelID starts at 0, leading entries with ID 0 are left
        // out.
        String travels = "";
        int lastTravelID = 0;
        for (TravelBeans travel : AppSession.getInstance().getTravelList()) {
            if (lastTravelID != travel.getTravelID()) {
                if (!travels.equals("")) {
                    travels += ", ";
                }
                travels += travel.getTravelID();
                lastTravelID = travel.getTravelID();
            }
        }

        String token = AppSession.getInstance().getUser().getToken();
        registerSocketBeans.setToken(token);
        registerSocketBeans.setTravelID(travels);

        String jsonParam = new Gson().toJson(registerSocketBeans);
        //Keep the token out of the logs
        String logParam = (token != null && !token.isEmpty()) ? jsonParam.replace(token, "***") : jsonParam;
        Log.i(AppConstants.getLogTag(), "Param Socket: " + logParam);
        logMessage("Sending Socket " + logParam);

        // Passing this makes the socket deliver its status, data, message and error callbacks to
        // this controller.
        geoFenceSocket.connect(jsonParam, this);
    }

    //Start socket
    public void start(int travelId) {
        travelPosition = activity.getIntent().getIntExtra("position", 0);
        this.travelId = travelId;

        logMessage("FSF - TravelController Screen");
        geoFenceSocket = new SocketManager(activity);
        registerSocket();
    }

    //Update markers on google maps
    public void refreshMapMarkers() {
        int schoolBusModel = AppSession.getInstance().getUser().getSettings().getSchoolBusModel();

        // Matching entries are visited in list order, so the Nth matching entry owns the Nth bus
        // marker added here; onData depends on that order and on the list staying the same between
        // the two passes.
        for (int i = 0; i < AppSession.getInstance().getTravelList().size(); i++) {
            TravelBeans travel = AppSession.getInstance().getTravelList().get(i);

            if (travel.getTravelID() == travelId) {
                if (mapListener != null) {
                    String line = travel.getBusLineName();

                    if (schoolBusModel == 0) {
                        line = travel.getBusLineName();
                    }

                    //Show bus maker
                    mapListener.showBusMarker(travel.getLastLatitudeBus(), travel.getLastLongitudeBus(), line, travel.getDriverName(), i == travelPosition);

                    //Boarding stop
                    mapListener.addStopMarker(travel.getBoardLatitude(), travel.getBoardLongitude(), travel.getBoardName());

                    //Landing stop
                    mapListener.addStopMarker(travel.getLandLatitude(), travel.getLandLongitude(), travel.getLandName());
                }
            }
        }
    }

    //On error
    @Override
    public void onError(int i) {
        Log.i(AppConstants.getLogTag(), "errorCode:" + i);
        logMessage("Socket Error = " + i);
    }

    //On status result
    @Override
    public void onStatus(int status) {
        // Without a listener, the status is dropped and not logged.
        if (mapListener != null) {
            logMessage("Change Socket Status = " + status);
            mapListener.onSocketStatusChanged(status);
        }
    }

    //Socket close
    public void closeSocket() {
        geoFenceSocket.disconnect();
    }

    //Default socket message
    @Override
    public void onMessage(String s) {
        logMessage("On Socket response  " + s);
    }

    //On new Location information from socket
    @Override
    public void onData(String s) {
        logMessage("On Socket response  " + s);

        Gson gson = new Gson();
        SocketUpdateBeans socketUpdateBeans = gson.fromJson(s, SocketUpdateBeans.class);

        // Example: with entries whose IDs are 9, 4, 9 and a travelId of 9, the first and third
        // entries get marker indexes 0 and 1, the same order in which refreshMapMarkers added
        // their bus markers; the camera follows only when i equals travelPosition.
        int markerIndex = 0;
        for (int i = 0; i < AppSession.getInstance().getTravelList().size(); i++) {
            TravelBeans travel = AppSession.getInstance().getTravelList().get(i);

            if (travel.getTravelID() == travelId) {
                // Travel ID 0 or below never moves a marker. Bus markers exist only for this
                // travel's entries, added in list order, so markerIndex counts those entries.
                if (travel.getTravelID() == socketUpdateBeans.getTravelID() && socketUpdateBeans.getTravelID() > 0) {
                    if (mapListener != null) {
                        mapListener.updateBusMarker(socketUpdateBeans, markerIndex, i == travelPosition);
                    }
                }
                markerIndex++;
            }
        }


    }

    //Append a message to the daily log file
    private void logMessage(String message) {
        try {
            Log.v(AppConstants.getLogTag(), message);

            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());

            String m = "\n[" + time + "] : " + message;
            // The date part of the timestamp names the file, so each calendar day appends to its
            // own "<date>_log_location.log" file in app-private storage.
            String enviroment = time.split(" ")[0];
            final String filename = enviroment + "_log_location." + "log";
            FileOutputStream stream = activity.getApplicationContext().openFileOutput(filename, Context.MODE_APPEND);
            stream.write(m.getBytes());
            stream.close();

        } catch (Exception e) {
            Log.e(AppConstants.getLogTag(), "Erro ao gravar arquivo de texto");
            Log.v(AppConstants.getLogTag(), "makeGeofenceLog Exception = " + e.toString());
            // The failure is written once; a failure while writing it is not written again.
            if (!loggingFailure) {
                loggingFailure = true;
                try {
                    logMessage("makeGeofenceLog Exception = " + e.toString());
                } finally {
                    // Cleared in finally so that a later, separate failure can be recorded again.
                    loggingFailure = false;
                }
            }
        }
    }

    /**
     * Until a listener is set, status changes and marker updates are dropped.
     */
    public void setMapListener(TravelMapListener mapListener) {
        this.mapListener = mapListener;
    }
}
