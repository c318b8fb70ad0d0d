/*
 * Shows a live map of one school bus trip. onCreate builds a TravelMapView presenter over the
 * layout, reads the trip id from the launching intent, and starts a TravelSocketController for
 * that trip with this activity as its map listener. Each listener callback from the socket
 * controller passes its arguments unchanged to the presenter, so the view never talks to the
 * socket itself. The socket is closed in onDestroy, and reloadRoute asks the tracker to redraw its
 * markers.
 */
package com.solranor.fsfbase.SchoolBus.TravelMap.Controller;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.solranor.fsfbase.beans.SchoolBus.SocketUpdateBeans;
import com.solranor.fsfbase.travel.map.TravelMapView;
import com.solranor.fsfbase.travel.socket.TravelSocketController;
import com.solranor.fsfmaplebearcampogrande.R;

public class TravelMapController extends AppCompatActivity implements TravelSocketController.TravelMapListener {

    private TravelMapView presenter;
    private int travelId;
    private TravelSocketController tracker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.schoolbus_travelmap_busline);

        // The presenter is built before the tracker starts, so any forwarded callback finds it
        // set.
        presenter = new TravelMapView(this, this);
        presenter.initView();

        // The launching intent must carry extras. Without them getExtras() returns null and this
        // line throws; a missing "travelIDChose" key gives 0.
        travelId = getIntent().getExtras().getInt("travelIDChose");

        tracker = new TravelSocketController(this);
        // The listener is attached before start so the tracker has a target for its first update.
        tracker.setMapListener(this);
        tracker.start(travelId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closing here ties the socket's lifetime to this activity. The socket keeps running while
        // the activity is only paused.
        tracker.closeSocket();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // The home (up) button closes the screen; the call still falls through to the
            // superclass.
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    // -----------------------------------------------------------------------------------------------
    // Methods
    // -----------------------------------------------------------------------------------------------
    //region Methods
    public void reloadRoute() {
        // This only delegates; the tracker decides how the markers are rebuilt.
        tracker.refreshMapMarkers();
    }
    //endregion

    // -----------------------------------------------------------------------------------------------
    // MapListener
    // -----------------------------------------------------------------------------------------------
    //region MapListener

    @Override
    public void showBusMarker(double lat, double lng, String label, String detail, boolean flag) {
        presenter.showBusMarker(lat, lng, label, detail, flag);
    }

    @Override
    public void onSocketStatusChanged(int socketStatus) {
        presenter.setSocketStatus(socketStatus);
    }

    @Override
    public void addStopMarker(double lat, double lng, String title) {
        presenter.addStopMarker(lat, lng, title);
    }

    @Override
    public void updateBusMarker(SocketUpdateBeans msgBeans, int socketStatus, boolean isReconnect) {
        presenter.updateBusMarker(msgBeans, socketStatus, isReconnect);
    }

    //endregion

}
