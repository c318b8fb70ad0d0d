/*
 * Runs on the UI thread to move an existing bus marker to the coordinates carried by a socket
 * update, optionally recentring the camera there without changing the zoom. The marker is found by
 * its position in the view's bus marker list.
 */
package com.solranor.fsfbase.travel.map;

import android.util.Log;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.solranor.fsfbase.beans.SchoolBus.SocketUpdateBeans;
import com.solranor.fsfbase.util.AppConstants;

class MoveMarkerTask implements Runnable {

    final SocketUpdateBeans beans;
    final boolean focusOnBus;
    final int markerIndex;
    final TravelMapView mapView;

    MoveMarkerTask(TravelMapView mapView, SocketUpdateBeans beans, boolean focusOnBus, int markerIndex){
        this.mapView = mapView;
        this.beans = beans;
        this.focusOnBus = focusOnBus;
        this.markerIndex = markerIndex;
    }

    @Override
    public void run() {
        try {
            LatLng coordinates = new LatLng(beans.getLatitude(), beans.getLongitude());

            if (focusOnBus) {
                mapView.googleMap.moveCamera(CameraUpdateFactory.newLatLng(coordinates));
            }

            // An index with no marker, or any other failure here, is caught below and only logged,
            // so that update is dropped.
            mapView.busMarkers.get(markerIndex).setPosition(coordinates);
        } catch (Exception e){
            Log.i(AppConstants.getLogTag(),"Param Socket: " + e.toString());
        }
    }

}
