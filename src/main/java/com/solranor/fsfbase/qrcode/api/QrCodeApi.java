/*
 * Requests a QR code for the signed-in user from the server and hands the outcome to a registered
 * Callback. loadQrCode builds a POST with the session token, an Android flag and the guardian ID.
 * It sends the POST through VolleyConnection with a QrCodeResponseHandler, which reads this
 * object's callback field when the reply arrives.
 */
package com.solranor.fsfbase.qrcode.api;

import android.app.Activity;

import com.solranor.fsfbase.util.AppSession;
import com.solranor.fsfbase.util.ServerUrl;
import com.solranor.fsfbase.util.VolleyConnection;

import java.util.ArrayList;

public class QrCodeApi {

    private final Activity activity;
    /**
     * Package-visible so QrCodeResponseHandler can reach it. Set it with setCallback before
     * loadQrCode, because the handler calls it without a null check.
     */
    Callback callback;

    public QrCodeApi(Activity activity) {
        this.activity = activity;
    }

    public void setCallback(Callback callback){
        this.callback = callback;
    }

    public void loadQrCode(){

        String url = ServerUrl.getServerUrl(activity.getBaseContext()) + "v1/validateAccessQrCode/generateQrCode";

        //Setup attribute
        ArrayList<String> attributeValues = new ArrayList<>();
        // The two lists are parallel: the value at each index is sent under the name at the same
        // index. Every add to one list must be matched by an add to the other.
        ArrayList<String> attributeName = new ArrayList<>();

        //Token
        attributeValues.add(AppSession.getInstance().getUser().getToken());
        attributeName.add("token");

        //Is Android
        attributeValues.add("1");
        attributeName.add("is_android");

        //Guardian ID
        attributeValues.add(AppSession.getInstance().getUser().getGuardianID());
        attributeName.add("guardian_id");

        VolleyConnection volleyConnection = new VolleyConnection(activity);
        volleyConnection.setToken(AppSession.getInstance().getUser().getToken());
        volleyConnection.setListener(new QrCodeResponseHandler(this));
        volleyConnection.post(url, attributeValues, attributeName);
    }

    /**
     * Implemented by the screen that shows the code. onQrCodeReady receives the server's return ID
     * and the HTML to render.
     */
    public interface Callback {
        void onStart();
        void onError();
        void onQrCodeReady(int returnID, String html);
    }
}
