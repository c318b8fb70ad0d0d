/*
 * Builds and drives the screen where a boarding or drop-off bus stop is chosen. showPage inflates
 * the layout, fills it from saved stops and wires listeners that forward edits and taps to
 * SetBusStopController. The controller then calls back into the view to read the address and
 * checkbox, show progress and snackbars, and place markers. The Google Map loads asynchronously
 * after showPage. Once onMapReady stores it, the marker methods can be used. showPage must run
 * before any method that touches the widgets, because they are only looked up there.
 */
package com.solranor.fsfbase.schoolbus.setbusstop.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.solranor.fsfbase.SchoolBus.SetBusStop.Controller.SetBusStopController;
import com.solranor.fsfbase.beans.SchoolBus.BusStop;
import com.solranor.fsfbase.util.AppConstants;
import com.solranor.fsfbase.util.BannerView;
import com.solranor.fsfmaplebearcampogrande.R;

public class SetBusStopView implements OnMapReadyCallback {

    /**
     * Package-visible so the listener classes can forward user actions to the controller.
     */
    SetBusStopController controller;
    /**
     * Package-visible for the editor-action listeners; assigned in showPage, so it is null before
     * that.
     */
    EditText addressField;

    private EditText nameField;
    private FloatingActionButton okButton;
    private FloatingActionButton skipButton;
    private CheckBox sameStopCheckBox;
    private ProgressBar progressBar;
    /**
     * Null until onMapReady runs; getMap, clearMarkers and addMarker depend on it.
     */
    private GoogleMap map;
    private Activity activity;

    public SetBusStopView(Activity activity, SetBusStopController controller) {
        this.activity = activity;
        this.controller = controller;
    }

    /**
     * Asks the map fragment in the inflated layout for its map asynchronously, with this view as
     * the callback, so the layout from showPage must already be set.
     */
    private void loadMap() {
        SupportMapFragment mapFragment = ((SupportMapFragment) controller.getSupportFragmentManager().findFragmentById(R.id.map));
        mapFragment.getMapAsync(this);

    }

    public String getAddressText() {
        return addressField.getText().toString();
    }


    public boolean isSameStopChecked() {
        return sameStopCheckBox.isChecked();
    }

    /**
     * Uses the address field's window token, so it needs showPage to have run; a missing input
     * service is simply skipped.
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(addressField.getWindowToken(), 0);
        }
    }

    /**
     * Stores the map and registers the controller for marker drags and long presses. It then
     * passes the current address text to the controller. Any exception is logged, and the rest of
     * this setup is skipped.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        if (googleMap != null) {
            try {

                this.map = googleMap;
                map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                map.setOnMarkerDragListener(controller);
                map.setOnMapLongClickListener(controller);
                // The field may already hold a saved stop's address set in showPage, or text the
                // user typed before the map arrived.
                controller.onAddressResolved(getAddressText());

            } catch (Exception e) {
                e.printStackTrace();
                Log.e(AppConstants.getLogTag(), "GOOGLE MAPS NOT LOADED");

            }
        }
    }


    /**
     * Sets up the drop-off step when dropOff is true, otherwise the boarding step. savedPickupStop
     * only decides whether skipping is offered on drop-off. savedBustStop prefills the boarding
     * step. savedDropOffStop prefills the drop-off step and is compared with savedBustStop for the
     * same-stop checkbox.
     */
    public void showPage(boolean dropOff, BusStop savedDropOffStop, BusStop savedPickupStop, BusStop savedBustStop) {

        // Must come before every findViewById below, which would otherwise search a window without
        // this layout.
        activity.setContentView(R.layout.schoolbus_set_busstop);

        // setStatusBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(AppConstants.getColor2(activity, R.color.ColorFSFBackgroundAppBar));
        }

        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        this.controller.setSupportActionBar(toolbar);

        // The action bar can be absent, so the title and up button are set only when it exists.
        if (this.controller.getSupportActionBar() != null) {
            this.controller.getSupportActionBar().setTitle("");
            this.controller.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // ---------------- Center Banner ----------------------

        ImageView iv_Banner = (ImageView) activity.findViewById(R.id.iv_banner);

        if (BannerView.isBannerAllowed()) {
            BannerView bv = new BannerView(activity, iv_Banner);
            bv.loadBanner();
        }
        // The banner image is made visible whether or not a banner was loaded into it.
        iv_Banner.setVisibility(View.VISIBLE);

        //------------------------------------------------------

        nameField = ((EditText) activity.findViewById(R.id.txt_busStopName));
        // "Next" on the name field moves on to the address field

        nameField.setOnEditorActionListener(
                new NameFieldActionListener(this));


        addressField = ((EditText) activity.findViewById(R.id.txt_busStopAddress));
        addressField.setOnEditorActionListener(new AddressFieldActionListener(this));

        if (!dropOff) {
            addressField.setHint(activity.getString(R.string.schoolbus_hint_busStopAddress_pickup));
        } else {
            addressField.setHint(activity.getString(R.string.schoolbus_hint_busStopAddress_dropoff));
        }

        // Together with the three lines below, this gives a wrapping multi-line field whose
        // keyboard still shows Done, which AddressFieldActionListener turns into a search;
        // setRawInputType changes the keyboard type without forcing single-line display.
        addressField.setImeOptions(EditorInfo.IME_ACTION_DONE);
        addressField.setRawInputType(InputType.TYPE_CLASS_TEXT);
        addressField.setMaxLines(Integer.MAX_VALUE);
        addressField.setHorizontallyScrolling(false);

        LinearLayout ll_btnCurrentLocal;

        ll_btnCurrentLocal = (LinearLayout) activity.findViewById(R.id.ll_btnCurrentLocal);
        ll_btnCurrentLocal.setOnClickListener(new CurrentLocationClickListener(this));


        TextView tv_btnCurrentLocal = (TextView) activity.findViewById(R.id.tv_btnCurrentLocal);
        tv_btnCurrentLocal.setText(activity.getString(R.string.schoolbus_setBusStop_currentLocation));

        sameStopCheckBox = (CheckBox) activity.findViewById(R.id.switch_useSameStop);

        progressBar = (ProgressBar) activity.findViewById(R.id.progressBar);
        // Tints the spinner with the app colour through an SRC_IN filter; it stays hidden until
        // setLoading(true).
        progressBar.getIndeterminateDrawable().setColorFilter(AppConstants.getColor2(activity, R.color.progressBarTintColor), android.graphics.PorterDuff.Mode.SRC_IN);
        progressBar.setVisibility(View.GONE);

        okButton = (FloatingActionButton) activity.findViewById(R.id.fabOK);
        okButton.setOnClickListener(new ConfirmClickListener(this));

        skipButton = (FloatingActionButton) activity.findViewById(R.id.fabSkip);
        skipButton.setOnClickListener(new SkipClickListener(this));

        TextView tvPageTitle = (TextView) activity.findViewById(R.id.tvTitlePage);
        TextView tv_registerInfo = (TextView) activity.findViewById(R.id.tvRegisterInfo);

        // The drop-off step hides the same-stop label and checkbox, since that choice belongs to
        // the boarding step.
        if (dropOff) {
            tvPageTitle.setText(activity.getString(R.string.schoolbus_titlePage_setDropOffBusStop));
            ((TextView) activity.findViewById(R.id.tv_useSamePoint)).setVisibility(View.GONE);
            ((CheckBox) activity.findViewById(R.id.switch_useSameStop)).setVisibility(View.GONE);
            String msg = activity.getString(R.string.schoolbus_registerDropOff_info);
            // Without a saved pickup stop the skip button is hidden; with one, the extra touch
            // info string is appended after a space.
            if (savedPickupStop == null) {
                skipButton.setVisibility(View.GONE);
            } else {
                msg += " " + activity.getString(R.string.schoolbus_registerDropOff_info_touch);
            }

            tv_registerInfo.setText(msg);

            if (savedDropOffStop != null) {
                nameField.setText(savedDropOffStop.getName());
                addressField.setText(savedDropOffStop.getAddress());
                // The saved coordinates go to the controller so the stop's position is kept
                // without a new search.
                controller.setSelectedLocation(savedDropOffStop.getLatitude(), savedDropOffStop.getLongitude());
            }

        } else {
            tvPageTitle.setText(activity.getString(R.string.schoolbus_titlePage_setBoardingBusStop));
            tv_registerInfo.setText(activity.getString(R.string.schoolbus_registerBoarding_info));
            if (savedBustStop != null) {
                nameField.setText(savedBustStop.getName());
                addressField.setText(savedBustStop.getAddress());
                controller.setSelectedLocation(savedBustStop.getLatitude(), savedBustStop.getLongitude());
            }
            // Checked only when both stops exist and share an id, e.g. boarding id 7 and drop-off
            // id 7.
            if (savedBustStop != null && savedDropOffStop != null) {
                if (savedBustStop.getId() == savedDropOffStop.getId()) {
                    sameStopCheckBox.setChecked(true);
                }
            }
        }

        // Requested last, after the fields are prefilled, so that onMapReady reads the final
        // address text.
        loadMap();
    }

    /**
     * Anchors a long snackbar on the sv_data view, with white text wrapping up to five lines.
     */
    public void showSnackbar(String msg) {
        Snackbar snackbar;

        snackbar = Snackbar.make(activity.findViewById(R.id.sv_data), msg, Snackbar.LENGTH_LONG);

        View sbView = snackbar.getView();
        TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        textView.setMaxLines(5);
        snackbar.setActionTextColor(AppConstants.getColor2(activity, R.color.ColorTextSnackBarButton));
        snackbar.show();
    }

    public GoogleMap getMap() {
        return this.map;
    }

    /**
     * Loading hides both buttons and shows the spinner. Otherwise OK returns, and skip is shown
     * when this is not drop-off or skipVisible is true. With isDropOff true and skipVisible false,
     * skip keeps its state, which is hidden after a loading phase. Both Boolean arguments are
     * unboxed, so null throws.
     */
    public void setLoading(Boolean setLoading, Boolean isDropOff, boolean skipVisible) {
        if (setLoading) {
            okButton.setVisibility(View.GONE);
            skipButton.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            okButton.setVisibility(View.VISIBLE);
            if (!isDropOff || skipVisible) {
                skipButton.setVisibility(View.VISIBLE);
            }
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Removes all markers and other overlays from the map, so the map must already be ready.
     */
    public void clearMarkers() {
        this.map.clear();

    }

    public void setAddressText(String address) {
        addressField.setText(address);

    }

    /**
     * Adds a draggable marker, whose drags reach the controller through the listener set in
     * onMapReady. It then moves the camera to the marker at zoom 16 without animation.
     */
    public void addMarker(LatLng latlng, String info) {
        map.addMarker(
                new MarkerOptions()
                        .position(latlng)
                        .draggable(true)
                        .title(info));

        map.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng, 16.0f));
    }
}
