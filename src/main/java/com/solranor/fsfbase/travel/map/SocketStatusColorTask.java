/*
 * Runs on the UI thread to recolour the socket status circle to match the status last stored on
 * the map view. Each listed status maps to one colour resource, and the chosen colour is written
 * into the circle's background drawable.
 */
package com.solranor.fsfbase.travel.map;

import android.graphics.drawable.GradientDrawable;

import com.solranor.fsfbase.util.AppConstants;
import com.solranor.fsfbase.util.SocketManager;
import com.solranor.fsfmaplebearcampogrande.R;

class SocketStatusColorTask implements Runnable{

    final TravelMapView mapView;

    SocketStatusColorTask(TravelMapView mapView){
        this.mapView = mapView;
    }

    @Override
    public void run() {
        // The circle's background must be a GradientDrawable or this cast throws.
        GradientDrawable drawable = (GradientDrawable)mapView.statusCircle.getBackground();
        // A status that matches no case keeps 0, which as an ARGB colour is fully transparent, so
        // the circle's fill becomes invisible.
        int color = 0;

        switch (mapView.socketStatus){
            case -6:
                color = AppConstants.getColor2(mapView.activity, R.color.ColorSocketMessageReceived);
                break;
            case -5:
                color = AppConstants.getColor2(mapView.activity, R.color.ColorSocketSendInfo);
                break;
            case SocketManager.STATUS_ERROR:
                color = AppConstants.getColor2(mapView.activity, R.color.ColorSocketError);
                break;
            case SocketManager.STATUS_CLOSED:
                color = AppConstants.getColor2(mapView.activity, R.color.ColorSocketClose);
                break;
            case SocketManager.STATUS_CONNECT:
                color = AppConstants.getColor2(mapView.activity, R.color.ColorSocketOpen);
                break;
            case SocketManager.STATUS_CONNECTING:
                color = AppConstants.getColor2(mapView.activity, R.color.ColorSocketIsOpenning);
                break;
        }

        drawable.setColor(color);
    }
}
