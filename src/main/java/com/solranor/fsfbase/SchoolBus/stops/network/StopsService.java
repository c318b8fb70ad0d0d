/*
 * Starts the authenticated request for the guardian's student stops and offers two device actions:
 * placing a phone call and composing an email. loadStudentStops hands the connection a
 * StopsResponseHandler wrapping this service, so results arrive through the listener given to
 * setListener. That listener has to be set before the response returns.
 */
package com.solranor.fsfbase.schoolbus.stops.network;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.solranor.fsfbase.beans.SchoolBus.StudentStopsBeans;
import com.solranor.fsfbase.util.AppSession;
import com.solranor.fsfbase.util.ServerUrl;
import com.solranor.fsfbase.util.VolleyConnection;

import java.util.ArrayList;

public class StopsService {

    public interface StopsListener {
        void onSuccess(ArrayList<StudentStopsBeans> students);
        void onError(String message, int status);
    }

    /**
     * Package-private so StopsResponseHandler can read it; while it is null, responses are
     * ignored.
     */
    StopsListener listener;

    public void loadStudentStops(Context context) {

        // The endpoint is posted with no form parameters; both lists stay empty and the session
        // token identifies the user.
        ArrayList<String> parametersNames = new ArrayList<>();
        ArrayList<String> parametersValues = new ArrayList<>();

        String url = ServerUrl.getServerUrl(context)+ "v1/guardianSB/getStudentStops";

        VolleyConnection connection = new VolleyConnection(context);

        connection.setToken(AppSession.getInstance().getUser().getToken());
        connection.setListener(new StopsResponseHandler(this));
        connection.post(url,parametersNames,parametersValues);
    }

    /**
     * Returns true only when the call intent was started; if CALL_PHONE is not yet granted it
     * requests it and returns false, so the caller must retry once the permission result for the
     * same requestCode arrives.
     */
    public boolean callPhone(Activity activity, int requestCode, String phoneNumber){
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.CALL_PHONE},
                    requestCode);

        } else {

            Intent phoneIntent = new Intent(Intent.ACTION_CALL);
            phoneIntent.setData(Uri.parse("tel:" + phoneNumber));
            activity.startActivity(phoneIntent);
            return true;

        }
        return false;
    }

    public void sendEmail(Activity activity, String email){
        // Subject and body are left blank; ACTION_SENDTO with a mailto URI limits the chooser to
        // apps that handle email.
        Uri uri = Uri.parse("mailto:"+email+"?subject=" + "" + "&body=" + "" );
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(uri);
        activity.startActivity(Intent.createChooser(emailIntent, "Send email"));
    }

    public void setListener(StopsListener listener) {
        this.listener = listener;
    }

}
