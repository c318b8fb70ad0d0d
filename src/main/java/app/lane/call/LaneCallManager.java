/*
 * Runs a parent's lane calls. It builds and sends the call-student and emergency requests through
 * VolleyConnection, parses their replies into result codes for a CallResultListener, and maps
 * those codes to user messages. It also keeps geofence scheduling, the last-call info saved in
 * preferences, and waiting-area matching. callStudent fills the URL and the key and value lists
 * that callEmergency later sends again. checkWaitingAreas fills the waiting-area id list that
 * getStudentsInWaitingArea reads. The geofence helpers act only after startGeofence has run.
 */
package app.lane.call;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Picture;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;

import app.banner.core.AppConstants;
import app.banner.core.AppState;
import app.banner.core.GeofenceChecker;
import app.banner.core.Logger;
import app.banner.core.ServerConfig;
import com.solranor.fsfbase.util.StorageHelper;
import com.solranor.fsfbase.util.ImageFileHelper;
import com.solranor.fsfbase.util.ImageFetcher;
import app.core.StringResources;
import app.core.StyleRes;

import com.galraria.fsf_library.Beans.Beans.LaneSaveInfo.CalledStudentsBeans;
import com.galraria.fsf_library.Beans.Beans.LaneSaveInfo.LaneLastCallInfoBeans;
import com.galraria.fsf_library.Beans.Beans.StudentBeans;
import com.galraria.fsf_library.Beans.Beans.Vehicles.VehiclesBeans;
import com.galraria.fsf_library.Beans.Beans.WaitingAreaBeans;
import com.galraria.fsf_library.Beans.Gson.GetCallStudentJson;
import com.galraria.fsf_library.Beans.Gson.GetDefaultJSON;
import com.galraria.fsf_library.Beans.PostProcessingEnabler;
import com.galraria.fsf_library.Geofence.GeofenceManager;
import com.galraria.fsf_library.Utils.Others.VolleyConnection;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import androidx.core.content.ContextCompat;

public class LaneCallManager {

    /**
     * Created only by startGeofence; until then stopGeofence, notifyGeofence and writeGeofenceLog
     * skip their work because of their null checks.
     */
    private GeofenceManager geofence;

    /**
     * Ids of the waiting areas matched by the latest checkWaitingAreas run; null until that method
     * has run once.
     */
    private ArrayList<String> waitingAreaIds;

    /**
     * Package-private so both request listeners can call it; every result, error and start notice
     * from either request ends up here.
     */
    CallResultListener resultListener;

    /**
     * Serves as context for requests, preferences, strings, dialogs and permission checks, and is
     * handed to LoginManager on an auth failure.
     */
    final Activity activity;

    public LaneCallManager(Activity activity){
        this.activity = activity;
    }



    /**
     * Called by EmergencyCallListener with the raw body, which is parsed as GetDefaultJSON. For
     * example, a return id of 3 reaches the listener as -99 with
     * "CallingEmergencySuccess|Unknown".
     */
    final void handleEmergencyResponse(String result){
        Gson gson = new Gson();
        GetDefaultJSON call = gson.fromJson(result, GetDefaultJSON.class);
        Logger.logVerbose(AppConstants.getAppName(), call.getInfoReturn().getReturnID() + " "+call.getInfoReturn().getReturnDescr());
        // Server codes -2 and -5 reach the listener as they are; any other failure is -99.
        if (call.getInfoReturn().getReturnID() == -2) {//Usuario nao encontrado
            resultListener.onEmergencyResult(-2, "CallingEmergencySuccess|-2");
        } else if (call.getInfoReturn().getReturnID() == -5) {//Fora do horario
            resultListener.onEmergencyResult(-5, "CallingEmergencySuccess|-5");
        } else if(call.getInfoReturn().getReturnID() == 0){//Enviou com sucesso
            resultListener.onEmergencyResult(0, "CallingEmergencySuccess|0");
        } else {
            resultListener.onEmergencyResult(-99, "CallingEmergencySuccess|Unknown");
        }
    }

    /**
     * Clears the students scheduled in the geofence manager; does nothing before startGeofence.
     */
    public void stopGeofence(){
        if (geofence != null){
            geofence.cleanScheduleStudents();
        }
    }
    /**
     * Replaces any earlier geofence manager with a new one built on the application context, then
     * starts it with the activity.
     */
    public void startGeofence(){
        geofence = new GeofenceManager(activity.getApplicationContext());
        geofence.startGeofencing(activity);
    }

    /**
     * Called by StudentCallListener with the raw body, parsed with PostProcessingEnabler
     * registered as a type adapter factory. Codes 0, -3, -4 and -5 pass to the listener as they
     * are, and any other code becomes -99. For example, a return id of -1 is reported as -99 with
     * "CallStudentSuccess|-99".
     */
    final void handleCallStudentResponse(String result){
        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new PostProcessingEnabler()).create();
        GetCallStudentJson call = gson.fromJson(result, GetCallStudentJson.class);
        Logger.logVerbose(AppConstants.getAppName(), call.getInfoReturn().getReturnID() + " "+call.getInfoReturn().getReturnDescr());
        // The app-wide student list is emptied and refilled from the reply before any code check,
        // so it follows the reply even when the return id signals a failure.
        AppState.getInstance().clearStudents();
        for (StudentBeans s : call.getInfoStudentCall()){
            AppState.getInstance().addStudent(s);
        }
        if (call.getInfoReturn().getReturnID() == 0) {//Enviou com sucesso
            resultListener.onCallStudentResult(0, "CallStudentSuccess|0");
        } else if (call.getInfoReturn().getReturnID() == -3) {
            resultListener.onCallStudentResult(-3, "CallStudentSuccess|-3");
        } else if (call.getInfoReturn().getReturnID() == -4) {
            resultListener.onCallStudentResult(-4, "CallStudentSuccess|-4");
        } else if (call.getInfoReturn().getReturnID() == -5) {
            resultListener.onCallStudentResult(-5, "CallStudentSuccess|-5");
        } else {
            resultListener.onCallStudentResult(-99, "CallStudentSuccess|-99");
        }
    }






    /**
     * URL and parallel parameter lists for the next request; the key at each index names the value
     * at the same index.
     */
    private String callUrl;
    private ArrayList<String> postKeys;
    private ArrayList<String> postValues;

    /**
     * Must be called before any request is sent, because the listeners and response handlers call
     * it directly.
     */
    public void setResultListener(CallResultListener resultListener){
        this.resultListener = resultListener;
    }


    /**
     * For example, with isDriving true and a vehicle whose id is 7, the keys become studentsIDs,
     * isJsonInfo, is_driving and vehicle_parents_id, with the values students JSON, "1", "1" and
     * "7".
     */
    public void callStudent(CalledStudentsBeans students, boolean isDriving, VehiclesBeans v){
        callUrl = ServerConfig.getBaseUrl(activity.getBaseContext()) + "v1/user/callStudent";


        // New lists on each call keep values from an earlier request out of this one; each key is
        // appended right after its value so the two lists stay aligned.
        postValues = new ArrayList<>();
        postKeys = new ArrayList<>();

        Gson gson = new Gson();
        // The students are serialized once for the log and again for the request, and both give
        // the same JSON.
        String s = gson.toJson(students);
        Logger.logVerbose(AppConstants.getAppName(), "Get Json = "+s);
        postValues.add(gson.toJson(students));
        postKeys.add("studentsIDs");

        postValues.add("1");
        postKeys.add("isJsonInfo");

        if (isDriving){
            postValues.add("1");
        } else {
            postValues.add("0");
        }
        postKeys.add("is_driving");

        // The vehicle id is sent only when driving and a vehicle is given; otherwise the key is
        // left out entirely.
        if (v != null){
            if (isDriving){
                postValues.add(""+v.getId());
                postKeys.add("vehicle_parents_id");
            }
        }

        // The request carries the logged-in user's token, and its reply comes back through
        // StudentCallListener to handleCallStudentResponse.
        VolleyConnection volleyConnection = new VolleyConnection(activity);
        volleyConnection.setToken(AppState.getInstance().getUserBeans().getToken());
        volleyConnection.setCallback(new StudentCallListener(this));
        volleyConnection.get(callUrl, postValues, postKeys);
    }

    /**
     * Starts a download for each of the user's students whose photo is not yet cached. A cache
     * miss means openFileStream gives null for the student's photo file name. Each download uses
     * mode 0, no target view and the student's index in the list.
     */
    public void loadStudentPhotos(){
        // Carrega as Imagens dos estudantes em cache

        ImageFileHelper finder = new ImageFileHelper();

        for (int i = 0; i < AppState.getInstance().getUserBeans().getStudents().size(); i++){
            StudentBeans s = AppState.getInstance().getUserBeans().getStudents().get(i);
            try{
                if (finder.openFileStream(activity.getApplicationContext(), s.getPhotoFileName()) == null){
                    // An empty file name means the student has no photo, so no download starts.
                    if (!s.getPhotoFileName().equals("")){
                        ImageFetcher pdt = new ImageFetcher(activity, s.getPhoto());
                        pdt.setMode(0);
                        pdt.setFileName(s.getPhotoFileName());
                        pdt.setImageView((ImageView) null);
                        pdt.setStudentIndex(i);
                        pdt.load();
                    }
                }
            } catch (Exception e){
                Logger.logVerbose(AppConstants.getAppName(), "Error loadingStudentsPhotos "+e.toString());
            }
        }
    }

    /**
     * Stores the students in the geofence schedule, using vehicle id -1 when no vehicle is given;
     * skipped before startGeofence.
     */
    public void notifyGeofence(CalledStudentsBeans studentIds, boolean isDriving, VehiclesBeans v){
        if (geofence != null){
            geofence.saveSchedule(studentIds, isDriving, v==null?-1:v.getId());
        }
    }


    /**
     * The reply comes back through EmergencyCallListener to handleEmergencyResponse.
     */
    public void callEmergency(){
        callUrl = ServerConfig.getBaseUrl(activity.getBaseContext()) + "v1/user/callEmergency";

        VolleyConnection volleyConnection = new VolleyConnection(activity);
        volleyConnection.setToken(AppState.getInstance().getUserBeans().getToken());
        volleyConnection.setCallback(new EmergencyCallListener(this));
        // This method builds no parameters of its own, so it sends the key and value lists left by
        // the latest callStudent.
        volleyConnection.get(callUrl, postValues, postKeys);
    }

    /**
     * Result callbacks get a code plus a tag of the form "Prefix|code". onError gets the
     * connection error code and an empty message. onConnecting fires when a request starts.
     */
    public interface CallResultListener {
        void onEmergencyResult(int code, String msg);
        void onCallStudentResult(int code, String msg);
        void onError(int code, String msg);
        void onConnecting();

    }



    /**
     * Reads the JSON saved by saveLastCallInfo under the key "LaneLastCallInfoBeans". If nothing
     * is stored, returns a default with an empty gate list and driving set to true.
     */
    public LaneLastCallInfoBeans getLastLaneCall(){
        String beans = new StorageHelper().getPreference(activity, AppConstants.getPreferencesName(), "LaneLastCallInfoBeans", "");
        LaneLastCallInfoBeans lastCall = null;
        if (!beans.equals("")){
            Gson gson = new Gson();
            lastCall = gson.fromJson(beans, LaneLastCallInfoBeans.class);
        }
        // Covers both an empty preference and JSON that parses to null, so callers always get an
        // object.
        if (lastCall == null){
            lastCall = new LaneLastCallInfoBeans();
            lastCall.setGateInfo(new ArrayList<>());
            lastCall.setDriving(true);
        }
        return lastCall;
    }

    /**
     * The language comes from the system configuration, not the app's own resources. For example,
     * language "pt", guardian id "12" and custom type 3 give
     * ".../v1/gamification/getInfoGamification?guardianID=12&lang=pt&partnerID=3".
     */
    public String getGamificationUrl(Activity activityGamification){
        String lang = Resources.getSystem().getConfiguration().locale.getLanguage();
        Logger.logVerbose(AppConstants.getAppName(), "Language = "+lang);
        String guardianId = AppState.getInstance().getUserBeans().getGuardianID();
        return ServerConfig.getBaseUrl(activityGamification.getBaseContext()) + "v1/gamification/getInfoGamification?guardianID="+guardianId+"&lang="+lang+"&partnerID="+ AppState.getInstance().getUserBeans().getSettings().getCustomType();
    }

    /**
     * Shares an image of the web view only when both storage permissions are granted. Otherwise it
     * either explains why the permissions are needed or asks for them.
     */
    public void shareScreenshot(WebView webView) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {


            Picture capturedImage = webView.capturePicture();
            Bitmap  b = Bitmap.createBitmap(capturedImage.getWidth(), capturedImage.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);
            capturedImage.draw(c);

            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("image/*");
            i.putExtra(Intent.EXTRA_TEXT, activity.getString(StringResources.gamification_share_Text));
            try {
                // The shared image comes from captureView at the view's current size.
                // saveBitmapToGallery stores it in the media store to get the content Uri that
                // goes into EXTRA_STREAM.
                Bitmap bitmap = captureView(webView);
                Uri ima = saveBitmapToGallery(activity, bitmap);
                i.putExtra(Intent.EXTRA_STREAM, ima);
                activity.startActivity(Intent.createChooser(i, "My Profile ..."));
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        } else {
            // The explanation dialog appears when the system asks for a rationale for either
            // storage permission. Its Yes button goes to PermissionYesListener and its No button
            // just closes it. The direct request uses request code 1, which the activity sees in
            // its permission result callback.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) || ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                //CONSTRUINDO O DIALOG QUE SERÁ MOSTRADO AO USUARIO PARA INFORMAR O PORQUÊ DOS APLICATIVOS PRECISAREM DA PERMISSAO SOLICITADA
                AlertDialog.Builder adb = new AlertDialog.Builder(activity, StyleRes.FSFAlertDialogTheme);
                adb.setMessage(activity.getString(StringResources.AskCameraPermissionText));
                adb.setPositiveButton(activity.getString(StringResources.bt_yes), new PermissionYesListener(this));
                adb.setNegativeButton(activity.getString(StringResources.bt_no), new DismissDialogListener(this));
                AlertDialog ad = adb.create();
                ad.show();
            } else {
                // Sem justificativa a mostrar: pede câmera, leitura e escrita de storage
                // ao mesmo tempo.
                ActivityCompat.requestPermissions(activity,
                        new String[]{Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        1);
            }
        }
    }
    /**
     * The bitmap takes the view's current width and height, so the view must already be laid out;
     * Bitmap.createBitmap throws on a zero width or height.
     */
    private static Bitmap captureView(View view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {
            //has background drawable, then draw it on the canvas
            bgDrawable.draw(canvas);
        } else {
            //does not have background drawable, then draw white background on the canvas
            canvas.drawColor(Color.WHITE);
        }
        // The view is drawn after the background so its content sits on top of it.
        view.draw(canvas);
        return returnedBitmap;
    }
    /**
     * Inserts the bitmap into the media store with the title "Title" and returns the parsed Uri of
     * the new entry. If insertImage gives null, Uri.parse throws, and the catch in shareScreenshot
     * takes it.
     */
    private Uri saveBitmapToGallery(Context context, Bitmap bitmapImage) {

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmapImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

        String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmapImage, "Title", null);
        return Uri.parse(path);
    }


    /**
     * Logging goes through the geofence manager, so messages are dropped before startGeofence.
     */
    public void writeGeofenceLog(String message){
        if (geofence != null){
            geofence.writeLog(message);
        }
    }

    /**
     * Checks the position against each of the user's waiting areas using the area's own distance.
     * Returns 1 if any area id was added, or 0 otherwise. For example, with two areas where the
     * first is inside, the second is outside and fsfSales is 0, the ids hold only the first area
     * and the result is 1.
     */
    public int checkWaitingAreas(double latitude, double longitude){
        GeofenceChecker checker = new GeofenceChecker();
        int flag = 0;

        // The list is rebuilt on each call, so no area from an earlier position remains.
        waitingAreaIds = new ArrayList<>();
        for (int i = 0; i < AppState.getInstance().getUserBeans().getWaitingArea().size(); i++){
            try{
                WaitingAreaBeans wa = AppState.getInstance().getUserBeans().getWaitingArea().get(i);
                double lat = Double.parseDouble(wa.getLatitude());
                double lon = Double.parseDouble(wa.getLongitude());
                boolean inside = checker.isInsideGeofence(latitude, longitude, lat, lon, wa.getDistance(), wa.getName(), geofence);
                if (inside){
                    writeGeofenceLog("Inside Geofence ");
                    writeGeofenceLog("Add WaitingArea  ");
                    waitingAreaIds.add(wa.getId());
                    flag = 1;
                } else {
                    writeGeofenceLog("Outside Fence ");
                    // With the fsfSales setting at 1, an area counts even outside its fence, so
                    // every area with coordinates that parse is added.
                    if (AppState.getInstance().getUserBeans().getSettings().getFsfSales() == 1) {
                        waitingAreaIds.add(wa.getId());
                        flag = 1;
                    }
                }
            } catch (Exception e){
                Logger.logVerbose(AppConstants.getAppName(), "Waiting Area latitude/longitude error"+e.toString());
            }
        }
        return flag;
    }

    /**
     * Returns the user's students whose waiting-area id is among the matched ids, in the user's
     * list order. For example, students A in area "5" and B in area "8" with ids ["5"] give [A].
     */
    public ArrayList<StudentBeans> getStudentsInWaitingArea(boolean checkWaitingAreas, double lati, double longi){
        ArrayList<StudentBeans> calledStudents = new ArrayList<>();
        // A position of exactly 0,0 is taken to mean none was given, and it is replaced by the
        // stored location if there is one.
        if (lati == 0 && longi == 0){
            if(AppState.getInstance().getLocation() == null){
                lati = 0;
                longi = 0;
            }else {
                lati = AppState.getInstance().getLocation().getLatitude();
                longi = AppState.getInstance().getLocation().getLongitude();
            }
        }
        // With false, the ids from the previous checkWaitingAreas run are reused, so such a run
        // must have happened before.
        if (checkWaitingAreas){
            checkWaitingAreas(lati, longi);
        }

        for (int i = 0; i < AppState.getInstance().getUserBeans().getStudents().size(); i++){
            StudentBeans s = AppState.getInstance().getUserBeans().getStudents().get(i);
            boolean flag = false;
            for (int j = 0; j < waitingAreaIds.size(); j++){
                if (s.getStudentWaitingAreaID().equals(waitingAreaIds.get(j))){
                    flag = true;
                    break;
                }
            }
            if (flag){
                calledStudents.add(s);
            }
        }
        return calledStudents;
    }

    /**
     * Codes 0 and 1 give success texts, -1 and -3 give already-in-lane texts, -2 gives
     * user-not-found, and -4 and -5 give out-of-time texts. Any other code gives the retry text.
     * groupCall picks the group or individual wording in each case.
     */
    public String getCallMessage(int returnCode, Boolean groupCall, String selectedStudentName, boolean allStudents, int callStep){
        switch (returnCode){
            case 0:
            case 1:
                // callStep 0 selects the sent-success texts, and any other step selects the
                // arrival-notice texts.
                if (callStep == 0){
                    if (!groupCall){
                        return activity.getString(StringResources.tv_individual_sent_success);
                    } else if (allStudents){
                        return activity.getString(StringResources.tv_send_all_students_success);
                    } else {
                        return activity.getString(StringResources.tv_sent_success);
                    }
                } else {
                    if (!groupCall){
                        return activity.getString(StringResources.txt_individual_notice_School_arrive);
                    } else {
                        return activity.getString(StringResources.txt_notice_School_arrive);
                    }
                }
            case -3:
            case -1:
                if (!groupCall){
                    return activity.getString(StringResources.tv_individual_student_already_lane);
                } else {
                    return activity.getString(StringResources.tv_student_already_lane);
                }
            case -2:
                return activity.getString(StringResources.tv_user_not_found);
            case -4:
                if (!groupCall){
                    // The "%@" placeholder in the resource text is replaced by the selected
                    // student's name, for both group and individual wording.
                    return activity.getString(StringResources.tv_individual_call_student_out_of_time).replace("%@", selectedStudentName);
                }
                return activity.getString(StringResources.tv_call_student_out_of_time).replace("%@", selectedStudentName);
            case -5:
                if (!groupCall){
                    // A non-empty limit-time text from the server takes priority over the built-in
                    // message for both individual and group calls.
                    if (AppState.getInstance().getUserBeans().getTexts().getLimitTimeCallText().equals("")){
                        return activity.getString(StringResources.txt_individual_Call_OutOfTime);
                    } else {
                        return AppState.getInstance().getUserBeans().getTexts().getLimitTimeCallText();
                    }
                } else {
                    if (AppState.getInstance().getUserBeans().getTexts().getLimitTimeCallText().equals("")){
                        return activity.getString(StringResources.txt_Call_OutOfTime);
                    } else {
                        return AppState.getInstance().getUserBeans().getTexts().getLimitTimeCallText();
                    }
                }
            default:
                return activity.getString(StringResources.tv_unknown_error_tryagain);

        }
    }

    /**
     * Saves the info as JSON under the same key getLastLaneCall reads, replacing the earlier
     * value.
     */
    public void saveLastCallInfo(LaneLastCallInfoBeans callInfoBeans){
        Gson gson = new Gson();
        String beans = gson.toJson(callInfoBeans);

        new StorageHelper().putPreference(activity, AppConstants.getPreferencesName(), "LaneLastCallInfoBeans", beans);
    }

    /**
     * Always returns two entries: index 0 holds students to call now and index 1 holds the rest
     * for the geofence. A null selection counts as empty. For example, when not driving, with
     * students A, B and C and selection [B], the result is [{B}, {A, C}]; when driving it is [{A,
     * B, C}, {}].
     */
    public ArrayList<CalledStudentsBeans> splitStudents(ArrayList<StudentBeans> studentBeans, ArrayList<StudentBeans> selected , boolean driving){
        ArrayList<CalledStudentsBeans> beans = new ArrayList<>();
        CalledStudentsBeans studentCalled = new CalledStudentsBeans();
        CalledStudentsBeans studentGeofence = new CalledStudentsBeans();
        if (selected == null){
            selected = new ArrayList<>();
        }
        for (StudentBeans b : studentBeans){
            // When driving, every student is called. Otherwise the selection is checked with
            // contains, which compares StudentBeans with equals.
            if (driving || selected.contains(b)){
                studentCalled.addStudent(b.getStudentID(), b.getGateSelectedID(), b.getStudentWaitingAreaID());
            } else {
                studentGeofence.addStudent(b.getStudentID(), b.getGateSelectedID(), b.getStudentWaitingAreaID());
            }
        }
        beans.add(studentCalled);
        beans.add(studentGeofence);
        return beans;
    }
}
