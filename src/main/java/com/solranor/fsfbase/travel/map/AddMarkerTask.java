/*
 * Runs on the UI thread to place one bus marker on the map, using the coordinates, title and
 * snippet captured at construction. When focus is requested, it first jumps the camera to the bus
 * and then animates a zoom there. It then appends the new marker to the view's shared bus marker
 * list, whose order later lets position updates find the marker by index.
 */
package com.solranor.fsfbase.travel.map;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.solranor.fsfmaplebearcampogrande.R;

class AddMarkerTask implements Runnable {

    final double latitude;
    final double longitude;
    final boolean focusOnBus;
    final String title;
    final String snippet;
    final TravelMapView mapView;

    AddMarkerTask(TravelMapView mapView, double latitude, double longitude, boolean focusOnBus, String title, String snippet){
        this.mapView = mapView;
        this.latitude = latitude;
        this.longitude = longitude;
        this.focusOnBus = focusOnBus;
        this.title = title;
        this.snippet = snippet;
    }

    @Override
    public void run() {
        LatLng coordinates = new LatLng(latitude, longitude);

        BitmapDescriptorFactory.fromResource(R.drawable.pin);


        if (focusOnBus) {
            mapView.googleMap.moveCamera(CameraUpdateFactory.newLatLng(coordinates));
            mapView.googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(coordinates, 17.0F));
        }

        Marker marker = mapView.googleMap.addMarker(new MarkerOptions()
                .position(coordinates)
                .title(title)
                .snippet(snippet)
                .icon(BitmapDescriptorFactory.fromBitmap(mapView.loadMarkerIcon("pin_bus", 100))));

        // Appending keeps the list in the order markers were added, which the index-based moves in
        // MoveMarkerTask rely on.
        mapView.busMarkers.add(marker);

    }
}
