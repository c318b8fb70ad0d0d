/*
 * Sends the guardian's school-bus requests and starts device actions. fetchAvailableDrivers and
 * addTravelStudents build form fields, attach the session user's token and post through
 * VolleyConnection. The answer arrives later in DriversResponseListener or DefaultJsonListener,
 * which read the package-private listener field and call the matching ResultListener method.
 * callPhone and sendEmail start system intents from the activity passed to them.
 */
package com.solranor.fsfbase.transport.driver.controller;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.solranor.fsfbase.beans.SchoolBus.DriverBeans;
import com.solranor.fsfbase.util.AppConstants;
import com.solranor.fsfbase.util.AppSession;
import com.solranor.fsfbase.util.ServerUrl;
import com.solranor.fsfbase.util.VolleyConnection;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GuardianBusController {
    private Activity activity;
    /**
     * Package-private so the response listeners in this package can call it; it may be null, and
     * they check for that.
     */
    ResultListener listener;

    public GuardianBusController(Activity activity){
        this.activity = activity;
    }

    /**
     * Callbacks for the two requests: one success and one error method each, with the error
     * methods receiving the Volley message and the HTTP status.
     */
    public interface ResultListener{
        void  onDriversLoaded(ArrayList<DriverBeans> driverBeans);

        void onDriversError(String message, int errorCode);

        void onTravelAdded(int idTravel);

        void onAddTravelError(String message, int errorCode);
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    public void fetchAvailableDrivers(String studentID) {

        ArrayList<String> params = new ArrayList<>();
        ArrayList<String> values = new ArrayList<>();

        Log.v(AppConstants.getLogTag(), "Send Info =" + studentID);
        // The first list carries the value and the second its field name, the same pairing that
        // addTravelStudents uses.
        params.add(studentID);
        values.add("studentID");

        String url = ServerUrl.getServerUrl(activity.getBaseContext()) + "v1/guardianSB/getAvailableDrivers";

        VolleyConnection volleyConnection = new VolleyConnection(activity);
        volleyConnection.setToken(AppSession.getInstance().getUser().getToken());
        volleyConnection.setListener(new DriversResponseListener(this));
        volleyConnection.post(url, params, values);

    }

    public void addTravelStudents(ArrayList<String[]> infoStudents){
        JSONArray params = new JSONArray();
        // Each entry must have at least four elements, and only index 3 is sent, as idFSF; for
        // example, {"a","b","c","42"} becomes {"idFSF":"42"}.
        for (String[] string : infoStudents) {
            JSONObject student = new JSONObject();
            try {
                student.put("idFSF", string[3]);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            params.put(student);
        }
        // The array is wrapped as {"students":[...]} and sent as a single string field named
        // infoData, alongside driverID set to -1.
        JSONObject postData = new JSONObject();
        try {
            postData.put("students", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ArrayList<String> formDataParams = new ArrayList<>();
        ArrayList<String> formDataValues = new ArrayList<>();

        Log.v(AppConstants.getLogTag(), "Send Info =" + postData.toString());
        formDataParams.add(postData.toString());
        formDataValues.add("infoData");

        formDataParams.add("-1");
        formDataValues.add("driverID");

        String url = ServerUrl.getServerUrl(activity.getBaseContext()) + "v1/guardianSB/addTravelStudentInfo";

        VolleyConnection volleyConnection = new VolleyConnection(activity);
        volleyConnection.setToken(AppSession.getInstance().getUser().getToken());
        volleyConnection.setListener(new DefaultJsonListener(this));
        volleyConnection.post(url, formDataParams, formDataValues);
    }

    public boolean callPhone(Activity activity, int requestCode, String numberPhone) {
        // Without CALL_PHONE granted, it only requests the permission under requestCode and
        // returns false; no call is placed, and the result arrives in the activity's permission
        // callback.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, requestCode);
            return false;
        } else {
            // ACTION_CALL places the call directly rather than opening the dialer, which is why
            // the permission check above is needed.
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse("tel:" + numberPhone));
            activity.startActivity(callIntent);
            return true;
        }
    }

    public void sendEmail(Activity activity, String emailAddress){
        // Subject and body are left empty; ACTION_SENDTO with a mailto URI limits the chooser to
        // apps that handle email.
        String uriText = "mailto:" + emailAddress + "?subject=" + "" + "&body=";
        Uri uri = Uri.parse(uriText);
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
        sendIntent.setData(uri);
        activity.startActivity(Intent.createChooser(sendIntent, "Send email"));
    }
}
