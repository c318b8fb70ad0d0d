/*
 * Builds and runs the lane call screen. createView inflates the layout, fills the field
 * references, wires each button to a small listener object built around this screen, and then
 * shows either a custom web page or a Google map. Most other methods use those fields, so they
 * work only after createView has run. On the map path, createView asks for the map with this
 * object as the callback. onMapReady then keeps the map, asks the listener for its waiting-area
 * list and draws one marker per area and one circle per distinct location. updateUserLocation does
 * nothing until that has happened, and setListener must be called before the map becomes ready.
 */
package app.lane.call2;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.location.Location;
import android.media.MediaPlayer;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.lane.GateAdapter;
import app.lane.StudentAdapter;
import app.lane.StudentViewHolder;

import app.banner.core.AppState;
import app.banner.core.Logger;
import app.banner.view.BannerView;
import app.core.CallMessageResources;
import app.core.ColorRes;
import app.core.DrawableRes;
import app.core.LayoutRes;
import app.core.StringResources;
import app.core.StyleRes;
import app.core.ViewIds;
import app.session.AppConstants;

import androidx.core.content.ContextCompat;

import com.galraria.fsf_library.Beans.Beans.StudentBeans;
import com.galraria.fsf_library.Beans.Beans.Vehicles.VehiclesBeans;
import com.galraria.fsf_library.Beans.Beans.WaitingAreaBeans;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class LaneCallScreen implements OnMapReadyCallback {

    /**
     * Root of the inflated layout, assigned in createView; setGateInfoVisible and showCallDetail
     * look their views up through it on every call.
     */
    View rootView;

    final Activity activity;
    private ProgressBar progressBar;
    private Button walkingButton;
    private Button drivingButton;
    private Button changeVehicleButton;
    private TextView vehicleText;
    private TextView carText;
    private StudentAdapter studentAdapter;
    private Button callStudentButton;
    private ImageButton emergencyButton;
    private LinearLayout preCallInfoLayout;
    private Button confirmCallButton;
    LinearLayout callDetailLayout;
    private LinearLayout photoPopupLayout;
    private BannerView bannerAd;
    private ListView gateInfoList;
    /**
     * Stays null until onMapReady assigns it, which updateUserLocation checks before moving the
     * camera.
     */
    private GoogleMap map;
    StudentBeans selectedStudent;


    /**
     * onMapReady calls getWaitingAreas on this without a null check, so it must be set before the
     * map finishes loading.
     */
    LaneCallListener listener;


    public LaneCallScreen(Activity activity) {

        this.activity = activity;
    }

    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }
    /**
     * Reloads the banner only when one was created in createView. The popup is hidden only when
     * the user's photo status is above zero, which is the case where createView did not animate it
     * in. clearAnimation comes first because the slide-in uses fill-after, which would otherwise
     * keep the finished animation applied to the view.
     */
    public void hidePhotoPopup(){
        if(bannerAd != null)
            bannerAd.loadBanner();
        if(AppState.getInstance().getUserBeans().getStatusPhoto() > 0) {
            photoPopupLayout.clearAnimation();
            photoPopupLayout.setVisibility(View.INVISIBLE);
        }
    }

    public void setCallInProgress(boolean inProgress) {

        // True disables the call and emergency buttons and shows the progress bar (a call is in
        // flight), false re-enables them and hides it.
        if (inProgress) {
            callStudentButton.setEnabled(false);
            emergencyButton.setEnabled(false);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            callStudentButton.setEnabled(true);
            emergencyButton.setEnabled(true);
            progressBar.setVisibility(View.GONE);
        }
    }

    public void setListener(LaneCallListener listener) {
        this.listener = listener;
    }


    /**
     * A value of 0 picks the success sound and any other value picks the error sound; for example,
     * 1 or -1 both play call_error. Playback starts right away, and a completion listener built
     * with this screen is attached before start.
     */
    public void playCallSound(int success) {

        MediaPlayer mp;

        if (success == 0) {
            mp = MediaPlayer.create(activity, CallMessageResources.call_success);
        } else {
            mp = MediaPlayer.create(activity, CallMessageResources.call_error);
        }

        mp.setOnCompletionListener(new PlaybackCompletionListener(this));
        mp.start();
    }


    /**
     * Must run before the other methods that use the view fields. Steps in order: optional banner,
     * then web view or map, then photo popup, progress bar, student list, call and emergency
     * buttons, compact sizing, pre-call and gate widgets, and walking/driving controls. The root
     * is inflated without a parent, so the caller must attach the returned view.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public View createView(LayoutInflater inflater, boolean isCustomLaneForClient, String urlCustomLaneWebView, StudentViewHolder.Callback callbacks, SupportMapFragment mapFragment) {
        rootView = inflater.inflate(LayoutRes.screen_lane, null, false);

        // The banner is created only when BannerView allows it; otherwise bannerAd stays null.
        ImageView img = (ImageView) rootView.findViewById(ViewIds.iv_banner);
        if (BannerView.isBannerAllowed()) {
            bannerAd = new BannerView(activity, img);
            bannerAd.loadBanner();
        }

        WebView mywebView = (WebView) rootView.findViewById(ViewIds.webviewGamefication);
        // On the custom-lane path the map container is hidden and no map is requested, so map
        // stays null here.
        if (isCustomLaneForClient) {
            mywebView.getSettings().setBuiltInZoomControls(false);

            mywebView.getSettings().setCacheMode(android.webkit.WebSettings.LOAD_DEFAULT);
            mywebView.getSettings().setAllowFileAccess(true);
            mywebView.getSettings().setAllowContentAccess(true);
            mywebView.getSettings().setDomStorageEnabled(true);
            mywebView.getSettings().setJavaScriptEnabled(true);

            mywebView.loadUrl(urlCustomLaneWebView);
            mywebView.setVisibility(View.VISIBLE);
            mywebView.setOnLongClickListener(new LongClickConsumer(this));
            mywebView.setLongClickable(false);
            mywebView.setWebViewClient(new PopupWebViewClient(this));

            // Hidden so only the web view occupies the area.
            rootView.findViewById(ViewIds.map).setVisibility(View.GONE);
        } else {
            mywebView.setVisibility(View.GONE);
            // A new SupportMapFragment is swapped into the map container using the given
            // fragment's manager. If that manager is null, nothing is committed and getMapAsync is
            // never called.
            FragmentManager fm = mapFragment.getFragmentManager();
            if (fm != null) {
                FragmentTransaction ft = fm.beginTransaction();
                SupportMapFragment mapFrag = SupportMapFragment.newInstance();
                ft.replace(ViewIds.map, mapFrag);
                ft.commit();
                mapFrag.getMapAsync(this);
            }
        }

        photoPopupLayout = (LinearLayout) rootView.findViewById(ViewIds.bt_popupFotoResp);

        // Status 0 shows and animates the popup; any other status hides it with GONE.
        if(AppState.getInstance().getUserBeans().getStatusPhoto() == 0) {
            String text3 = activity.getString(StringResources.txt_PopupPictures_3);
            // Replaces a fixed brand placeholder in the string resource with the app name before
            // showing it.
            text3 = text3.replace("Sample Brand", AppConstants.appName);
            TextView tvPhotoPopUp3 = (TextView) rootView.findViewById(ViewIds.popupText3);
            tvPhotoPopUp3.setText(text3);
            // slide the photo popup in from beyond the right edge
            float ratio = Resources.getSystem().getDisplayMetrics().density;
            float fromXDelta = 100;
            float toXDelta = 0;
            float toY = 0;

            // The start offset is density times 250 plus 100 pixels to the right of the final
            // position. For example, at density 2.0 the popup starts 600 px to the right, slides
            // to 0 over 3000 ms, and fill-after keeps it at the end point.
            Animation animate = new TranslateAnimation(ratio * 250 + fromXDelta, toXDelta, 0, toY);
            photoPopupLayout.setVisibility(LinearLayout.VISIBLE);

            animate.setDuration(3000);
            animate.setFillAfter(true);
            photoPopupLayout.startAnimation(animate);

            photoPopupLayout.setOnClickListener(new ForwardingClickListener(this));
        }
        else
            photoPopupLayout.setVisibility(View.GONE);


        progressBar = (ProgressBar) rootView.findViewById(ViewIds.progressBar);
        progressBar.getIndeterminateDrawable().setColorFilter(app.banner.core.AppConstants.getCompatColor(activity, ColorRes.progressBarTintColor), PorterDuff.Mode.SRC_IN);
        progressBar.setVisibility(View.GONE);
        // The last constructor argument is true only when the guardian photo upload setting equals
        // 1.
        if(AppState.getInstance().getUserBeans().getSettings().getAllowUploadStudentPhotosByGuardian() == 1)
            studentAdapter = new StudentAdapter(activity, callbacks, true);
        else
            studentAdapter = new StudentAdapter(activity, callbacks, false);
        // Clears the selection on every student in the shared user list before giving it to the
        // adapter, so the screen opens with nothing selected.
        ArrayList<StudentBeans> students = AppState.getInstance().getUserBeans().getStudents();
        for (StudentBeans student : students) {
            student.setSelected(false);
        }
        studentAdapter.setStudents(AppState.getInstance().getUserBeans().getStudents());

        RecyclerView recList = (RecyclerView) rootView.findViewById(ViewIds.rv_students);
        // Fixed size is declared because the row of students is horizontal and does not resize
        // with its content.
        recList.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recList.setAdapter(studentAdapter);
        recList.setLayoutManager(linearLayoutManager);


        callDetailLayout = (LinearLayout) rootView.findViewById(ViewIds.llPopupDetailCall);
        callDetailLayout.setVisibility(View.GONE);
        Button button = (Button) rootView.findViewById(ViewIds.btnCloseDetailStudentCall);

        button.setOnClickListener(new HideViewClickListener(this));

        callStudentButton = (Button) rootView.findViewById(ViewIds.btnCallStudent);
        emergencyButton = (ImageButton) rootView.findViewById(ViewIds.btnEmergency);

        callStudentButton.setOnClickListener(new ForwardingClickListener(this));
        emergencyButton.setOnClickListener(new ForwardingClickListener(this));

        // When emergencies are not allowed, the emergency button is hidden. The call button keeps
        // its width and height but gets a LinearLayout weight of 3 so it takes up the freed space.
        if (AppState.getInstance().getUserBeans().getSettings().getAllowEmergency() == 0) {
            emergencyButton.setVisibility(View.GONE);
            ViewGroup.LayoutParams callButtonParms = callStudentButton.getLayoutParams();
            callButtonParms = new LinearLayout.LayoutParams(callButtonParms.width, callButtonParms.height, 3.0f);
            callStudentButton.setLayoutParams(callButtonParms);
        } else {
            emergencyButton.setVisibility(View.VISIBLE);
        }


        // On screens with density 1.5 or less the button row is forced to 40 dp. For example,
        // density 1.5 gives 60 px and density 1.0 gives 40 px; denser screens keep the layout
        // height.
        float scale = activity.getResources().getDisplayMetrics().density;
        if (scale <= 1.5) {

            LinearLayout linearLayout = (LinearLayout) rootView.findViewById(ViewIds.ll_ButtonsCalls);
            ViewGroup.LayoutParams params = linearLayout.getLayoutParams();

            params.height = (int) (40 * scale);
            linearLayout.setLayoutParams(params);
        }


        preCallInfoLayout = (LinearLayout) rootView.findViewById(ViewIds.llDetailPreCallInfo);
        gateInfoList = (ListView) rootView.findViewById(ViewIds.lv_student_gate_info);
        gateInfoList.setOnScrollListener(new ListScrollListener(this));
        gateInfoList.setOnItemClickListener(new StudentItemClickListener(this));


        confirmCallButton = (Button) rootView.findViewById(ViewIds.btnConfirmCallStudent);
        confirmCallButton.setOnClickListener(new ForwardingClickListener(this));
        drivingButton = (Button) rootView.findViewById(ViewIds.btnIsDriving);
        drivingButton.setOnClickListener(new ForwardingClickListener(this));
        walkingButton = (Button) rootView.findViewById(ViewIds.btnIsWalking);
        walkingButton.setOnClickListener(new ForwardingClickListener(this));
        Button btnCancelCallStudent = (Button) rootView.findViewById(ViewIds.btnCancelCallStudent);
        btnCancelCallStudent.setOnClickListener(new ForwardingClickListener(this));

        vehicleText = (TextView) rootView.findViewById(ViewIds.txtVehicle);
        carText = (TextView) rootView.findViewById(ViewIds.txtCar);

        changeVehicleButton = (Button) rootView.findViewById(ViewIds.btnChangeVehicle);
        changeVehicleButton.setOnClickListener(new ForwardingClickListener(this));


        // When the walking/driving option is off, both the vehicle info block and the mode chooser
        // are hidden. The button fields are still assigned above, so setVehicleMode and
        // showVehicle can still run.
        if (AppState.getInstance().getUserBeans().getSettings().getAllowParentsWalkingDriving() == 0) {
            LinearLayout vehicleLayout = (LinearLayout) rootView.findViewById(ViewIds.ll_vehicle_info);
            vehicleLayout.setVisibility(View.GONE);

            LinearLayout chooseDriving = (LinearLayout) rootView.findViewById(ViewIds.ll_choose_driving);
            chooseDriving.setVisibility(View.GONE);
        }


        return rootView;
    }

    public void setPreCallInfoVisible(boolean visible) {
        if (visible)
            preCallInfoLayout.setVisibility(View.VISIBLE);
        else
            preCallInfoLayout.setVisibility(View.GONE);

    }

    public void setGateInfoVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        LinearLayout layout = (LinearLayout) rootView.findViewById(ViewIds.ll_info_gate);
        layout.setVisibility(visibility);
    }

    GateAdapter gateAdapter;
    ArrayList<StudentBeans> students;
    ArrayList<WaitingAreaBeans> waitingAreas;

    /**
     * With more than three students the list gets a fixed height of 200 dp and scrolls; with three
     * or fewer it wraps its content. For example, 4 students at density 2.0 give a 400 px list. A
     * new GateAdapter is created each time, and both lists are kept in fields.
     */
    public void showGateInfo(ArrayList<StudentBeans> students, ArrayList<WaitingAreaBeans> waitingAreas) {

        ViewGroup.LayoutParams params = gateInfoList.getLayoutParams();
        if (students.size() > 3)
            params.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, activity.getResources().getDisplayMetrics());
        else
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        gateInfoList.setLayoutParams(params);


        gateAdapter = new GateAdapter(activity, students, waitingAreas);

        gateInfoList.setAdapter(gateAdapter);


        this.students = students;
        this.waitingAreas = waitingAreas;
    }


    /**
     * Needs showGateInfo to have run first, because gateAdapter is only assigned there.
     */
    public void updateGateInfo(ArrayList<StudentBeans> students) {
        gateAdapter.setStudents(students);
        gateAdapter.notifyDataSetChanged();
    }

    /**
     * -1 is the sentinel for the plain confirm label. Any other count is added after the sending
     * label, so 3 shows the sending text followed by " (3)".
     */
    public void setConfirmCountdown(int count) {
        String buttonText;
        if (count == -1)
            buttonText = activity.getString(StringResources.lane_call_button_confirm_call);
        else
            buttonText = activity.getString(StringResources.lane_call_button_sending_call) + " (" + count + ")";

        confirmCallButton.setText(buttonText);
    }

    public StudentAdapter getStudentAdapter() {
        return studentAdapter;
    }

    public void updateStudentList(ArrayList<StudentBeans> students) {
        studentAdapter.setStudents(students);
        studentAdapter.notifyDataSetChanged();
    }

    /**
     * Acts only when the map is ready and fine location is granted. It turns on the my-location
     * layer and animates the camera to the position at zoom level 15.
     */
    public void updateUserLocation(Location userPosition) {
        if (map != null) {

            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                map.setMyLocationEnabled(true);
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(
                        new LatLng(userPosition.getLatitude(), userPosition.getLongitude()), 15);
                map.animateCamera(cameraUpdate);
            }

        }
    }

    public void showCallDetail(String html) {
        WebView webView = (WebView) rootView.findViewById(ViewIds.webViewDetailStudentCall);
        // The base URL points at the app's drawable resource folder, so relative image paths
        // inside the HTML load from there.
        webView.loadDataWithBaseURL("file:///android_res/drawable-xxxhdpi/", html, "text/html", "utf-8", null);
        callDetailLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The list from the listener is passed into every addWaitingAreaMarker call and grows as
        // new locations are found, so areas sharing a latitude and longitude get only one circle.
        map = googleMap;
        ArrayList<WaitingAreaBeans> waitingAreaVector = listener.getWaitingAreas();
        for (int i = 0; i < AppState.getInstance().getUserBeans().getWaitingArea().size(); i++) {

            addWaitingAreaMarker(map, AppState.getInstance().getUserBeans().getWaitingArea().get(i), waitingAreaVector);
        }
    }

    /**
     * Any positive count shows the call-selected-students label; zero or fewer shows the call-all
     * label.
     */
    public void setCallButtonText(int selectedCount) {
        if (selectedCount > 0)
            callStudentButton.setText(activity.getString(StringResources.tv_call_students_button));
        else
            callStudentButton.setText(activity.getString(StringResources.tv_call_all_students_button));
    }

    /**
     * Coordinates are stored as strings and parsed here. If either fails to parse, the exception
     * is caught below and that area gets no marker or circle, while onMapReady carries on with the
     * next one.
     */
    private void addWaitingAreaMarker(GoogleMap map, WaitingAreaBeans waitingArea, ArrayList<WaitingAreaBeans> waitingAreaVector) {
        boolean areaNew = false;
        try {
            double latitude = Double.parseDouble(waitingArea.getLatitude());
            double longitude = Double.parseDouble(waitingArea.getLongitude());

            Logger.logVerbose(app.banner.core.AppConstants.getAppName(), waitingArea.getName());
            MarkerOptions markerOptions2 = new MarkerOptions().position(new LatLng(latitude, longitude)).title(waitingArea.getName());
            // The marker is added for every area, before the duplicate check, so repeated
            // locations still get one titled marker each.
            map.addMarker(markerOptions2);
            // areaNew begins as true. It is cleared when a stored area has the same latitude and
            // longitude strings, compared as text.
            if (waitingAreaVector.size() == 0) {
                areaNew = true;
            } else {
                areaNew = true;
                for (int i = 0; i < waitingAreaVector.size(); i++) {
                    if (waitingAreaVector.get(i).getLatitude().equals(waitingArea.getLatitude()) && waitingAreaVector.get(i).getLongitude().equals(waitingArea.getLongitude())) {
                        areaNew = false;
                    }
                }
            }
            if (areaNew) {
                waitingAreaVector.add(waitingArea);
            }

            // only one circle per location
            if (areaNew) {
                CircleOptions circleOptions = new CircleOptions();
                circleOptions.fillColor(app.banner.core.AppConstants.getCompatColor(activity, ColorRes.ColorCircleMapOverlay));
                // Stroke width 0 leaves only the filled overlay color.
                circleOptions.strokeWidth(0);
                // The radius comes from the area's distance, which CircleOptions reads as meters.
                circleOptions.center(new LatLng(latitude, longitude)).radius(waitingArea.getDistance());
                map.addCircle(circleOptions);
            }
        } catch (Exception e) {
            Logger.logVerbose(app.banner.core.AppConstants.getAppName(), "Error Add Units " + e.toString());
        }
    }

    /**
     * LENGTH_INDEFINITE keeps the snackbar on screen until it is dismissed or its action is used.
     * The action listener is built from this screen and the given callback.
     */
    public void showActionSnackbar(String message, final String actionName, final Callable<Void> callback) {
        Snackbar snackbar = Snackbar.make(activity.findViewById(ViewIds.coordinator_layout), message, Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(actionName, new CallableClickListener(this, callback));
        snackbar.setActionTextColor(app.banner.core.AppConstants.getCompatColor(activity, ColorRes.ColorTextSnackBarButton));
        snackbar.show();
    }

    /**
     * Also indefinite. The action gets a listener built from this screen only. Up to ten lines of
     * the message are allowed, so long text is not cut off after the default line limit.
     */
    public void showSnackbar(String message, String actionName) {
        Snackbar snackbar = Snackbar.make(activity.findViewById(ViewIds.coordinator_layout), message, Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(actionName, new EmptyClickListener(this));
        TextView snackbarActionTextView = (TextView) snackbar.getView().findViewById(ViewIds.snackbar_text);
        snackbarActionTextView.setMaxLines(10);
        snackbar.setActionTextColor(app.banner.core.AppConstants.getCompatColor(activity, ColorRes.ColorTextSnackBarButton));
        snackbar.show();
    }

    /**
     * An empty title means no title is set. Both buttons share one listener, which tells them
     * apart by the DialogInterface button constant it receives. The dialog cannot be cancelled, so
     * the user has to answer yes or no.
     */
    public void showConfirmDialog(String title, String message, DialogInterface.OnClickListener dialogClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, StyleRes.FSFAlertDialogTheme);
        if (!title.equals(""))
            builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(activity.getString(StringResources.bt_yes), dialogClickListener);
        builder.setNegativeButton(activity.getString(StringResources.bt_no), dialogClickListener);
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Returns true as soon as any student's waiting area ID equals the ID of an area with at least
     * one gate. Empty lists, or matches only to areas without gates, give false.
     */
    public boolean hasStudentsWithGates(ArrayList<StudentBeans> students, ArrayList<WaitingAreaBeans> waitingAreas) {
        for (StudentBeans student : students) {
            for (WaitingAreaBeans waitingArea : waitingAreas) {
                if (student.getStudentWaitingAreaID().equals(waitingArea.getId()) && waitingArea.getGates().size() > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Driving highlights the driving button and enables the change-vehicle button and the vehicle
     * texts. Walking reverses the highlight, disables them, uses the disabled text color and dims
     * the car text to 30% opacity.
     */
    public void setVehicleMode(boolean is_driving) {
        if (is_driving) {
            walkingButton.setBackground(activity.getResources().getDrawable(DrawableRes.lane_button_background_unselect));
            walkingButton.setTextColor(activity.getResources().getColorStateList(ColorRes.lane_button_text_un_select));
            drivingButton.setBackground(activity.getResources().getDrawable(DrawableRes.lane_button_background_select));
            drivingButton.setTextColor(activity.getResources().getColorStateList(ColorRes.lane_button_text_select));
            changeVehicleButton.setEnabled(true);
            changeVehicleButton.setBackground(activity.getResources().getDrawable(DrawableRes.lane_button_background_select));
            vehicleText.setEnabled(true);
            vehicleText.setTextColor(ContextCompat.getColor(activity, ColorRes.ColorNewSecondaryText));
            carText.setEnabled(true);
            carText.setAlpha(1.0f);
        } else {
            walkingButton.setBackground(activity.getResources().getDrawable(DrawableRes.lane_button_background_select));
            walkingButton.setTextColor(activity.getResources().getColorStateList(ColorRes.lane_button_text_select));
            drivingButton.setBackground(activity.getResources().getDrawable(DrawableRes.lane_button_background_unselect));
            drivingButton.setTextColor(activity.getResources().getColorStateList(ColorRes.lane_button_text_un_select));
            changeVehicleButton.setEnabled(false);
            vehicleText.setEnabled(false);
            changeVehicleButton.setBackground(activity.getResources().getDrawable(DrawableRes.lane_button_background_unselect));
            vehicleText.setTextColor(ContextCompat.getColor(activity, ColorRes.ColorNewTextDisabled));
            carText.setEnabled(false);
            carText.setAlpha(0.3f);
        }
    }

    /**
     * With no vehicle the car text is hidden and a no-vehicle message is shown. Otherwise the car
     * text is tinted with the vehicle's color code, which must be a string Color.parseColor
     * accepts, such as #RRGGBB. The label is built as "[plate] model", so plate ABC123 with model
     * Sedan shows "[ABC123] Sedan".
     */
    public void showVehicle(VehiclesBeans parentVehicle) {
        if (parentVehicle == null) {
            carText.setVisibility(View.GONE);
            vehicleText.setText(this.activity.getString(StringResources.lane_call_title_no_vehicle));
        } else {
            Logger.logVerbose(app.banner.core.AppConstants.getAppName(), "Color = " + parentVehicle.getColor_code());
            carText.setTextColor(Color.parseColor(parentVehicle.getColor_code()));
            carText.setVisibility(View.VISIBLE);
            String text = "[" + parentVehicle.getPlate() + "] " + parentVehicle.getModel();
            vehicleText.setText(text);
        }
    }

    /**
     * Callbacks the host supplies through setListener.
     */
    public interface LaneCallListener {


        void onViewClicked(View v);

        void onWebViewReady(WebView webView);

        void cancelCountdown();

        /**
         * The returned list is appended to by addWaitingAreaMarker, so the host's list gains each
         * newly drawn waiting area.
         */
        ArrayList<WaitingAreaBeans> getWaitingAreas();

    }
}
