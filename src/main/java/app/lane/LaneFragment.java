/*
 * Runs a map-based pickup-lane call screen. It reads the user's students and waiting areas from
 * AppState, tracks the device location through LocationManager, decides whether a call may go out,
 * and hands direct calls and geofence-scheduled calls to LaneCallManager. onCreateView builds the
 * LaneCallScreen and LaneCallManager and restores the last call's gates and driving mode. A tap on
 * the call button runs checkCallState and then handleCallState, which either confirms at once or
 * opens a pre-call panel with a countdown. confirmCall records the call and startCall splits the
 * students. Results come back through onCallStudentResult and onEmergencyResult, which share the
 * selection flags on the AppState students and the confirmPending, timer, isDriving and vehicle
 * fields.
 */
package app.lane;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;

import com.galraria.fsf_library.Beans.Beans.LaneSaveInfo.CallStudentBeans;
import com.galraria.fsf_library.Beans.Beans.LaneSaveInfo.CalledStudentsBeans;
import com.galraria.fsf_library.Beans.Beans.LaneSaveInfo.LaneLastCallInfoBeans;
import com.galraria.fsf_library.Beans.Beans.StudentBeans;
import com.galraria.fsf_library.Beans.Beans.UserBeans;
import com.galraria.fsf_library.Beans.Beans.Vehicles.VehiclesBeans;
import com.galraria.fsf_library.Beans.Beans.WaitingAreaBeans;
import com.galraria.fsf_library.Screens.Authorizations.AddPhotoGuardian.View.AddPhotoGuardian;
import com.galraria.fsf_library.Screens.Tutorial.Controller.TutorialController;
import com.galraria.fsf_library.Screens.UserInfo.MainUserInfo.Controller.MainUserInfoActivity;
import com.google.android.gms.maps.SupportMapFragment;
import com.galraria.fsf_library.Geofence.GeofenceManager;
import com.galraria.fsf_library.Geofence.GeofenceScheduler;
import com.galraria.fsf_library.Utils.Others.AnalyticsHelper;
import com.galraria.fsf_library.Utils.Others.NotificationHelper;

import app.banner.core.AppConstants;
import app.banner.core.AppState;
import app.banner.core.Logger;
import app.banner.core.WaitingAreaChecker;
import com.solranor.fsfbase.util.StorageHelper;
import app.lane.call.LaneCallManager;
import app.lane.call2.LaneCallScreen;
import app.ui.call.Readiness;
import app.session.SelectionListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;

import static app.core.StringResources.*;
import static app.core.StringResources.bt_ok;
import static app.core.ViewIds.*;

/**
 * Registers itself as the listener for its own screen, call manager and waiting-area checker, so
 * every callback below works on the same fields. screen and callManager stay null until
 * onCreateView has run, and every handler that touches them depends on that having happened.
 */
public class LaneFragment
        extends SupportMapFragment
        implements
        LaneCallManager.CallResultListener,
        LocationListener,
        StudentViewHolder.Callback,
        WaitingAreaChecker.WaitingAreaListener,
        LaneCallScreen.LaneCallListener,
        Readiness {

    /**
     * Created in onCreateView and given this fragment as its result listener, so call and
     * emergency outcomes arrive in onCallStudentResult and onEmergencyResult.
     */
    private LaneCallManager callManager;
    Activity activity;
    /**
     * Set to true by startCall when some students were scheduled, which makes onLocationChanged
     * run a waiting-area check on every fix. onNearWaitingArea and onDestroyView clear it.
     */
    private boolean scheduleInProgress = false;
    private Location lastLocation;
    private final int initialMode = 1;
    /**
     * Lets fetchLocation retry once silently, one second later, before it shows the no-location
     * warning on a later attempt.
     */
    private boolean firstLocationAttempt = true;
    /**
     * Second list returned by splitStudents. It stays null until startCall has run once.
     */
    private CalledStudentsBeans scheduledStudents;
    /**
     * Starts as an empty list in onCreateView and is handed out by getWaitingAreas. Nothing in
     * this class adds to it.
     */
    private ArrayList<WaitingAreaBeans> waitingAreas;
    /**
     * Written by getSelectedStudents as a side effect and passed to getCallMessage, so it reflects
     * the most recent selection lookup.
     */
    private boolean usingAllStudents;
    /**
     * True when the last confirmed call both sent direct calls and scheduled others.
     * onCallStudentResult then shows the detail table instead of a single snackbar.
     */
    private boolean bothCalled;
    /**
     * Request code matched in onActivityResult; requestVehicle below is the other one, and the two
     * values must stay different.
     */
    private int requestTutorial = 1;
    LaneCallScreen screen;
    VehiclesBeans vehicle;
    private int requestVehicle = 2;
    /**
     * Defaults to driving, is overwritten in onCreateView from the saved last call, and is toggled
     * by the driving and walking buttons.
     */
    private boolean isDriving = true;
    /**
     * Starting value of the confirm countdown, set to 5 by startCountdown and shown on the
     * pre-call panel.
     */
    int countdown = 0;
    /**
     * Non-null only while a countdown is running; cancelCountdown uses null to mean that nothing
     * is running.
     */
    private Timer timer;
    /**
     * True while the pre-call panel waits for confirmation. isReady and the cancel paths reset it
     * together with hiding the panel.
     */
    private boolean confirmPending;
    /**
     * When true, onResume refreshes the gate info once and clears the flag.
     */
    boolean studentsChanged = false;
    /**
     * Set by selectStudents. onCallStudentResult forwards the result code here instead of showing
     * a message when selectionMode is true.
     */
    private SelectionListener selectionListener;
    /**
     * 0 means no explicit selection: a call-button click then selects every student before
     * checking the call state. onResume resets it to 0.
     */
    private int callButtonState;
    private int selectedCount;
    Boolean selectionMode = false;
    /**
     * Set to 1 for a scheduled-only call, 0 when a direct call went out, and 2 when the emergency
     * dialog is shown.
     */
    int callType;
    /**
     * Loaded from callManager in onCreateView. confirmCall adds the driving mode, vehicle and
     * gates and saves it back.
     */
    private LaneLastCallInfoBeans lastCallInfo;
    private WaitingAreaChecker waitingAreaChecker;
    /**
     * Students found inside the current waiting area by checkCallState. It is null before the
     * first check and is passed to splitStudents in startCall.
     */
    private ArrayList<StudentBeans> waitingAreaStudents;
    /**
     * Both receivers are registered in onResume and unregistered in onDestroyView.
     */
    private final BroadcastReceiver photoReceiver = new ReadyReceiver(this);
    private final BroadcastReceiver vehicleReceiver = new VehiclesReceiver(this);

    /**
     * The stored flag defaults to "0" when the tutorial was never shown. It is set to "1" right
     * after the launch, so the tutorial starts at most once per stored preference even when it is
     * left early.
     */
    private void startTutorialIfNeeded() {
        StorageHelper saver = new StorageHelper();
        if (saver.getPreference(activity, "loadInfo", "tutorialLane", "0").equals("0")) {
            Intent intent = new Intent(activity, TutorialController.class);
            intent.putExtra("isCallTutorial", true);
            // Each boolean extra is true only when the matching setting equals 1.
            intent.putExtra("isChooseSchool", (AppState.getInstance().getUserBeans().getSettings().getFsfChooseSchool() == 1));
            intent.putExtra("customType", AppState.getInstance().getUserBeans().getSettings().getCustomType());
            intent.putExtra("isQuickPickupApp", (AppState.getInstance().getUserBeans().getSettings().getIsQuickPickupApp() == 1));
            startActivity(intent);
            saver.putPreference(activity, "loadInfo", "tutorialLane", "1");
        }
    }

    /**
     * Copies the driving mode, vehicle and per-student gates into lastCallInfo and saves it before
     * startCall runs, so the saved record matches the call being sent.
     */
    final void confirmCall() {
        /* Registra no log o portão selecionado de cada aluno */
        for (StudentBeans studentBeans : AppState.getInstance().getUserBeans().getStudents()) {
            Logger.logVerbose(AppConstants.getAppName(), studentBeans.getGateSelectedID() + " - " + studentBeans.getGateSelectedName());
        }

        /* Adiciona se o carro ou não esta selecionando */
        lastCallInfo.setDriving(isDriving);

        /* Define o carro da chamada (-1 quando nenhum está selecionado) */
        if (vehicle == null) {
            // -1 marks that no vehicle is chosen.
            lastCallInfo.setVehicleID(-1);
        } else {
            lastCallInfo.setVehicleID(vehicle.getId());
        }

        /* Adiciona um novo portão a lista de portão */
        for (StudentBeans studentBeans : getSelectedStudents()) {
            lastCallInfo.addNewGateInfo(studentBeans.getStudentID(), studentBeans.getStudentWaitingAreaID(), studentBeans.getGateSelectedID(), studentBeans.getGateSelectedName());
        }

        /* Salva a chamada como ultima chamada realizada */
        callManager.saveLastCallInfo(lastCallInfo);

        // startCall returns 1 when only scheduled, 2 when only direct, 3 when both, and 0 when
        // nothing was sent. For 0, callType and bothCalled keep their old values, but the panel is
        // still hidden.
        int result = startCall(false);
        // Cleared before the result comes back, so onCallStudentResult reports this call with a
        // message rather than through selectionListener.
        selectionMode = false;
        if (result == 1) {
            callType = 1;
            screen.showSnackbar(getString(CallSchedule), getString(bt_ok));
        } else if (result == 2) {
            callType = 0;
            bothCalled = false;
        } else if (result == 3) {
            callType = 0;
            bothCalled = true;
        }
        screen.setPreCallInfoVisible(false);
        confirmPending = false;
    }

    /**
     * Returns the code that handleCallState acts on: 0 inside a waiting area with students, 1 away
     * while at least one area has its fence off, 2 outside calling hours, 3 inside an area with no
     * students, 4 away while every area's fence is on.
     */
    private int checkCallState() {
        // Stays 0,0 when getLocation fails; the exception is caught and logged, and the check
        // still runs with those values.
        double lat = 0, lon = 0;
        try {
            lat = AppState.getInstance().getLocation().getLatitude();
            lon = AppState.getInstance().getLocation().getLongitude();
        } catch (Exception e) {
            Logger.logVerbose(AppConstants.getAppName(), "Exception = " + e.toString());
        }

        int state = callManager.checkWaitingAreas(lat, lon);
        if (state == 0) {
            callManager.writeGeofenceLog("Away from WaitingArea");

            // fences stays true only if no waiting area has getTurnOnFence() equal to 0. With
            // flags 1 and 0 it becomes false and the method returns 1; an empty area list leaves
            // it true and gives 4.
            boolean fences = true;
            for (WaitingAreaBeans beans : AppState.getInstance().getUserBeans().getWaitingArea()) {
                if (beans.getTurnOnFence() == 0) {
                    fences = false;
                }
            }

            if (fences) {
                // Clears the students from an earlier in-area check, so handleCallState sees no
                // in-area students and startCall splits against an empty list.
                if (waitingAreaStudents != null)
                    waitingAreaStudents.clear();
                callManager.writeGeofenceLog("GeoFence activated, start to show popup");
                return 4;
            } else {
                callManager.writeGeofenceLog("Geofence unactivated, is not near of school");
                return 1;
            }
        } else if (state == 2) {
            callManager.writeGeofenceLog("Outside School Calling Hour");
            return 2;
        } else {
            callManager.writeGeofenceLog("Inside Waiting Area, show students");
            waitingAreaStudents = callManager.getStudentsInWaitingArea(false, lat, lon);
            // An empty in-area list gives 3; otherwise execution falls through to return 0.
            if (waitingAreaStudents.size() == 0)
                return 3;
        }
        return 0;
    }

    /**
     * new Handler() binds to the calling thread's looper, so this must be called from a thread
     * that has one, such as the main thread.
     */
    private void scheduleLocationRetry() {
        new Handler().postDelayed(new DelayedRefreshRunnable(this), 1000);
    }

    private void handleCallState(int state) {
        switch (state) {
            case 4:
            case 0: {
                callManager.writeGeofenceLog("Touch Make Call Button");
                // geo is true only when the last check found students inside a waiting area. State
                // 4 has just cleared that list, so geo is false there.
                boolean geo = false;
                if (waitingAreaStudents != null) {
                    if (waitingAreaStudents.size() > 0) {
                        geo = true;
                    }
                }
                // 0 means the rationale dialog was shown, so stop. 1 means background location is
                // missing with a rationale due, so stop unless inside an area. For example, state
                // 4 with permission 1 returns here, while state 0 with in-area students and
                // permission 1 goes on.
                int permission = checkLocationPermission(geo);
                if (permission == 0 ||
                        (permission == 1 && !geo)) {
                    return;
                }
                UserBeans userBeans = AppState.getInstance().getUserBeans();
                boolean hasGates = screen.hasStudentsWithGates(getSelectedStudents(), AppState.getInstance().getUserBeans().getWaitingArea());
                // With no gates to pick and the walking/driving choice turned off in settings
                // there is nothing to confirm, so the call is sent at once; otherwise the pre-call
                // panel opens with gates, mode and countdown.
                if (!hasGates && userBeans.getSettings().getAllowParentsWalkingDriving() == 0) {
                    confirmCall();
                } else {
                    screen.setGateInfoVisible(hasGates);
                    screen.showGateInfo(getSelectedStudents(), AppState.getInstance().getUserBeans().getWaitingArea());
                    screen.setVehicleMode(isDriving);
                    startCountdown();
                    screen.setPreCallInfoVisible(true);
                    confirmPending = true;
                }
                break;
            }

            case 1: {
                screen.showActionSnackbar(
                        getString(tv_far_school),
                        getString(bt_ok),
                        new NoOpCallable(this)
                );
                break;
            }

            case 2: {
                screen.showSnackbar(
                        AppState.getInstance().getUserBeans().getTexts().getLimitTimeCallText(),
                        getString(bt_ok)
                );
                break;
            }

            case 3: {
                screen.showSnackbar(
                        getString(tv_without_student),
                        getString(bt_ok)
                );
                break;
            }

            case -1: {
                callManager.writeGeofenceLog("'Start Lane Activity: error location = getLocation = null");
                screen.showSnackbar(
                        getString(tv_without_localization),
                        getString(bt_ok)
                );
            }
        }
    }

    public static LaneFragment newInstance() {
        return new LaneFragment();
    }

    final void callEmergency() {
        callManager.callEmergency();
    }

    private void checkWaitingArea() {
        waitingAreaChecker.checkWaitingArea();
    }

    /**
     * Only logs and sends analytics when a location exists. A null location, or an exception while
     * logging, schedules another attempt one second later.
     */
    private void onLocationReady() {
        if (AppState.getInstance().getLocation() != null) {
            try {
                callManager.writeGeofenceLog("Start Lane Activity - Location OK");
                AnalyticsHelper.getInstance()
                        .logEvent(
                                activity.getApplicationContext(),
                                "Start Lane Activity - Location OK",
                                "uiAction",
                                AppState.getInstance().getUserBeans().getUserID()
                        );
            } catch (Exception e) {
                e.printStackTrace();
                callManager.writeGeofenceLog("Start Lane Activity: error location = " + e.toString());
                scheduleLocationRetry();
            }
        } else {
            callManager.writeGeofenceLog("'Start Lane Activity: location error = getLocation = null");
            scheduleLocationRetry();
        }
    }

    /**
     * Returns true when any student has call code "-4", when two students have different codes, or
     * when their isGoingToSchool values differ. "-999" marks that no code is seen yet. For
     * example, codes "0","0" with isGoingToSchool 1 then 0 return true at the second student; an
     * empty list returns false.
     */
    private boolean hasMixedCallCodes() {
        String code = "-999";
        int isGoingToSchool = -1;
        for (StudentBeans student : AppState.getInstance().getStudents()) {
            if (student.getCallCode().equals("-4")) {
                return true;
            }
            if (!code.equals(student.getCallCode())) {
                if (!code.equals("-999")) {
                    return true;
                } else {
                    isGoingToSchool = student.getIsGoingToSchool();
                    code = student.getCallCode();
                }
            }
            if (isGoingToSchool != student.getIsGoingToSchool()) {
                return true;
            }
        }
        return false;
    }

    private CalledStudentsBeans getScheduledStudents() {
        return scheduledStudents;
    }

    /**
     * When no student is selected, it returns the list that getStudents() gives back instead of a
     * new one and sets usingAllStudents. Callers therefore treat no selection as all students.
     */
    private ArrayList<StudentBeans> getSelectedStudents() {
        ArrayList<StudentBeans> studentBeansArrayList = new ArrayList<>();
        for (StudentBeans studentBeans : AppState.getInstance().getUserBeans().getStudents()) {
            if (studentBeans.isSelected()) {
                studentBeansArrayList.add(studentBeans);
            }
        }
        if (studentBeansArrayList.size() == 0) {
            usingAllStudents = true;
            return AppState.getInstance().getUserBeans().getStudents();
        } else {
            usingAllStudents = false;
            return studentBeansArrayList;
        }
    }

    private boolean isScheduleInProgress() {
        return scheduleInProgress;
    }

    private void showCallDetail() {
        // Clearing the flag stops onCreateView from opening the detail again until something
        // enables it once more.
        AppState.getInstance().setWaitingAreaEnabled(false);
        ArrayList<StudentBeans> directly = AppState.getInstance().getStudents();

        StringBuilder message = new StringBuilder("<table>");
        for (StudentBeans student : directly) {
            // Students from the direct-call list are matched to the user's students by ID; any
            // without a match get no row.
            StudentBeans studentBeans = findStudent(student.getStudentID());
            if (studentBeans != null) {
                message.append("<tr><td width='30%'> ");

                // An empty photo string leaves the image cell empty.
                if (!studentBeans.getPhoto().equals("")) {
                    message.append("<img src='");
                    message.append(studentBeans.getPhoto());
                    message.append("' width='80%' />");
                }

                message.append("</td>");
                message.append("<td><b>");
                message.append(studentBeans.getName());
                message.append("</b><br>");
                // The call code must be numeric text, because Integer.parseInt throws otherwise.
                message.append(callManager.getCallMessage(Integer.parseInt(student.getCallCode()), false, student.getExitHour(), usingAllStudents, student.getIsGoingToSchool()));
                message.append("<br></td>");
                message.append("</tr>");
                message.append("<tr><td colspan='2'><hr></td></tr>");
            }
        }

        // getScheduledStudents() is null until startCall has run once. An empty list is used
        // in that case.
        ArrayList<CallStudentBeans> scheduled = getScheduledStudents() != null
                ? getScheduledStudents().getStudentBeans()
                : new ArrayList<CallStudentBeans>();
        for (CallStudentBeans studentBeans2 : scheduled) {
            StudentBeans studentBeans = findStudent(studentBeans2.getStudentID());
            if (studentBeans != null) {
                message.append("<tr><td width='30%'> ");

                if (!studentBeans.getPhoto().equals("")) {
                    message.append("<img src='");
                    message.append(studentBeans.getPhoto());
                    message.append("' width='80%' />");
                }
                message.append("</td>");

                message.append("<td><b>");
                message.append(studentBeans.getName());
                message.append("</b><br>");
                message.append(getString(notification_with_schedule));
                message.append("<br></td>");
                message.append("</tr>");
                message.append("<tr><td colspan='2'><hr></td></tr>");
            }
        }

        message.append("</table>");

        // The table is wrapped in a complete HTML document before LaneCallScreen displays it.
        String detail = "<?xml version='1.0' encoding='utf-8'?><html><body>" +
                message +
                " </body></html>";

        screen.showCallDetail(detail);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Running the tutorial check again does nothing once the flag is "1".
        if (requestCode == requestTutorial) {
            startTutorialIfNeeded();
        } else if (requestCode == requestVehicle) {
            // A vehicle is taken only when the result code is 2 and the data holds a "bundleInfo"
            // bundle; an unreadable parcelable is logged and the current vehicle is kept.
            if (resultCode == 2) {
                Bundle bundle = data.getBundleExtra("bundleInfo");
                if (bundle != null) {
                    try {
                        vehicle = bundle.getParcelable("vehicleSelected");
                        screen.showVehicle(vehicle);
                    } catch (Exception e) {
                        Logger.logVerbose(AppConstants.getAppName(), e.toString());
                    }
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The saved state is passed to super as null, so the map fragment always starts fresh.
        super.onCreateView(layoutInflater, viewGroup, null);
        activity = getActivity();
        // The screen and call manager are built before anything else because almost every later
        // step calls one of them.
        screen = new LaneCallScreen(activity);
        screen.setListener(this);

        callManager = new LaneCallManager(activity);
        callManager.setResultListener(this);

        UserBeans userBeans = AppState.getInstance().getOrLoadUserBeans(
                activity.getApplicationContext()
        );
        vehicle = userBeans.getVehiclesParent();

        boolean gamification = userBeans.getSettings().getAllowGamification() == 1;

        boolean onCreate = false;

        View view = screen.createView(
                layoutInflater,
                gamification,
                callManager.getGamificationUrl(activity),
                this,
                this
        );

        selectedCount = 0;

        callManager.loadStudentPhotos();

        waitingAreaChecker = new WaitingAreaChecker();
        waitingAreaChecker.setListener(this);

        waitingAreas = new ArrayList<>();

        callManager.writeGeofenceLog("ON Creating Activity");
        startTutorialIfNeeded();

        // Location is fetched and the geofence started only when the permission check returns 1 or
        // 2. Right after a permission request, fetchLocation returns null because it checks the
        // permission again; onRequestPermissionsResult then repeats these steps.
        if (checkLocationPermission(false) > 0) {
            lastLocation = fetchLocation(true);
            callManager.startGeofence();
            onCreate = true;
        }

        if (lastLocation != null) {
            AppState.getInstance().setLocation(lastLocation);
            screen.updateUserLocation(lastLocation);
        }

        // Shows the call detail table when the waiting-area flag in AppState is on.
        if (AppState.getInstance().isWaitingAreaEnabled()) {
            showCallDetail();
        }

        if (onCreate) {
            onLocationReady();
        }

        lastCallInfo = callManager.getLastLaneCall();
        isDriving = lastCallInfo.isDriving();

        //Se o portão e a area de espera estão certos então ele deve setar no aluno
        for (StudentBeans studentBeans : AppState.getInstance().getUserBeans().getStudents()) {
            for (LaneLastCallInfoBeans.GateInfo gateInfoAux : lastCallInfo.getGateInfo()) {
                if (studentBeans.getStudentID().equals(gateInfoAux.getStudentID())) {
                    if (studentBeans.getStudentWaitingAreaID().equals(gateInfoAux.getWaitingAreaID())) {
                        studentBeans.setGateSelectedName(gateInfoAux.getGateName());
                        studentBeans.setGateSelectedID(gateInfoAux.getGateID());
                    }
                    break;
                }
            }
        }
        //Seta as informações do estudante, nome do portão e qual foi o selecionado
        screen.showGateInfo(AppState.getInstance().getUserBeans().getStudents(), AppState.getInstance().getUserBeans().getWaitingArea());
        //Seta as informações de carro ou Andando
        screen.setVehicleMode(isDriving);
        //Não mostra a tela de confirmar chamada
        screen.setPreCallInfoVisible(false);
        confirmPending = false;
        // Seta a informação do carro
        screen.showVehicle(vehicle);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.logVerbose(AppConstants.getAppName(), "On Finishing Lane");
        setScheduleInProgress(false);
        ((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(this);
        activity.unregisterReceiver(photoReceiver);
        activity.unregisterReceiver(vehicleReceiver);
    }

    @Override
    public void onError(int error, String errorString) {
        callManager.writeGeofenceLog("Connection error");
        AnalyticsHelper.getInstance()
                .logEvent(
                        activity.getApplicationContext(),
                        "Connection Error", "Connection",
                        AppState.getInstance().getUserBeans().getUserID()
                );

        // The action on this snackbar runs RefreshCallable so the user can try again.
        screen.showActionSnackbar(
                getString(tv_erro_conectar),
                getString(tv_erro_conectar_tentar_novamente),
                new RefreshCallable(this)
        );

        screen.setCallInProgress(false);
    }

    @Override
    public void onLocationChanged(Location location) {
        // While a scheduled call is pending, every new fix triggers a waiting-area check before
        // the location is stored and drawn.
        if (isScheduleInProgress()) {
            checkWaitingArea();
        }
        AppState.getInstance().setLocation(location);
        screen.updateUserLocation(location);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops a running confirm countdown so the timer does not keep firing while the screen is
        // paused.
        cancelCountdown();
        callManager.writeGeofenceLog("ON Pause Activity");
    }

    @Override
    public void onProviderDisabled(String s) {

    }

    @Override
    public void onProviderEnabled(String s) {
        // Fetches again without a warning snackbar; this also registers the update listeners once
        // more.
        fetchLocation(false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 1 matches every requestPermissions call in checkLocationPermission. Only
        // the first result is checked, which is fine location.
        if (requestCode == 1) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                lastLocation = fetchLocation(true);
                callManager.startGeofence();
                onLocationReady();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        screen.hidePhotoPopup();
        callManager.writeGeofenceLog("ON Resume Activity");
        // Clears every selection and the selected count whenever the student list exists, so each
        // return to the screen starts with nothing selected.
        if (screen.getStudentAdapter() != null) {
            for (StudentBeans student : AppState.getInstance().getOrLoadUserBeans(
                    activity.getApplicationContext()
            ).getStudents()
            ) {
                student.setSelected(false);
            }
            callButtonState = 0;
            selectedCount = 0;
            screen.updateStudentList(AppState.getInstance().getOrLoadUserBeans(
                    activity.getApplicationContext()).getStudents()
            );
        }
        // Pushes the stored button state to the screen even when the adapter is null.
        onCallButtonStateChanged(callButtonState);
        activity.invalidateOptionsMenu();
        if (studentsChanged) {
            studentsChanged = false;
            screen.updateGateInfo(AppState.getInstance().getUserBeans().getStudents());
        }
        // The receivers listen for the "UPDATE_STUDENT_PHOTO" and "UPDATE_SELECTED_VEHICLE"
        // actions until onDestroyView.
        activity.registerReceiver(photoReceiver, new IntentFilter("UPDATE_STUDENT_PHOTO"));
        activity.registerReceiver(vehicleReceiver, new IntentFilter("UPDATE_SELECTED_VEHICLE"));
    }

    // Repassa para o onStart do fragmento ao iniciar a conexão
    @Override
    public void onConnecting() {
        super.onStart();
        // After the forwarded start, logs the connection and shows the progress indicator.
        callManager.writeGeofenceLog("Start Connection");
        screen.showProgress();
    }

    @Override
    public void onStatusChanged(String s, int state, Bundle extras) {

    }

    @Override
    public int selectedCount() {
        return selectedCount;
    }

    public void startCountdown() {
        // The countdown starts at 5. CountdownTask first runs after 2000 ms and then every 1500 ms
        // on the Timer's own thread.
        countdown = 5;
        screen.setConfirmCountdown(countdown);

        timer = new Timer();
        CountdownTask countdownTask = new CountdownTask(this);
        timer.schedule(countdownTask, 2000, 1500);
    }

    final Location fetchLocation(boolean shouldShow) {
        // Last known locations are tried in the order network, GPS, passive, each only if the one
        // before gave nothing; the network and GPS steps also need that provider to be enabled.
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // Without fine location permission it returns null before any listener is registered.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != 0) {
            return null;
        }
        Location base = null;
        if (network) {
            base = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        if (base == null && gps) {
            base = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        }
        if (base == null) {
            base = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
        }
        // The result is stored even when null, so AppState never keeps an older fix after a failed
        // fetch.
        AppState.getInstance().setLocation(base);
        if (base != null) {
            // A found fix goes through onLocationChanged and also asks GPS for one fresh update.
            onLocationChanged(base);
            locationManager.requestSingleUpdate(LocationManager.GPS_PROVIDER, this, Looper.getMainLooper());
        } else if (shouldShow) {
            // With no fix, the first attempt only schedules a retry one second later; later
            // attempts show the warning.
            if (firstLocationAttempt) {
                firstLocationAttempt = false;
                scheduleLocationRetry();
            } else {
                screen.showSnackbar(
                        this.getString(tv_no_localization_warning),
                        getString(bt_ok)
                );
            }
        }
        // Both network and GPS deliver updates at most every 20000 ms with no minimum distance,
        // until onDestroyView removes them.
        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 20000, 0, this);
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 20000, 0, this);
        return base;
    }

    @Override
    public ArrayList<WaitingAreaBeans> getWaitingAreas() {
        return waitingAreas;
    }


    /**
     * Linear scan by student ID over the user's students; returns null when there is no match.
     */
    private StudentBeans findStudent(String studentID) {
        for (StudentBeans studentBeans : AppState.getInstance().getUserBeans().getStudents()) {
            if (studentBeans.getStudentID().equals(studentID)) {
                return studentBeans;
            }
        }
        return null;
    }

    private void setScheduleInProgress(boolean b) {
        this.scheduleInProgress = b;
    }

    @Override
    public void onEmergencyResult(int code, String message) {
        callManager.writeGeofenceLog("Emergency call made. Code = " + code);
        callManager.writeGeofenceLog(message);
        String toast = "";
        // Codes 0, -2, -3 and -5 get their own messages and every other code gets the generic
        // retry text. For -5, the server's limit text is used unless it is empty.
        switch (code) {
            default:
                toast = getString(tv_unknown_error_tryagain);
                break;
            case 0:
                toast = getString(tv_sent_success);
                break;
            case -2:
                toast = getString(tv_user_not_found);
                break;
            case -3:
                toast = getString(tv_student_already_lane);
                break;
            case -5:
                if (AppState.getInstance().getUserBeans().getTexts().getLimitTimeCallText().equals("")) {
                    toast = getString(txt_Call_OutOfTime);
                } else {
                    toast = AppState.getInstance().getUserBeans().getTexts().getLimitTimeCallText();
                }
                break;
        }
        if (!toast.equals(""))
            screen.showSnackbar(toast, getString(bt_ok));
        screen.setCallInProgress(false);
        Logger.logVerbose(AppConstants.getAppName(), " Result " + message);
    }

    @Override
    public void onCallStudentResult(int result, String message) {
        callManager.writeGeofenceLog("Directly call made. Code = " + result);
        NotificationHelper notificationHelper = new NotificationHelper(activity);
        // Each listed code posts a notification with its own text; other codes post none.
        switch (result) {
            case 0:
                notificationHelper.showNotification(
                        app.session.AppConstants.appName,
                        getString(tv_sent_success),
                        2,
                        0
                );
                break;
            default:
                break;
            case -5:
                notificationHelper.showNotification(
                        app.session.AppConstants.appName,
                        AppState.getInstance().getUserBeans().getTexts().getLimitTimeCallText(),
                        3,
                        0
                );
                break;
            case -4:
                notificationHelper.showNotification(
                        app.session.AppConstants.appName,
                        getString(tv_call_student_out_of_time).replace("%@", AppState.getInstance().getLimitTime()),
                        2,
                        0
                );
                break;
            case -3:
                notificationHelper.showNotification(
                        app.session.AppConstants.appName,
                        getString(tv_student_already_lane),
                        3,
                        0
                );
                break;
            case -97:
                notificationHelper.showNotification(
                        app.session.AppConstants.appName,
                        getString(ConnectionError),
                        3,
                        0
                );
        }
        callManager.writeGeofenceLog(message);
        // For -97 only the notification and the log happen; the snackbar, the sound and the
        // in-progress reset below are skipped.
        if (result != -97) {
            String toast = "";
            if (selectionMode) {
                selectionListener.onSelected(result);
            } else {
                // In normal mode the message uses the first student's isGoingToSchool, so
                // AppState.getStudents() must not be empty here.
                int isGoingToSchool = AppState.getInstance().getStudents().get(0).getIsGoingToSchool();
                toast = callManager.getCallMessage(result, true, "", usingAllStudents, isGoingToSchool);
            }
            screen.playCallSound(result);
            if (!toast.equals("")) {
                // When codes differ between students, or both direct and scheduled calls were
                // made, the per-student table replaces the single snackbar. In selection mode
                // toast stays empty, so neither appears.
                if (hasMixedCallCodes() || bothCalled) {
                    showCallDetail();
                } else {
                    screen.showSnackbar(
                            toast,
                            getString(bt_ok)
                    );
                }
            }
            screen.setCallInProgress(false);
            Logger.logVerbose(AppConstants.getAppName(), " Result " + message);
        }
    }

    int startCall(boolean advanced) {

        // splitStudents returns the direct-call list at index 0 and the scheduled list at index 1.
        ArrayList<CalledStudentsBeans> studentLists = callManager.splitStudents(getSelectedStudents(), waitingAreaStudents, advanced);
        CalledStudentsBeans directStudents = studentLists.get(0);
        scheduledStudents = studentLists.get(1);
        int resultScheduled = 0;
        if (scheduledStudents.getStudentBeans().size() > 0) {
            callManager.writeGeofenceLog("Confirm Call: Scheduling Students " + scheduledStudents.getStudentIDs());
            // Scheduled students are handed to the geofence, a job is set for the next call time,
            // and scheduleInProgress turns on location-driven waiting-area checks.
            callManager.notifyGeofence(scheduledStudents, isDriving, vehicle);
            Date nextCallTime = new GeofenceManager(activity.getApplicationContext()).getNextCallTime();
            GeofenceScheduler.schedule(activity.getApplicationContext(), nextCallTime);
            setScheduleInProgress(true);
            resultScheduled = 1;
        }
        if (directStudents.getStudentBeans().size() > 0) {
            callManager.writeGeofenceLog("Confirm Calling: Start Directly Calling" + directStudents);
            // Direct students are called at once and the screen shows the call in progress. The
            // geofence is stopped after any scheduling above has run.
            callManager.callStudent(directStudents, isDriving, vehicle);
            screen.setCallInProgress(true);
            callManager.stopGeofence();
            AnalyticsHelper.getInstance()
                    .logEvent(
                            activity.getApplicationContext(),
                            "student_queue",
                            "button_press",
                            "student_queue"
                    );
            // Returns 3 for both lists, 2 for direct only, 1 for scheduled only and 0 when both
            // lists are empty.
            if (resultScheduled == 1) {
                return 3;
            }

            return 2;
        }
        return resultScheduled;
    }

    @Override
    public void onAddPhotoRequested(String studentID) {
        Logger.logVerbose(AppConstants.getAppName(), studentID + " = studentID ");
        Intent intent = new Intent(activity, AddPhotoGuardian.class);
        intent.putExtra("isStudentPhoto", true);
        intent.putExtra("studentID", studentID);
        getActivity().startActivity(intent);
    }

    /* Verifica se é permitida a utilização de localização, requisitando a permissão quando necessário
     * */

    private int checkLocationPermission(boolean alreadyScheduled) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != 0) {
                if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    screen.showConfirmDialog(
                            "",
                            activity.getString(AskLocationTextAndroidQ),
                            new PermissionRequestListener(this)
                    );
                    return 0;
                }
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION}, 1);
            } else if (!(ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == 0)) {
                if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                    // handleCallState passes true when students are already inside a waiting area,
                    // so the rationale dialog is skipped there while 1 is still returned.
                    if (!alreadyScheduled)
                        screen.showConfirmDialog(
                                "",
                                activity.getString(AskLocationTextAndroidQOnlyDuringApp),
                                new LocationRationaleListener(this)
                        );
                    return 1;
                }
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION}, 1);
            }
        } else if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != 0) {
            if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                screen.showConfirmDialog(
                        "",
                        activity.getString(AskLocationText),
                        new LocationPermissionListener(this)
                );
                return 0;
            }
            // Below Android Q the same pair of permissions is requested with the same code, so
            // onRequestPermissionsResult handles both paths.
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION}, 1);
        }
        return 2;
    }

    @Override
    public void onWebViewReady(WebView webView) {
        callManager.shareScreenshot(webView);
    }

    @Override
    public void onViewClicked(View view) {
        // Any click stops the countdown first, including the confirm button.
        cancelCountdown();

        // The emergency dialog needs a known location. Otherwise, or if showing the dialog throws,
        // the no-location snackbar appears.
        if (view.getId() == btnEmergency) {
            if (AppState.getInstance().getLocation() != null) {
                try {
                    callManager.writeGeofenceLog("Touch emergency button");
                    screen.showConfirmDialog(
                            getString(tv_hurry),
                            activity.getString(tv_send_notice),
                            new ConfirmClickListener(this)
                    );
                    callType = 2;
                } catch (Exception e) {
                    callManager.writeGeofenceLog("Touch emergency button: location error");
                    screen.showSnackbar(
                            getString(tv_without_localization),
                            getString(bt_ok)
                    );
                }
            } else {
                callManager.writeGeofenceLog("Touch emergency button: location error");
                screen.showSnackbar(
                        getString(tv_without_localization),
                        getString(bt_ok)
                );
            }
        } else if (view.getId() == btnCallStudent) {

            // With no explicit selection, every student is selected and counted before the call
            // state is checked.
            if (callButtonState == 0) {
                for (StudentBeans studentBeans : AppState.getInstance().getUserBeans().getStudents()) {
                    studentBeans.setSelected(true);
                }
                selectedCount = AppState.getInstance().getUserBeans().getStudents().size();
                screen.updateStudentList(AppState.getInstance().getUserBeans().getStudents());
            }

            int state = checkCallState();
            handleCallState(state);

        } else if (view.getId() == btnConfirmCallStudent) {
            confirmCall();
        } else if (view.getId() == btnIsDriving) {
            isDriving = true;
            screen.setVehicleMode(isDriving);
        } else if (view.getId() == btnIsWalking) {
            isDriving = false;
            screen.setVehicleMode(isDriving);
        } else if (view.getId() == btnCancelCallStudent) {
            screen.setPreCallInfoVisible(false);
            confirmPending = false;
        } else if (view.getId() == btnChangeVehicle) {
            Intent intent = new Intent(activity, MainUserInfoActivity.class);
            intent.putExtra("showVehicles", true);
            intent.putExtra("selectVehicles", true);
            // Launched through the activity with requestVehicle, and onActivityResult reads the
            // chosen vehicle from that result.
            getActivity().startActivityForResult(intent, requestVehicle);
        } else if (view.getId() == bt_popupFotoResp) {
            Intent intent = new Intent(activity, AddPhotoGuardian.class);
            intent.putExtra("isStudentPhoto", false);
            getActivity().startActivity(intent);
        }
    }

    @Override
    public boolean isReady() {
        // A pending confirmation is cancelled and false is returned, so the first call dismisses
        // the panel and only a later call returns true.
        if (confirmPending) {
            cancelCountdown();
            screen.setPreCallInfoVisible(false);
            confirmPending = false;
            return false;
        }
        return true;
    }

    @Override
    public void cancelCountdown() {
        // Does nothing when no countdown runs. -1 tells the screen to clear the countdown display.
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
            screen.setConfirmCountdown(-1);
        }
    }

    @Override
    public void setSelectedCount(int selectedCount2) {
        this.selectedCount = selectedCount2;
    }

    @Override
    public void onCallButtonStateChanged(int state) {
        // Stored so the next call-button click knows whether to select all students first.
        callButtonState = state;
        screen.setCallButtonText(state);
    }

    public ArrayList<StudentBeans> findStudentsNear(double lat, double lon) {
        // Passes true where checkCallState passes false to the same lookup.
        return callManager.getStudentsInWaitingArea(true, lat, lon);
    }

    /**
     * Marks each matching student selected by ID and leaves others as they were. The follow-up UI
     * work is posted to the main looper, so it runs on the main thread whichever thread calls
     * this.
     */
    public void selectStudents(ArrayList<StudentBeans> students, SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
        for (StudentBeans sc : students) {
            for (StudentBeans s : AppState.getInstance().getUserBeans().getStudents()) {
                if (sc.getStudentID().equals(s.getStudentID())) {
                    s.setSelected(true);
                }
            }
        }
        new Handler(activity.getMainLooper()).post(new ShowStateRunnable(this));
    }

    @Override
    public void onNearWaitingArea() {
        // Clearing the flag stops the per-fix waiting-area checks started by a scheduled call.
        scheduleInProgress = false;
        Logger.logVerbose(
                AppConstants.getAppName(),
                "Stop to Check Radius Geofence"
        );
    }

}
