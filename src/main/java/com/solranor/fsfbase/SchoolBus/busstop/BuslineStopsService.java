/*
 * Sends the two school-bus requests behind the stop screens. requestBuslines fetches the bus lines
 * for the going or return trip, and sendSelectedStops saves chosen stops for a list of students.
 * Each call builds a new VolleyConnection carrying the session user's token, posts form fields
 * matched by index between a values list and a names list, and gives the reply to a response
 * handler. The handlers report to the one listener set through setListener. Replies arrive
 * asynchronously, so set the listener before starting a request; with none set, the handlers skip
 * their callbacks.
 */
package com.solranor.fsfbase.schoolbus.busstop;

import android.app.Activity;
import android.util.Log;

import com.solranor.fsfbase.beans.SchoolBus.BuslineStops;
import com.solranor.fsfbase.util.AppConstants;
import com.solranor.fsfbase.util.AppSession;
import com.solranor.fsfbase.util.ServerUrl;
import com.solranor.fsfbase.util.VolleyConnection;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BuslineStopsService {

    /**
     * BuslinesResponseHandler reads this field to finish the activity when the server returns the
     * custom error code.
     */
    Activity activity;
    /**
     * Null until setListener is called; both handlers check it before each callback.
     */
    BuslineStopsCallback listener;

    public BuslineStopsService(final Activity activity) {
        this.activity = activity;
    }

    /**
     * Sends isReturnBuslines as "1" for the return trip and "0" for the going trip.
     */
    public void requestBuslines(final boolean isReturn) {
        final ArrayList<String> connectionValues = new ArrayList<>();
        final ArrayList<String> connectionNames = new ArrayList<>();
        connectionValues.add(isReturn ? "1" : "0");
        connectionNames.add("isReturnBuslines");

        final String url = ServerUrl.getServerUrl(activity.getBaseContext()) + "v1/guardianSB/getSchoolBuslines";
        final VolleyConnection connection = new VolleyConnection(activity);
        connection.setToken(AppSession.getInstance().getUser().getToken());
        connection.setListener(new BuslinesResponseHandler(this));
        connection.post(url, connectionValues, connectionNames);
    }

    /**
     * Every student gets the same going and return stop IDs, and each array must hold at least
     * four entries because index 3 is read. Example: two arrays with "A" and "B" at index 3 and
     * stops 7 and 9 produce
     * {"students":[{"idFSF":"A","buslineStopIDGoing":7,"buslineStopIDReturn":9},{"idFSF":"B","buslineStopIDGoing":7,"buslineStopIDReturn":9}]}.
     */
    public void sendSelectedStops(final ArrayList<String[]> students, final int goingStopId, final int returningStopId) {
        final JSONArray studentsArray = new JSONArray();

        for (String[] student : students) {

            final JSONObject tmpStudent = new JSONObject();
            try {
                tmpStudent.put("idFSF", student[3]);
                tmpStudent.put("buslineStopIDGoing", goingStopId);
                tmpStudent.put("buslineStopIDReturn", returningStopId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            studentsArray.put(tmpStudent);
        }

        final JSONObject infoData = new JSONObject();
        try {
            infoData.put("students", studentsArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        final ArrayList<String> connectionValues = new ArrayList<>();
        final ArrayList<String> connectionNames = new ArrayList<>();

        Log.v(AppConstants.getLogTag(), "Send Info =" + infoData.toString());
        // The whole JSON document travels as the single form field infoData.
        connectionValues.add(infoData.toString());
        connectionNames.add("infoData");

        final String url = ServerUrl.getServerUrl(activity.getBaseContext()) + "v1/guardianSB/setBuslinesChoosed";
        final VolleyConnection connection = new VolleyConnection(activity);
        connection.setToken(AppSession.getInstance().getUser().getToken());
        connection.setListener(new BuslineSetResponseHandler(this));
        connection.post(url, connectionValues, connectionNames);
    }

    public void setListener(BuslineStopsCallback listener) {
        this.listener = listener;
    }

    /**
     * onStopsLoaded and onError answer requestBuslines; onSaveSuccess and onSaveError answer
     * sendSelectedStops.
     */
    public interface BuslineStopsCallback {
        void onStopsLoaded(ArrayList<BuslineStops> stops);
        void onError(String message, int code);
        void onSaveSuccess(int code);
        void onSaveError(String message, int code);
    }
}
