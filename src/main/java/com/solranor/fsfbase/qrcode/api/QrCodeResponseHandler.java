/*
 * Turns the outcome of the QR code request into calls on the owning QrCodeApi's callback. A
 * successful body is logged and parsed with Gson into GetQrCodeGeneratorInfo, and its return ID
 * and HTML are forwarded. Any exception while parsing or reading fields is reported as onError
 * instead. Network failures are logged by kind and also end in onError.
 */
package com.solranor.fsfbase.qrcode.api;

import android.util.Log;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.solranor.fsfbase.beans.QrCodeGenerator.GetQrCodeGeneratorInfo;
import com.solranor.fsfbase.util.AppConstants;
import com.solranor.fsfbase.util.VolleyConnection;

class QrCodeResponseHandler implements VolleyConnection.ConnectionCallback {

    final QrCodeApi owner;

    QrCodeResponseHandler(QrCodeApi owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String response) {
        Log.i(AppConstants.getLogTag(), response);

        try {

            // If the body is not valid JSON, or getInfoReturn gives null, the exception is caught
            // below and turned into onError.
            GetQrCodeGeneratorInfo getQrCodeGeneratorInfo = new Gson().fromJson(response, GetQrCodeGeneratorInfo.class);

            owner.callback.onQrCodeReady(getQrCodeGeneratorInfo.getInfoReturn().getReturnID(), getQrCodeGeneratorInfo.getWebviewQrCode());
        }
        catch (Exception e){
            e.printStackTrace();
            owner.callback.onError();
        }
    }

    @Override
    public void onStart() {
        Log.i(AppConstants.getLogTag(), "Connection Start!");
        owner.callback.onStart();
    }

    @Override
    public void onError(int requestID, VolleyError error) {
        // Codes -1 to -5 are logged with the matching error name. Any other id skips logging but
        // still reaches onError.
        if(requestID==-1){
            Log.d(AppConstants.getLogTag(), "VolleyConnection TimeoutError");
        }else if (requestID==-2){
            Log.d(AppConstants.getLogTag(), "VolleyConnection NoConnectionError");
        }else if(requestID==-3){
            Log.d(AppConstants.getLogTag(), "VolleyConnection AuthFailureError");
        }else if(requestID==-4){
            Log.d(AppConstants.getLogTag(), "VolleyConnection ServerError");
        }else if(requestID==-5){
            Log.d(AppConstants.getLogTag(), "VolleyConnection ParseError");
        }

        owner.callback.onError();
    }
}
