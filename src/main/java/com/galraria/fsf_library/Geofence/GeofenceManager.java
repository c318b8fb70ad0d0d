/*
 * Persists a user's waiting areas and schedule in the "GeofencePrefs" SharedPreferences, turns
 * those areas into circular geofences registered with the Play services geofencing client, and
 * sends a call request for scheduled students. saveLoginData writes the "allWaitingAreas" list
 * that loadWaitingAreaGeofences, getStudentsForWaitingArea, hasActiveWaitingArea and
 * getNextCallTime read back, so it must run before any of them. saveSchedule writes the students,
 * waiting-area ids, token, user id and base URL that callStudentsFromWaitingArea later uses to
 * build its request. handleCallResponse loads the server's per-student results into AppState, and
 * showCallResultNotification reads them from there. Every method that reads or writes preferences
 * opens the same "GeofencePrefs" file.
 */
package com.galraria.fsf_library.Geofence;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresPermission;
import androidx.core.content.ContextCompat;

import app.banner.core.R;
import app.banner.core.AppConstants;
import app.banner.core.AppState;
import app.banner.core.Logger;
import app.banner.core.ServerConfig;

import com.galraria.fsf_library.Beans.Beans.LaneSaveInfo.CallStudentBeans;
import com.galraria.fsf_library.Beans.Beans.LaneSaveInfo.CalledStudentsBeans;
import com.galraria.fsf_library.Beans.Beans.StudentBeans;
import com.galraria.fsf_library.Beans.Beans.UserBeans;
import com.galraria.fsf_library.Beans.Beans.WaitingAreaBeans;
import com.galraria.fsf_library.Beans.Gson.GetCallStudentJson;
import com.galraria.fsf_library.Beans.PostProcessingEnabler;
import com.galraria.fsf_library.Utils.Others.AnalyticsHelper;
import com.galraria.fsf_library.Utils.Others.NotificationHelper;
import com.galraria.fsf_library.Utils.Others.VolleyConnection;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.FileOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Each instance holds its own geofence list and cached PendingIntent, but callInProgress is static
 * and shared by all instances in the process.
 */
public class GeofenceManager {

    /**
     * Created once in the constructor; startGeofencing and removeGeofences both register and
     * unregister through this client.
     */
    private GeofencingClient geofencingClient;
    final Context context;
    /**
     * Filled only by addGeofence. buildGeofences appends to it rather than replacing it, so
     * regions added by earlier calls on the same instance stay in the list.
     */
    private final List<Geofence> geofences = new ArrayList<>();

    /**
     * Cached by getPendingIntent so that removeGeofences passes the same PendingIntent that
     * addGeofences registered with.
     */
    private PendingIntent geofencePendingIntent;
    /**
     * Static, so it applies across all GeofenceManager instances. callStudentsFromWaitingArea
     * sends a request only while this is false and sets it to true before sending.
     */
    static boolean callInProgress = false;
    /**
     * Loaded from the "UserToken" preference by getStudentsForWaitingArea and isScheduledToday.
     * callStudentsFromWaitingArea uses it when AppState has no token in memory.
     */
    private String userToken;
    int lastResult = 0;

    public GeofenceManager(Context context)
    {
        this.context = context;
        geofencingClient = LocationServices.getGeofencingClient(this.context);
    }

    /**
     * Creates the intent once and returns the cached one after that, so registration and removal
     * match the same PendingIntent.
     */
    private PendingIntent getPendingIntent() {
        if (geofencePendingIntent != null) {
            return geofencePendingIntent;
        }
        Intent intent = new Intent(context, GeofenceTransitionsIntentService.class);
        // Request code 0 with FLAG_UPDATE_CURRENT keeps a single PendingIntent for this service; a
        // later creation updates that intent's extras instead of making a second one.
        geofencePendingIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        return geofencePendingIntent;
    }

    /**
     * Wraps the current contents of the geofences field, so addGeofence must have run before this
     * for the request to hold any fences.
     */
    private GeofencingRequest buildGeofencingRequest() {
        GeofencingRequest.Builder builder = new GeofencingRequest.Builder();
        // With INITIAL_TRIGGER_ENTER, an ENTER transition fires right away if the device is
        // already inside a fence when it is registered.
        builder.setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER);
        builder.addGeofences(geofences);
        return builder.build();
    }

    /**
     * Reads the stored waiting areas and passes each resulting region through addGeofence, which
     * drops any region whose radius is zero or less.
     */
    private void buildGeofences() {
        final ArrayList<GeofenceRegion> allLocations = loadWaitingAreaGeofences(context);
        for (GeofenceRegion location : allLocations) {
            addGeofence(location);
        }
    }

    /**
     * Builds one notification from the students now in AppState. It shows a line per student when
     * their call codes differ, and a single summary line when they all share one code.
     */
    final void showCallResultNotification() {
        NotificationHelper notificationHelper = new NotificationHelper(context);
        StringBuilder message = new StringBuilder();

        String exitHour = "";
        // -55 is only a starting value: a code change seen while lastCallCode still holds it does
        // not count as a second code. If there are no students, lastCallCode stays -55 and the
        // summary falls through to buildCallMessage's default string.
        int callCode = -55;
        int lastCallCode = -55;
        int isGoingSchool = 0;
        boolean returnsMoreThanOneCode = false;

        for (StudentBeans student : AppState.getInstance().getStudents()) {
            // Integer.parseInt throws NumberFormatException for a non-numeric call code, and
            // nothing here catches it.
            callCode = Integer.parseInt(student.getCallCode());
            isGoingSchool = student.getIsGoingToSchool();
            // Example: codes 1, 1, -3 give 1 (first change, flag stays false), then no change,
            // then -3 (change while lastCallCode is 1, so the flag becomes true).
            if ( callCode != lastCallCode ) {
                if ( lastCallCode != -55 ) {
                    returnsMoreThanOneCode = true;
                }
                lastCallCode = callCode;
            }

            // A per-student line is added only when the current code is above -5, so students with
            // -5 or lower get no line of their own.
            if ( lastCallCode > -5 ) {
                exitHour = student.getExitHour();
                message.append(student.getName()).append(" - ").append(buildCallMessage(callCode, false, exitHour, isGoingSchool)).append("\n\n");
            }
        }

        // A single shared code replaces the per-student lines with one summary, built from the
        // last student's isGoingSchool value. The -4 case is kept per student, because each line
        // carries that student's own exit hour.
        if ( !returnsMoreThanOneCode && lastCallCode != -4 ) {
            message = new StringBuilder(buildCallMessage(lastCallCode, false, "", isGoingSchool));
        }
        // The priority argument depends on the last student's callCode: 2 for codes 0 and 1, and 3
        // for anything else.
        notificationHelper.showNotification(app.session.AppConstants.appName,
                                                message.toString(),
                                                (callCode == 0 || callCode == 1) ? 2 : 3,
                                                1);
    }

    /**
     * Calendar.SUNDAY is 1 and Calendar.SATURDAY is 7. Each comparison calls getInstance
     * separately.
     */
    boolean isWeekend() {
        return Calendar.getInstance().get(Calendar.DAY_OF_WEEK) == 1 || Calendar.getInstance().get(Calendar.DAY_OF_WEEK) == 7;
    }

    /**
     * Rewrites the saved schedule so that it keeps only the students whose current AppState call
     * code is not one of the five listed. Scheduled students that are missing from AppState are
     * kept.
     */
    public void cleanScheduleStudents() {
        Logger.logVerbose(AppConstants.getAppName(), "Remove Schedule Students! ");
        Gson gson = new Gson();

        SharedPreferences sharedPreferences      = context.getSharedPreferences("GeofencePrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        String allStudents = getPreference(sharedPreferences, "ScheduleStudents", "");
        // With nothing scheduled, this returns before any write, so the stored dates are left as
        // they were.
        if (allStudents.equals("")) {
            return;
        }
        CalledStudentsBeans calledStudentsBeans = new CalledStudentsBeans();
        try {
            CalledStudentsBeans baseObject = gson.fromJson(allStudents, CalledStudentsBeans.class);
            // For each scheduled student, scans AppState for the same id. The break stops the scan
            // at the first match whose code is listed.
            for (CallStudentBeans callStudentBeans : baseObject.getStudentBeans()) {
                boolean isLaned = false;
                for (StudentBeans studentBeans : AppState.getInstance().getStudents()) {
                    if (callStudentBeans.getStudentID().equals(studentBeans.getStudentID())) {
                        // We just add the student back on schedule if he was not found on the
                        // list of students called.
                        if (studentBeans.getCallCode().equals("0")
                            || studentBeans.getCallCode().equals("1")
                            || studentBeans.getCallCode().equals("-1")
                            || studentBeans.getCallCode().equals("-3")
                            || studentBeans.getCallCode().equals("-4")) {
                            isLaned = true;
                            break;
                        }
                    }
                }
                // Students that are kept retain their gate and waiting-area ids, so
                // getWaitingAreaIDs below covers only the areas still in use.
                if (!isLaned) {
                    calledStudentsBeans.addStudent(callStudentBeans.getStudentID(), callStudentBeans.getGateSelectedID(), callStudentBeans.getStudentWaitingAreaID());
                }
            }

        } catch (Exception e) {
            // A parse failure still reaches the writes below, which save whatever was collected
            // before the exception, possibly an empty schedule.
            writeLog("Error parse Gson [" + allStudents + "] - Cleaning Students " + e.toString());
            Logger.logVerbose(AppConstants.getAppName(), "Error parse Gson [" + allStudents + "] - Cleaning Students " + e.toString());
        }

        // The new JSON and the waiting-area id list are written together, so the two keys stay in
        // step with each other.
        prefsEditor.putString("ScheduleStudents", gson.toJson(calledStudentsBeans));
        prefsEditor.putString("WaitingAreaScheduleStudents", calledStudentsBeans.getWaitingAreaIDs());
        // Both date keys are reset to today, so the remaining students count as scheduled today
        // for getStudentsForWaitingArea and isScheduledToday.
        String scheduleDay = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        prefsEditor.putString("ScheduleDate", scheduleDay);
        prefsEditor.putString("ScheduleFullDate", todaysDate());
        writeLog("Still Schedule Day [" + scheduleDay + "] Students [" + calledStudentsBeans.getStudentIDs() + "] WaitingArea [" + calledStudentsBeans.getWaitingAreaIDs() + "]");
        Logger.logVerbose(AppConstants.getAppName(), "Still Schedule Day [" + scheduleDay + "] Students [" + calledStudentsBeans.getStudentIDs() + "] WaitingArea [" + calledStudentsBeans.getWaitingAreaIDs() + "]");

        prefsEditor.apply();
    }

    @SuppressLint("MissingPermission")
    public void startGeofencing(Activity activity) {
        // Add the new geofence request with the new list of geo fences.
        buildGeofences();
        // register the new geofences.
        registerGeofences(geofences, activity);
    }

    /**
     * Returns true when no "GeofenceHour" is stored, when parsing fails, or when three hours or
     * more lie between the stored minute and now.
     */
    boolean isCallWindowExpired() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MM yyyy HH:mm", Locale.US);
        SharedPreferences sharedPreferences = context.getSharedPreferences("GeofencePrefs", Context.MODE_PRIVATE);

        // setGeofenceHour(true), which saveSchedule calls, stores "" here, so a new schedule
        // starts out counted as expired.
        String dateFound = getPreference(sharedPreferences, "GeofenceHour", "");
        if (dateFound.equals("")) {
            return true;
        }

        try {
            Date firstDate = dateFormat.parse(dateFound);
            // Formatting now and parsing it back trims the seconds, so both values are whole
            // minutes.
            String isoDate = dateFormat.format(new Date());
            Date currentDate = dateFormat.parse(isoDate);

            // Math.abs also makes a stored time in the future count. Example: stored 14:00, now
            // 16:59 gives 10,740,000 ms, which is not expired; at 17:00 it is exactly 10,800,000
            // ms, which is expired.
            long diff = Math.abs(currentDate.getTime() - firstDate.getTime());

            Logger.logVerbose(AppConstants.getAppName(), "Geofence Hour Difference" + diff);
            writeLog("Geofence Hour Difference " + diff);

            return (diff >= 3 * 60 * 60 * 1000); // 3h
        } catch (ParseException e) {
            Logger.logVerbose(AppConstants.getAppName(), "isGeofenceHour Exception = " + e.toString());
            writeLog("isGeofenceHour Exception = " + e.toString());
            e.printStackTrace();
        }
        // Reached only after a ParseException, so a corrupt stored value counts as expired.
        return true;
    }

    /**
     * A null default, or a stored null, comes back as "", so callers can call equals on the result
     * without a null check.
     */
    static String getPreference(@NonNull SharedPreferences sharedPreferences, String key, String defaultValue) {
        String value = sharedPreferences.getString(key, defaultValue);
        return (value != null) ? value : "";
    }

    /**
     * Reads the flag written by setNotificationFenceActive.
     */
    public boolean isNotificationFenceActive() {
        SharedPreferences sharedPreferences = context.getSharedPreferences("GeofencePrefs", Context.MODE_PRIVATE);

        // Defaults to true until setNotificationFenceActive has stored a value.
        boolean isActive = sharedPreferences.getBoolean("GeofenceNotificationActive", true);

        writeLog("Notification Fence Active " + isActive);
        //noinspection ConstantConditions
        Logger.logVerbose(AppConstants.getAppName(), "Notification Fence Active " + isActive);
        return isActive;
    }

    /**
     * Takes a comma-separated list of waiting-area ids and returns a CalledStudentsBeans JSON of
     * the scheduled students in those areas whose call hours include now. It returns "" when the
     * schedule is not from today or nothing matches.
     */
    String getStudentsForWaitingArea(String arrayWaitingAreaGeo) {
        writeLog("Get Schedule Students Waiting Area [" + arrayWaitingAreaGeo + "]");
        SharedPreferences sharedPreferences = context.getSharedPreferences("GeofencePrefs", Context.MODE_PRIVATE);
        // Loaded here because callStudentsFromWaitingArea calls this method first and then falls
        // back to userToken for the request.
        userToken = getPreference(sharedPreferences, "UserToken", "");

        String lastScheduledDay = getPreference(sharedPreferences, "ScheduleDate", "");
        //noinspection ConstantConditions
        String currentDay = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        // Both the day of the month and the full date are compared, so a schedule saved on the
        // 5th does not match on the 5th of a later month.
        if (!lastScheduledDay.equals(currentDay) || !getPreference(sharedPreferences, "ScheduleFullDate", "").equals(todaysDate())) {
            writeLog("Schedule Date != today [" + lastScheduledDay + " != " + currentDay + "], return empty");
            writeLog("[RESULT] The student was schedule in other day - Schedule = " + lastScheduledDay + " - Today is " + currentDay + "]");
            return "";
        }

        Gson gson = new Gson();
        //noinspection ConstantConditions
        String allStudents = getPreference(sharedPreferences, "ScheduleStudents", "");
        // The stored schedule is parsed without a try block, so malformed JSON throws to the
        // caller.
        CalledStudentsBeans baseObject = gson.fromJson(allStudents, CalledStudentsBeans.class);

        // RETURN EARLY
        if (baseObject.getStudentBeans().size() == 0) {
            writeLog("[RESULT] There is no student Scheduled ");
            return "";
        }

        //noinspection ConstantConditions
        String arrayWaitingAreas = getPreference(sharedPreferences, "WaitingAreaScheduleStudents", "");
        writeLog("arrayWaitingAreas [" + arrayWaitingAreas + "]");
        writeLog("arrayWaitingAreaGeo [" + arrayWaitingAreaGeo + "]");
        writeLog("Students Scheduled [" + allStudents + "]");

        // Example: "3,7" gives ["3", "7"], and each id is looked up in the stored waiting areas.
        // An input of "" gives [""], which matches no id.
        String[] scheduledGeofence = arrayWaitingAreaGeo.split(",");
        //noinspection ConstantConditions
        CalledStudentsBeans calledStudentsBeans = new CalledStudentsBeans();
        // This is the list saved by saveLoginData, which holds only the areas with the fence
        // turned on.
        ArrayList<WaitingAreaBeans> allWaitingAreas = gson.fromJson(getPreference(sharedPreferences, "allWaitingAreas", ""), new WaitingAreaListType().getType());
        for (String waitingAreaGeo : scheduledGeofence) {
            WaitingAreaBeans waitingAreaBeans = null;
            // The loop does not break, so if ids repeat, the last matching area is used.
            for (WaitingAreaBeans waitingAreaBean : allWaitingAreas) {
                if (waitingAreaBean.getId().equals(waitingAreaGeo)) {
                    waitingAreaBeans = waitingAreaBean;
                }
            }

            // An id with no stored area, or an area outside both call windows, adds no students.
            if (waitingAreaBeans != null && isInsideCallHours(waitingAreaBeans)) {
                for (CallStudentBeans callStudentBeans : baseObject.getStudentBeans()) {
                    if (callStudentBeans.getStudentWaitingAreaID().equals(waitingAreaBeans.getId())) {
                        calledStudentsBeans.addStudent(callStudentBeans.getStudentID(), callStudentBeans.getGateSelectedID(), callStudentBeans.getStudentWaitingAreaID());
                        writeLog("Student Found [" + callStudentBeans.getStudentID() + "]");
                    }
                }
            }
        }
        // An empty result returns "" rather than a JSON object with no students, and
        // callStudentsFromWaitingArea depends on that to skip the request.
        if (calledStudentsBeans.getStudentBeans().size() == 0) {
            return "";
        }
        return gson.toJson(calledStudentsBeans);
    }

    /**
     * Converts one region into a Play services Geofence and appends it to the geofences field.
     */
    private void addGeofence(GeofenceRegion geofenceRegion) {
        // A region with zero or negative radius is dropped. This happens when the stored distance
        // for an area is not positive.
        if (geofenceRegion.getRadius() <= 0) {
            return;
        }

        // Enter and exit are both reported, the fence never expires, and the region's request id
        // is what identifies this fence in later transition events.
        Geofence newGeofence = new Geofence.Builder().setCircularRegion(geofenceRegion.getCenter().latitude, geofenceRegion.getCenter().longitude, geofenceRegion.getRadius())
                                .setRequestId(geofenceRegion.getRequestId())
                                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_EXIT)
                                .setExpirationDuration(Geofence.NEVER_EXPIRE)
                                .build();

        geofences.add(newGeofence);
    }

    /**
     * Parses the call response and replaces the students in AppState with the ones it returns,
     * then logs the outcome to analytics under the stored "userLoggedID", or "-1" when none is
     * stored.
     */
    final void handleCallResponse(String response) {
        Logger.logVerbose(AppConstants.getAppName(), "Parsing response");
        writeLog("Parsing response");
        SharedPreferences sharedPreferences = context.getSharedPreferences("GeofencePrefs", Context.MODE_PRIVATE);
        // PostProcessingEnabler is registered as a type-adapter factory, so any
        // post-deserialization hooks it applies run on the parsed beans.
        Gson json = new GsonBuilder().registerTypeAdapterFactory(new PostProcessingEnabler()).create();
        GetCallStudentJson responseBase = json.fromJson(response, GetCallStudentJson.class);
        Logger.logVerbose(AppConstants.getAppName(), responseBase.getInfoReturn().getReturnID() + " " + responseBase.getInfoReturn().getReturnDescr());

        // The list is cleared before adding, so students from an earlier response never mix with
        // this one. A null student list leaves AppState empty.
        AppState.getInstance().clearStudents();
        if (responseBase.getInfoStudentCall() != null) {
            for (StudentBeans studentBeans : responseBase.getInfoStudentCall()) {
                AppState.getInstance().addStudent(studentBeans);
            }
        }
        // Return ids 0, -3, -4 and -5 each get their own log and analytics label; every other id
        // is logged as unknown, together with the raw response.
        if ( responseBase.getInfoReturn().getReturnID() == 0) {
            AnalyticsHelper.getInstance().logEvent(context, "Calling With Success|0", "Geofence", getPreference(sharedPreferences,"userLoggedID", "-1"));
            Logger.logVerbose(AppConstants.getAppName(), "Response 0 - Calling With Success");
            writeLog("Response 0 - Calling With Success");
        } else if (responseBase.getInfoReturn().getReturnID() == -3) {
            Logger.logVerbose(AppConstants.getAppName(), "Response -3 - Calling With Success");
            writeLog("Response -3 - Calling With Success");
            AnalyticsHelper.getInstance().logEvent(context, "Calling With Success|-3", "Geofence", getPreference(sharedPreferences,"userLoggedID", "-1"));
        } else if (responseBase.getInfoReturn().getReturnID() == -4) {
            Logger.logVerbose(AppConstants.getAppName(), "Response -4 - Calling With Success");
            writeLog("Response -4 - Calling With Success");
            AnalyticsHelper.getInstance().logEvent(context, "Calling With Success|-4", "Geofence", getPreference(sharedPreferences,"userLoggedID", "-1"));
        }
        else if (responseBase.getInfoReturn().getReturnID() == -5) {
            Logger.logVerbose(AppConstants.getAppName(), "Response -5 - Calling With Success");
            writeLog("Response -5 - Calling With Success");
            AnalyticsHelper.getInstance().logEvent(context, "Calling With Success|-5", "Geofence", getPreference(sharedPreferences,"userLoggedID", "-1"));
        }
        else {
            Logger.logVerbose(AppConstants.getAppName(), "Unknown Response ");
            writeLog("Unknown Response  = " + response);
            AnalyticsHelper.getInstance().logEvent(context, "Calling With Success|Unknown response", "Geofence", getPreference(sharedPreferences,"userLoggedID", "-1"));
        }
    }

    /**
     * Written with apply, so the value is saved asynchronously but is readable in memory right
     * away through the same SharedPreferences.
     */
    public void setNotificationFenceActive(boolean fenceActive) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("GeofencePrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        writeLog("Change status NotificationFence " + fenceActive);
        Logger.logVerbose(AppConstants.getAppName(), "Change status NotificationFence " + fenceActive);
        prefsEditor.putBoolean("GeofenceNotificationActive", fenceActive);
        prefsEditor.apply();
    }

    /**
     * Registers only when the list is non-empty and the location permissions are granted;
     * otherwise it returns and nothing is reported to the caller.
     */
    @SuppressLint("MissingPermission")
    @RequiresPermission(allOf = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION})
    private void registerGeofences(List<Geofence> geofenceList, Activity activity) {
        // Registering with an empty request is skipped entirely.
        if (geofenceList.isEmpty()) {
            return;
        }
        final boolean hasLocationPermissions = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        final boolean hasLocationInBackgroundPermissions;
        // Before Android 10 (Q) there is no separate background-location permission, so fine
        // location alone is enough there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            hasLocationInBackgroundPermissions = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED;
        } else {
            hasLocationInBackgroundPermissions = true;
        }
        if (hasLocationPermissions && hasLocationInBackgroundPermissions) {
            // The listeners are tied to the activity, so they are removed when the activity stops
            // and a result that arrives later is not delivered to them.
            geofencingClient.addGeofences(buildGeofencingRequest(), getPendingIntent()).addOnSuccessListener(activity, new GeofenceSuccessListener(this)).addOnFailureListener(activity, new GeofenceFailureListener(this));
        }
    }

    /** Today's full date, for example "2024-01-31", saved beside the schedule's day of month. */
    private static String todaysDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    /**
     * Writes each line both to Logger and to a file that is appended per day in app-private
     * storage. Any exception is caught and only logged, so logging never breaks the caller.
     */
    public void writeLog(String log) {
        try
        {
            Logger.logVerbose(AppConstants.getAppName(), log);

            String format = "yyyy-MM-dd HH:mm:ss";
            SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.US);
            String currentDate = formatter.format(new Date());
            String finalLog = "\n[" + currentDate + "] : " + log;

            // Example: "2024-01-31 10:15:00" splits to "2024-01-31", giving the file
            // "2024-01-31_log_location.log".
            String[] date = currentDate.split(" ");
            String filename = date[0] + "_log_location.log";

            // The file is opened and closed on every call with MODE_APPEND, so lines from earlier
            // calls are kept.
            FileOutputStream outputStream = context.openFileOutput(filename, Context.MODE_APPEND);
            outputStream.write(finalLog.getBytes());
            outputStream.close();
        }   catch (Exception e) {
            Logger.logVerbose(AppConstants.getAppName(), "Fail storing file");
            Logger.logVerbose(AppConstants.getAppName(), "makeGeofenceLog Exception = " + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Removes every geofence registered through the cached PendingIntent. On a new instance,
     * getPendingIntent creates an equivalent intent, which still matches the earlier registration.
     */
    public void removeGeofences(Activity activity) {
        geofencingClient.removeGeofences(getPendingIntent()).addOnSuccessListener(activity, new RemoveGeofenceSuccessListener(this)).addOnFailureListener(activity, new RemoveGeofenceFailureListener(this));
    }

    /**
     * Turns each stored waiting area into two regions with the same center: NOTIFY uses
     * getDistance and FENCE uses getDistanceFence. Areas that share a center with one already
     * added do not add a new pair.
     */
    static ArrayList<GeofenceRegion> loadWaitingAreaGeofences(Context context) {
        ArrayList<GeofenceRegion> geofenceArrayList = new ArrayList<>();
        GeofenceRegion geofenceRegion;

        SharedPreferences sharedPreferences = context.getSharedPreferences("GeofencePrefs", Context.MODE_PRIVATE);

        Gson gson = new Gson();
        //noinspection ConstantConditions
        ArrayList<WaitingAreaBeans> allWaitingAreas = gson.fromJson(getPreference(sharedPreferences, "allWaitingAreas", ""), new WaitingAreaListType().getType());

        // The stored id is parsed with Integer.parseInt and the coordinates with
        // Double.parseDouble, so a non-numeric value throws out of this method.
        for (WaitingAreaBeans waitingAreaBeans : allWaitingAreas) {
            // Areas whose latitude string is exactly "-150" get no regions.
            if (!waitingAreaBeans.getLatitude().equals("-150")) {
                Logger.logVerbose(AppConstants.getAppName(), "Geofences " + waitingAreaBeans.getLatitude() + " | " + waitingAreaBeans.getLongitude());
                //noinspection ConstantConditions
                GeofenceRegion geofenceNotify = new GeofenceRegion(Integer.parseInt(waitingAreaBeans.getId()), waitingAreaBeans.getName(), "",
                                                                   new LatLng(Double.parseDouble(waitingAreaBeans.getLatitude()), Double.parseDouble(waitingAreaBeans.getLongitude())),
                                                                   waitingAreaBeans.getDistance(), 10, R.drawable.icone, GeofenceRegion.NOTIFY);

                // Both regions take the area's id as their first argument.
                geofenceRegion = new GeofenceRegion(Integer.parseInt(waitingAreaBeans.getId()), waitingAreaBeans.getName(), "",
                                                    new LatLng(Double.parseDouble(waitingAreaBeans.getLatitude()), Double.parseDouble(waitingAreaBeans.getLongitude())),
                                                    waitingAreaBeans.getDistanceFence(), 10, R.drawable.icone, GeofenceRegion.FENCE);

                // The first pair is added without a check because there is nothing to compare it
                // against yet.
                if (geofenceArrayList.isEmpty()) {
                    geofenceArrayList.add(geofenceNotify);
                    geofenceArrayList.add(geofenceRegion);
                }
                else {
                    boolean isGeofenceEqual = false;
                    for (GeofenceRegion geofence : geofenceArrayList) {
                        // LatLng equality compares latitude and longitude. The loop does not
                        // break, so both the NOTIFY and FENCE regions already at that center take
                        // the new area's notify distance.
                        if (geofence.getCenter().equals(geofenceNotify.getCenter())) {
                            geofence.setDistance(geofenceNotify.getDistance());
                            isGeofenceEqual = true;
                        }
                    }
                    // Only an area at a new center adds its pair. For a repeated center, the
                    // distance update above is the only effect.
                    if (!isGeofenceEqual) {
                        geofenceArrayList.add(geofenceNotify);
                        geofenceArrayList.add(geofenceRegion);
                    }
                }
            }
        }

        return geofenceArrayList;
    }

    /**
     * True only when the saved schedule date is today and some waiting-area ids
     * were saved. Also reloads userToken.
     */
    boolean isScheduledToday() {
        SharedPreferences sharedPreferences = context.getSharedPreferences("GeofencePrefs", Context.MODE_PRIVATE);
        //noinspection ConstantConditions
        userToken = getPreference(sharedPreferences, "UserToken", "");

        String scheduleDate = getPreference(sharedPreferences, "ScheduleDate", "");
        //noinspection ConstantConditions
        String today = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        if (!scheduleDate.equals(today) || !getPreference(sharedPreferences, "ScheduleFullDate", "").equals(todaysDate())) {
            writeLog("scheduleDate != today [" + scheduleDate + " != " + today + "], return false");
            return false;
        }
        // This key holds the waiting-area id string written by saveSchedule and
        // cleanScheduleStudents.
        String allStudentsIDs = getPreference(sharedPreferences, "WaitingAreaScheduleStudents", "");
        if (allStudentsIDs.equals("")) {
            return false;
        }
        return true;
    }

    /**
     * Returns true as soon as one stored area is inside its morning or afternoon call window. It
     * reads through the context passed in, not the field.
     */
    boolean hasActiveWaitingArea(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("GeofencePrefs", Context.MODE_PRIVATE);
        String allWaitingAreas = getPreference(sharedPreferences, "allWaitingAreas", "");
        Gson gson = new Gson();
        ArrayList<WaitingAreaBeans> arrayList = gson.fromJson(allWaitingAreas, new WaitingAreaListType().getType());

        // Returns at the first match, so later areas are not checked and their call-hour logs are
        // not written.
        for (WaitingAreaBeans waitingAreaBeansAll : arrayList) {
            if (isInsideCallHours(waitingAreaBeansAll))
                return true;
        }
        return false;
    }

    /**
     * Stores the logged-in user's id and the subset of waiting areas that have the fence turned on
     * and are assigned to at least one of the user's students.
     */
    public void saveLoginData(UserBeans login) {
        writeLog("Saving Data pos login");
        Logger.logVerbose(AppConstants.getAppName(), "Saving Data pos login");
        SharedPreferences sharedPreferences = context.getSharedPreferences("GeofencePrefs", Context.MODE_PRIVATE);
        // Store selected students/waiting area
        SharedPreferences.Editor prefsEditor  = sharedPreferences.edit();

        // Filled across all students so that each area appears once, however many students share
        // it.
        ArrayList<WaitingAreaBeans> scheduledWaitingAreaBeans = new ArrayList<>();
        if (login != null) {
            prefsEditor.putString("userLoggedID", login.getUserID());
            // For each student, the first waiting area whose id matches the student's area is the
            // only one examined, because of the break below.
            for (StudentBeans studentBeans: login.getStudents()) {
                for (WaitingAreaBeans waitingAreaBeans: login.getWaitingArea()) {
                    if (waitingAreaBeans.getId().equals(studentBeans.getStudentWaitingAreaID())) {
                        // Duplicates are filtered with contains, which relies on WaitingAreaBeans
                        // equality.
                        if (waitingAreaBeans.getTurnOnFence() == 1) {
                            if (!scheduledWaitingAreaBeans.contains(waitingAreaBeans)) {
                                scheduledWaitingAreaBeans.add(waitingAreaBeans);
                            }
                        }
                        else if (waitingAreaBeans.getTurnOnFence() == 0) {
                            // Areas with the fence off are only logged, and only when isAdded is
                            // false; they are not saved.
                            if ( !waitingAreaBeans.isAdded() ) {
                                writeLog("Waiting Area [" + waitingAreaBeans.getId() + " - " + waitingAreaBeans.getName() + "] is with fence unactivated in server");
                                //noinspection ConstantConditions
                                Logger.logVerbose(AppConstants.getAppName(), "Waiting Area [" + waitingAreaBeans.getId() + " - " + waitingAreaBeans.getName() + "] is with fence activated in server");
                            }
                        }
                        // Stops at the first area that matches the student's area id.
                        break;
                    }
                }
            }
            // Replaces "allWaitingAreas" completely, so areas from an earlier login that no longer
            // qualify drop out of geofencing.
            String json = new Gson().toJson(scheduledWaitingAreaBeans);
            Logger.logVerbose(AppConstants.getAppName(), json);
            prefsEditor.putString("allWaitingAreas", json);
        }
        prefsEditor.apply();
    }

    /**
     * Verify if the current Hour is inside the exit schedule, this method checks both
     * morning and afternoon exit hour.
     * @param waitingAreaBeans {@link WaitingAreaBeans} The geofence to be compared with the
     *                                                  current hour.
     * @return {@link Boolean} Returns true if the current Hour is inside the morning or afternoon
     * exit hour.
     */
    @SuppressLint("SimpleDateFormat")
    private boolean isInsideCallHours(WaitingAreaBeans waitingAreaBeans) {
        // Times are parsed with "HH:mm" alone, so every Date here falls on the same base day and
        // the comparisons check the time of day only.
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.US);
        Date startDateM, endDateM, startDateV, endDateV;

        try {
            startDateM = timeFormat.parse(waitingAreaBeans.getStartTimeMTimeZone());
            endDateM = timeFormat.parse(waitingAreaBeans.getFinishTimeMTimeZone());
            startDateV = timeFormat.parse(waitingAreaBeans.getStartTimeVTimeZone());
            endDateV = timeFormat.parse(waitingAreaBeans.getFinishTimeVTimeZone());

            // Formatting now and parsing it back reduces the current time to the minute on that
            // same base day, so it can be compared with the window times.
            String isoDate = timeFormat.format(new Date());
            Date currentDate = timeFormat.parse(isoDate);

            // compareTo returns a value of 0 or less when the start is at or before now, and 0 or
            // more when the end is at or after now.
            int haveStartedM = startDateM.compareTo(currentDate);
            int haveEndedM = endDateM.compareTo(currentDate);

            int haveStartedV = startDateV.compareTo(currentDate);
            int haveEndedV = endDateV.compareTo(currentDate);

            // Both ends are inclusive. Example: a window from 07:00 to 08:00 with now at 08:00
            // gives haveEndedM 0, so the result is true. The morning window is checked first.
            if (haveStartedM <=0 && haveEndedM >= 0) {
                Logger.logVerbose(AppConstants.getAppName(), "Inside First Hour [" + waitingAreaBeans.getStartTimeM().getDate() + " ~ " + waitingAreaBeans.getFinishTimeM().getDate() + "]");
                writeLog("Inside First Hour [" + waitingAreaBeans.getStartTimeM().getDate() + " ~ " + waitingAreaBeans.getFinishTimeM().getDate() + "]");
                return true;
            } else if (haveStartedV <=0 && haveEndedV >= 0) {
                Logger.logVerbose(AppConstants.getAppName(), "Inside Second Hour [" + waitingAreaBeans.getStartTimeV().getDate() + " ~ " + waitingAreaBeans.getFinishTimeV().getDate() + "]");
                writeLog("Inside Second Hour [" + waitingAreaBeans.getStartTimeV().getDate() + " ~ " + waitingAreaBeans.getFinishTimeV().getDate() + "]");
                return true;
            } else {
                Logger.logVerbose(AppConstants.getAppName(), "Outside Call Hour Interval [" + waitingAreaBeans.getStartTimeM().getDate() + " ~ " + waitingAreaBeans.getFinishTimeM().getDate() + " | "
                        + waitingAreaBeans.getStartTimeV().getDate() + " ~ " + waitingAreaBeans.getFinishTimeV().getDate() + "]");
                writeLog("Outside Call Hour Interval [" + waitingAreaBeans.getStartTimeM().getDate() + " ~ " + waitingAreaBeans.getFinishTimeM().getDate() + " | "
                        + waitingAreaBeans.getStartTimeV().getDate() + " ~ " + waitingAreaBeans.getFinishTimeV().getDate() + "]");
            }
        } catch (Exception e) {
            Logger.logVerbose(AppConstants.getAppName(), "isInsideWaitingAreaExitHour Exception = " + e.toString());
            writeLog("isInsideWaitingAreaExitHour Exception = " + e.toString());
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Saves the chosen students, their waiting areas, today's date and the credentials and URL
     * that a later callStudentsFromWaitingArea needs. AppState must hold user beans, because their
     * token and id are read here.
     */
    public void saveSchedule(CalledStudentsBeans calledStudentsBeans, boolean isDriving, int vehicle_parents_id) {
        Gson gson = new Gson();
        String arrayWaitingAreaIDs = calledStudentsBeans.getWaitingAreaIDs();
        String selectedStudentsJson = gson.toJson(calledStudentsBeans);

        //noinspection ConstantConditions
        SharedPreferences sharedPreferences = context.getSharedPreferences("GeofencePrefs", Context.MODE_PRIVATE);
        // Store selected students/waiting area
        SharedPreferences.Editor prefsEditor  = sharedPreferences.edit();
        prefsEditor.putString("ScheduleStudents", selectedStudentsJson);
        prefsEditor.putString("WaitingAreaScheduleStudents", arrayWaitingAreaIDs);
        String scheduleDay = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        prefsEditor.putString("ScheduleDate", scheduleDay);
        prefsEditor.putString("ScheduleFullDate", todaysDate());

        // The token and base URL are stored so a call can be built from preferences alone, without
        // the in-memory AppState.
        prefsEditor.putString("UserToken", AppState.getInstance().getUserBeans().getToken());
        prefsEditor.putString("UserID", AppState.getInstance().getUserBeans().getUserID());
        prefsEditor.putString("URL", ServerConfig.getBaseUrl(context));

        prefsEditor.putBoolean("isDriving", isDriving);
        prefsEditor.putInt("vehicleBeansID", vehicle_parents_id);

        writeLog("Schedule Day [" + scheduleDay + "] Students [" + selectedStudentsJson + "] WaitingArea [" + arrayWaitingAreaIDs + "]");
        Logger.logVerbose(AppConstants.getAppName(), "Schedule Day [" + scheduleDay + "] Students [" + selectedStudentsJson + "] WaitingArea [" + arrayWaitingAreaIDs + "]");
        prefsEditor.apply();

        // Clears "GeofenceHour", so isCallWindowExpired reports a new schedule as expired.
        setGeofenceHour(true);
    }

    /**
     * true stores an empty value, which isCallWindowExpired treats as expired; false stores the
     * current time to the minute in "dd MM yyyy HH:mm" form.
     */
    void setGeofenceHour(boolean isNotEntered) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MM yyyy HH:mm", Locale.US);
        SharedPreferences sharedPreferences = context.getSharedPreferences("GeofencePrefs", Context.MODE_PRIVATE);

        SharedPreferences.Editor prefsEditor = sharedPreferences.edit();
        String currentDate;

        // The flag names the case where no fence has been entered yet, for which no time is
        // recorded.
        if (isNotEntered) {
            currentDate = "";
        } else {
            currentDate = dateFormat.format(new Date());
        }

        prefsEditor.putString("GeofenceHour", currentDate);
        prefsEditor.apply();
    }

    /**
     * Get the next hour the geofence should fire, this hour current day or in the next day if the current one has passed.
     * @return {@link Date} The hour the geofence should fire.
     */
    public Date getNextCallTime() {
        // Returns null when no areas are stored or no area's time can be computed.
        SharedPreferences sharedPreferences = context.getSharedPreferences("GeofencePrefs", Context.MODE_PRIVATE);
        String allWaitingAreas = getPreference(sharedPreferences, "allWaitingAreas", "");
        Gson gson = new Gson();
        ArrayList<WaitingAreaBeans> arrayList = gson.fromJson(allWaitingAreas, new WaitingAreaListType().getType());
        Date date = null;
        for (WaitingAreaBeans waitingAreaBeansAll : arrayList) {
            Date newDate = computeNextTime(waitingAreaBeansAll);
            // Keeps the earliest time across areas. A null from the first area is replaced by the
            // next non-null value, and a later null never replaces a time already found.
            if (date == null || (newDate != null && newDate.compareTo(date) < 0)) {
                date = newDate;
            }
        }
        return date;
    }

    /**
     * Returns today's morning start if it is now or later, otherwise today's afternoon start if it
     * is now or later, otherwise tomorrow's morning start. It returns null if a time fails to
     * parse.
     */
    private Date computeNextTime(WaitingAreaBeans waitingAreaBeans) {
        @SuppressLint("SimpleDateFormat") SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.US);
        @SuppressLint("SimpleDateFormat") SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        Date startTimeM, finishTimeV, nowTime, firstDate;
        try {
            startTimeM = timeFormat.parse(waitingAreaBeans.getStartTimeMTimeZone());
            // Despite its name, this variable holds the afternoon window's start, not its end.
            finishTimeV = timeFormat.parse(waitingAreaBeans.getStartTimeVTimeZone());
            // The current time is reduced to the minute on the same base day as the parsed start
            // times, so only the time of day is compared.
            nowTime = timeFormat.parse(timeFormat.format(new Date()));

            int checkM = startTimeM.compareTo(nowTime);
            int checkV = finishTimeV.compareTo(nowTime);

            // Example: morning 07:00, afternoon 12:30, now 10:00 gives checkM below 0 and checkV
            // above 0, so the result is today at 12:30:00. A start equal to now counts as still
            // upcoming.
            if (checkM >= 0) {
                firstDate = dateFormat.parse(dayFormat.format(new Date()) + " " + waitingAreaBeans.getStartTimeMTimeZone() + ":00");
            } else if (checkV >= 0) {
                firstDate = dateFormat.parse(dayFormat.format(new Date()) + " " + waitingAreaBeans.getStartTimeVTimeZone() + ":00");
            } else {
                // Once both starts have passed, the result is the morning start on the next
                // calendar day, built by adding one to the day of the month on a Calendar.
                Calendar oneDayAhead = Calendar.getInstance();
                oneDayAhead.setTime(new Date());
                oneDayAhead.add(Calendar.DAY_OF_MONTH, 1);
                firstDate = dateFormat.parse(dayFormat.format(oneDayAhead.getTime()) + " " + waitingAreaBeans.getStartTimeMTimeZone() + ":00");
            }
            return firstDate;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception, which getNextCallTime skips when picking the earliest
        // time.
        return null;
    }

    /**
     * Sends a call request for the scheduled students of the given comma-separated waiting-area
     * ids, using the URL, driving flag and vehicle id that saveSchedule stored.
     */
    @SuppressWarnings({"ConstantConditions"})
    public void callStudentsFromWaitingArea(String arrayWaitingAreaGeo) {
        // This call also reloads userToken, which the token fallback below depends on.
        String studentsIDs = getStudentsForWaitingArea(arrayWaitingAreaGeo);
        Logger.logVerbose(AppConstants.getAppName(), "Calling students from waitingArea " + arrayWaitingAreaGeo + " " + studentsIDs);
        writeLog("Calling students from waitingArea " + arrayWaitingAreaGeo + " " + studentsIDs);
        if (!studentsIDs.equals("")) {  //We have students to call
            Logger.logVerbose(AppConstants.getAppName(), "Calling students: " + studentsIDs);
            writeLog("Calling students: " + studentsIDs);
            final SharedPreferences sharedPreferences = context.getSharedPreferences("GeofencePrefs", Context.MODE_PRIVATE);

            // isDriving defaults to true when it has never been saved, and the vehicle id defaults
            // to -1.
            boolean isDriving = sharedPreferences.getBoolean("isDriving", true);
            int vehicle_parents_id = sharedPreferences.getInt("vehicleBeansID", -1);

            AnalyticsHelper.getInstance().logEvent(context, "Calling students (Connection)", "Geofence", getPreference(sharedPreferences,"userLoggedID", "-1") + "|" + studentsIDs);
            // Appends the endpoint path to the base URL saved by saveSchedule. With no stored URL,
            // the result is only the path.
            String url = getPreference(sharedPreferences, "URL", "")
                    + "v1/user/callStudent";
            // These two lists run in parallel: values at position i is sent under the name at
            // position i in parameters, so they must always be added in pairs.
            ArrayList<String> values = new ArrayList<>();
            ArrayList<String> parameters = new ArrayList<>();

            values.add(studentsIDs);
            parameters.add("studentsIDs");
            values.add("1");
            parameters.add("isJsonInfo");
            values.add(isDriving ? "1" : "0");
            parameters.add("is_driving");
            // The vehicle id is sent only when driving. Otherwise the request carries three
            // parameters.
            if (isDriving) {
                values.add(vehicle_parents_id + "");
                parameters.add("vehicle_parents_id");
            }

            writeLog("Build Connection Info [" + studentsIDs + "]");
            Logger.logVerbose(AppConstants.getAppName(), "Build Connection Info");
            VolleyConnection volley = new VolleyConnection(context);
            // The in-memory token from AppState is preferred, and the token stored in preferences
            // is used only when AppState has no user or no token.
            if (AppState.getInstance().getUserBeans() != null && AppState.getInstance().getUserBeans().getToken() != null) {
                volley.setToken(AppState.getInstance().getUserBeans().getToken());
            } else {
                volley.setToken(userToken);
            }
            // While callInProgress is true, the request is built but not sent, and the caller gets
            // no sign of that. This method only sets the flag; it never clears it.
            if (!callInProgress) {
                callInProgress = true;
                volley.setListener(new CallResponseCallback(this, sharedPreferences, studentsIDs, arrayWaitingAreaGeo));
                volley.get(url, values, parameters);
            }
        } else {
            Logger.logVerbose(AppConstants.getAppName(), "Without students to call");
            writeLog("Without students to call");
            Logger.logVerbose(AppConstants.getAppName(), "Without students to call");
        }
    }

    /**
     * Maps a call code to a user-facing string. allCall chooses the group wording over the
     * individual wording, and unknown codes get a generic error string.
     */
    private String buildCallMessage(int callCode, Boolean allCall, String exitHour, int isGoingSchool) {
        int resID;
        Context context = this.context;
        switch (callCode) {
            case 0:
            case 1: //Call sent successfully
                // For codes 0 and 1, isGoingSchool 0 selects the "sent" wording, and any other
                // value selects the arrival-notice wording.
                if ( isGoingSchool == 0 ) {
                    if (allCall) {
                        resID = R.string.tv_send_all_students_success;
                    } else {
                        resID = R.string.tv_individual_sent_success;
                    }
                    return context.getString(resID);
                } else {
                    if (allCall) {
                        resID = R.string.txt_notice_School_arrive;
                    } else {
                        resID = R.string.txt_individual_notice_School_arrive;
                    }
                    return context.getString(resID);
                }
            case -1:
            case -3: //Student already called
                if (allCall) {
                    resID = R.string.tv_student_already_lane;
                } else {
                    resID = R.string.tv_individual_student_already_lane;
                }
                return context.getString(resID);
            case -2: //User not found
                resID = R.string.tv_user_not_found;
                return context.getString(resID);
            case -4:
                // Both -4 strings have their "%@" placeholder replaced with exitHour. An empty
                // exitHour leaves that spot blank.
                if (allCall) {
                    resID = R.string.tv_call_student_out_of_time;
                    return context.getString(resID).replace("%@", exitHour);
                } else {
                    resID = R.string.tv_individual_call_student_out_of_time;
                    return context.getString(resID).replace("%@", exitHour);
                }
            case -5:
                // In the group form, code -5 returns an empty string, so a caller may end up
                // showing an empty message.
                if (allCall) {
                    return "";
                }else {
                    resID = R.string.txt_individual_Call_OutOfTime;
                    return context.getString(resID);
                }
            // Any code not listed, including the -55 starting value from
            // showCallResultNotification, falls back to this error string.
            default:
                resID = R.string.tv_unknown_error_tryagain;
                return context.getString(resID);
        }
    }
}
