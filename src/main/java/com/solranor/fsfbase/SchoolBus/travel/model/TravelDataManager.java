package com.solranor.fsfbase.schoolbus.travel.model;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.solranor.fsfbase.beans.SchoolBus.TravelBeans;
import com.solranor.fsfbase.util.AppSession;
import com.solranor.fsfbase.util.ServerUrl;
import com.solranor.fsfbase.util.VolleyConnection;

import java.util.ArrayList;

/**
 * Loads travels for the user in the session and starts calls to drivers.
 */
public class TravelDataManager {

    public static interface TravelDataListener {

        public void onTravelsLoaded(ArrayList<TravelBeans> travels);

        public void onError(String message, int reason);
    }

    /**
     * Package-private so TravelLoadCallback can read it. It is null until setListener is called.
     */
    TravelDataListener listener;

    public void loadTravels(Context ctx) {

        ArrayList<String> Keys = new ArrayList<>();
        ArrayList<String> Values = new ArrayList<>();

        // ***** Url para requisição de dados.
        String sUrlRequest = ServerUrl.getServerUrl(ctx) + "v1/guardianSB/getTravels";

        // Cria o controle de conexão.
        VolleyConnection connection = new VolleyConnection(ctx);
        // The request sends no form fields. It is identified only by the session user's token.
        connection.setToken(AppSession.getInstance().getUser().getToken());

        connection.setListener(new TravelLoadCallback(this));

        // Conecta com o servidor
        connection.post(sUrlRequest, Keys, Values);
    }

    /**
     * Call phone.
     *
     * @param driverPhone driver phone
     * @return true if the call was started, false if the permission was requested
     */
    public boolean callDriver(Activity activity, int requestCode, String driverPhone) {
        // ***** Check if the user has permission to make Phone Call By Intent
        if ( ContextCompat.checkSelfPermission( activity, Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            // Request the permission.
            ActivityCompat.requestPermissions(
                    activity,
                    new String[]{Manifest.permission.CALL_PHONE},
                    requestCode);

            // The outcome of the request comes back through onRequestPermissionsResult with this
            // requestCode. The caller must keep whatever it needs to retry.
            return false;
        }
        // ***** Permissions granted already! Go with the call...
        else {
            // ACTION_CALL dials directly without the dialer screen, which is why CALL_PHONE is
            // checked first.
            Intent callIntent = new Intent(android.content.Intent.ACTION_CALL);
            callIntent.setData(Uri.parse("tel:" + driverPhone));
            activity.startActivity(callIntent);

            return true;
        }
    }

    public void setListener(TravelDataListener listener) {
        this.listener = listener;
    }

}
