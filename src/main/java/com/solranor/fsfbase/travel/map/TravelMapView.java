/*
 * Sets up the travel map screen and applies map changes requested by the socket controller.
 * initView prepares the status bar, banner, toolbar and debug status circle, then requests the map
 * asynchronously; onMapReady stores the map and hands control back to the controller. Bus marker
 * adds, bus moves and status colour changes are wrapped in small tasks posted to the UI thread.
 * Those tasks share this object's map, bus marker list and status fields.
 */
package com.solranor.fsfbase.travel.map;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.solranor.fsfbase.SchoolBus.TravelMap.Controller.TravelMapController;
import com.solranor.fsfbase.beans.SchoolBus.SocketUpdateBeans;
import com.solranor.fsfbase.util.AppConstants;
import com.solranor.fsfbase.util.AppSession;
import com.solranor.fsfbase.util.BannerView;
import com.solranor.fsfbase.util.StorageHelper;
import com.solranor.fsfmaplebearcampogrande.R;

import java.util.ArrayList;

public class TravelMapView implements OnMapReadyCallback {

    Activity activity;
    private TravelMapController controller;

    //Debug mode
    private int debugMode;

    //Map Markers
    ArrayList<Marker> busMarkers;

    //Map Configs
    GoogleMap googleMap;

    //Status socket
    ImageView statusCircle;
    /**
     * Written by setSocketStatus and read later by SocketStatusColorTask on the UI thread, so the
     * task sees the newest value at the time it runs, not necessarily the one set when it was
     * posted.
     */
    int socketStatus;

    public TravelMapView(Activity activity, TravelMapController controller){
        this.activity = activity;
        this.controller = controller;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Stored before the controller is called, since every marker method here uses googleMap.
        this.googleMap = googleMap;
        controller.reloadRoute();
    }

    public void initView(){
        //Get Storage
        StorageHelper storageHelper = new StorageHelper();
        // Read once here; 0 hides the status circle and makes setSocketStatus do nothing for the
        // life of this view.
        debugMode = AppSession.getInstance().getUser().getSettings().getDebugMode();
        
        //Status Bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(AppConstants.getColor2(activity, R.color.ColorFSFBackgroundAppBar));
        }

        //Initialize Banner
        ImageView bannerView = activity.findViewById(R.id.iv_banner);
        if (BannerView.isBannerAllowed()) {
            BannerView banner = new BannerView(activity, bannerView);
            banner.loadBanner();
        }
        // The banner image is made visible whether or not a banner was loaded into it.
        bannerView.setVisibility(View.VISIBLE);

        //Initialize Actionbar
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        controller.setSupportActionBar(toolbar);
        if (controller.getSupportActionBar() != null) {
            controller.getSupportActionBar().setTitle("");
            controller.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        //Initialize status/debug circle
        statusCircle = activity.findViewById(R.id.socketStatusCircle);
        if (debugMode == 0)
            statusCircle.setVisibility(View.GONE);

        //Initialize Maps
        ((SupportMapFragment) controller.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);

        //Set up bus markers
        busMarkers = new ArrayList<>();

    }

    //Add bus marker
    public void showBusMarker(double lat, double lon, String line, String snippet, boolean focusOnBus){
        // Posted rather than run directly so that the map and the busMarkers list, which is
        // created at the end of initView, are changed only on the UI thread.
        activity.runOnUiThread(new AddMarkerTask(this, lat, lon, focusOnBus, line, snippet));
    }

    //Add landing or boarding stop
    public void addStopMarker(double lat, double lon, String title){
        // Unlike bus markers, stop markers are added on the calling thread and are not kept in
        // busMarkers, so they never shift the bus marker indexes.
        LatLng coordinates = new LatLng(lat, lon);

        BitmapDescriptorFactory.fromResource(R.drawable.pin_bus);

        MarkerOptions options = new MarkerOptions()
                .position(coordinates)
                .title(title)
                .icon(BitmapDescriptorFactory.fromBitmap(loadMarkerIcon("pin",70)));

        googleMap.addMarker(options);
    }

    //Update Bus Position by socket message
    public void updateBusMarker(SocketUpdateBeans beans, int markerIndex, boolean focusOnBus){
        activity.runOnUiThread(new MoveMarkerTask(this, beans, focusOnBus, markerIndex));
    }

    //Load a drawable by name and scale it for use as a marker icon
    final Bitmap loadMarkerIcon(String name,int dpWidth){
        // Resolves the drawable by name and scales it to dpWidth pixels wide and a fixed 100
        // pixels high; for example, "pin" with 70 gives a 70 by 100 bitmap, and "pin_bus" with 100
        // gives 100 by 100.
        Bitmap bitmap;
        bitmap = BitmapFactory.decodeResource(this.activity.getResources(), this.activity.getResources().getIdentifier(name, "drawable", this.activity.getPackageName()));
        int dpHeight = 100;
        return Bitmap.createScaledBitmap(bitmap, dpWidth, dpHeight, false);
    }

    //Change socket status color circle
    public void setSocketStatus(int status){
        if (debugMode == 0) return;

        this.socketStatus = status;
        activity.runOnUiThread(new SocketStatusColorTask(this));
    }
}
