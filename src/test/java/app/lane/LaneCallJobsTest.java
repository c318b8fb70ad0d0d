/*
 * Tests the lane page's calling jobs by driving it in a host activity with clicks and simulated
 * locations. Each test then reads what the backend recorded, the message bar, notifications,
 * played sounds and started activities. setUp fixes the time zone, logs every sound handed to the
 * media player and logs a guardian in. tearDown stops the backend and restores the zone, because
 * both are process-wide. The location is set before open so the page sees it from the start, and
 * most checks wait on the main looper because answers come from network threads.
 */
package app.lane;

import static app.lane.LaneTestSupport.AREA1_LAT;
import static app.lane.LaneTestSupport.AREA1_LON;
import static app.lane.LaneTestSupport.calls;
import static app.lane.LaneTestSupport.closeSnackbar;
import static app.lane.LaneTestSupport.idle;
import static app.lane.LaneTestSupport.moveTo;
import static app.lane.LaneTestSupport.snackbar;
import static app.lane.LaneTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.banner.core.AppState;
import app.core.CallMessageResources;
import app.core.StringResources;
import app.core.ViewIds;

import backend.Backend;
import backend.State;

import com.galraria.fsf_library.Beans.Beans.StudentBeans;
import com.galraria.fsf_library.Beans.Beans.Vehicles.VehiclesBeans;
import com.galraria.fsf_library.Geofence.GeofenceManager;
import com.galraria.fsf_library.Geofence.GeofenceTransitionsIntentService;
import com.galraria.fsf_library.Screens.Authorizations.AddPhotoGuardian.View.AddPhotoGuardian;
import com.galraria.fsf_library.Screens.Tutorial.Controller.TutorialController;
import com.galraria.fsf_library.Screens.UserInfo.MainUserInfo.Controller.MainUserInfoActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.material.snackbar.FreshSnackbars;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The lane page's jobs, from the page as the guardian uses it, against the backend stand-in:
 * Calling children, the emergency call, the scheduled call and the geofence's later
 * call, the gamification share and the hand-overs to other screens.
 */
@RunWith(RobolectricTestRunner.class)
public class LaneCallJobsTest {

    /**
     * Saved before setUp changes the default zone, so tearDown can restore it for later tests.
     */
    private final TimeZone deviceZone = TimeZone.getDefault();
    /**
     * Every sound source handed to a media player, in order; a test looks up a raw resource's
     * address here.
     */
    private final List<DataSource> sounds = new ArrayList<>();
    private Application app;
    private State state;

    @Before
    public void setUp() throws Exception {
        FreshSnackbars.reset();
        // The same zone the backend clock is set in, so local times on the device and on the
        // server agree.
        TimeZone.setDefault(TimeZone.getTimeZone("America/Campo_Grande"));
        app = RuntimeEnvironment.getApplication();
        // Every sound gets a 50 ms duration and no preparation delay, so playback ends quickly,
        // and the provider doubles as a log of what was played.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            sounds.add(source);
            return new ShadowMediaPlayer.MediaInfo(50, 0);
        });
        state = LaneTestSupport.startAndLogin("maria@exemplo.com.br", "senha123", "12:00:00");
    }

    @After
    public void tearDown() {
        Backend.stop();
        TimeZone.setDefault(deviceZone);
    }

    private LaneHostActivity open() {
        LaneHostActivity activity = Robolectric.buildActivity(LaneHostActivity.class).setup().get();
        idle();
        return activity;
    }

    /**
     * Builds the address a raw sound plays from, so it can be compared with the recorded sources.
     */
    private DataSource sound(int raw) {
        return DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + raw);
    }

    @Test
    public void callsEveryChildAtTheChosenGateByCarAndSaysItWorked() throws Exception {
        moveTo(AREA1_LAT, AREA1_LON);
        LaneHostActivity activity = open();
        View page = activity.lane.getView();
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(ViewIds.map)).getMapAsync(m -> map[0] = m);
        // The map arrives through a callback that idle runs; the one-element array lets the lambda
        // hand it out.
        idle();
        assertEquals(2, map[0].getMarkers().size());
        assertEquals(2, map[0].getCircles().size());

        // nothing selected: the button calls every child, inside the waiting areas a panel asks first
        page.findViewById(ViewIds.btnCallStudent).performClick();
        idle();
        assertEquals(View.VISIBLE, page.findViewById(ViewIds.llDetailPreCallInfo).getVisibility());
        ListView gates = page.findViewById(ViewIds.lv_student_gate_info);
        // The first child's gate row opens a dialog of gates. Choosing item 1 there sets that
        // child's gate, and the first recorded call later carries gate "2".
        gates.performItemClick(null, 0, 0);
        AlertDialog gateDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        gateDialog.getListView().performItemClick(null, 1, 1);
        page.findViewById(ViewIds.btnIsDriving).performClick();
        page.findViewById(ViewIds.btnConfirmCallStudent).performClick();

        // Waiting on both the recorded calls and the message bar keeps the asserts from running
        // before the page has handled the answer.
        waitFor(() -> calls(state).size() == 2 && snackbar(activity.getWindow().getDecorView()) != null);
        JsonObject ana = calls(state).get(0), pedro = calls(state).get(1);
        assertEquals("10", ana.get("studentID").getAsString());
        assertEquals("2", ana.get("gate").getAsString());
        assertEquals("3", pedro.get("gate").getAsString());
        // Driving was chosen, so driving is "1" and the vehicle id is sent; the walking call in
        // the next test sends "0" and an empty vehicle.
        assertEquals("1", ana.get("driving").getAsString());
        assertEquals("1", ana.get("vehicle").getAsString());
        assertEquals(app.getString(StringResources.tv_sent_success), snackbar(activity.getWindow().getDecorView()));
        assertTrue(sounds.contains(sound(CallMessageResources.call_success)));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The success text also goes out as a notification.
        assertEquals(app.getString(StringResources.tv_sent_success),
                shadowOf(shadowOf(notifications).getAllNotifications().get(0)).getContentText());
        assertEquals(View.GONE, page.findViewById(ViewIds.llDetailPreCallInfo).getVisibility());
    }

    @Test
    public void selectedChildWalkingThenMixedAnswersShowTheResultTable() throws Exception {
        moveTo(AREA1_LAT, AREA1_LON);
        LaneHostActivity activity = open();
        View page = activity.lane.getView();
        RecyclerView cards = page.findViewById(ViewIds.rv_students);
        // Choosing the first card selects only that child, and the call button switches to the
        // call-students label.
        cards.getChildAt(0).findViewById(ViewIds.btnChooseStudent).performClick();
        assertEquals(app.getString(StringResources.tv_call_students_button),
                ((TextView) page.findViewById(ViewIds.btnCallStudent)).getText().toString());

        page.findViewById(ViewIds.btnCallStudent).performClick();
        page.findViewById(ViewIds.btnIsWalking).performClick();
        page.findViewById(ViewIds.btnConfirmCallStudent).performClick();
        // Only the selected child is called, so exactly one call is recorded.
        waitFor(() -> calls(state).size() == 1 && snackbar(activity.getWindow().getDecorView()) != null);
        assertEquals("10", calls(state).get(0).get("studentID").getAsString());
        assertEquals("0", calls(state).get(0).get("driving").getAsString());
        assertEquals("", calls(state).get(0).get("vehicle").getAsString());

        // Ana is already in the lane, Pedro is called now: the answer differs per child
        cards.getChildAt(0).findViewById(ViewIds.btnChooseStudent).performClick();
        page.findViewById(ViewIds.btnCallStudent).performClick();
        page.findViewById(ViewIds.btnConfirmCallStudent).performClick();
        // Mixed answers open a detail popup instead of a single message bar, so the test waits for
        // the popup to show.
        waitFor(() -> page.findViewById(ViewIds.llPopupDetailCall).getVisibility() == View.VISIBLE);
        // The result table is handed to the web view as HTML data, and the shadow keeps the last
        // data loaded.
        String table = shadowOf((WebView) page.findViewById(ViewIds.webViewDetailStudentCall)).getLastLoadDataWithBaseURL().data;
        assertTrue(table.contains(app.getString(StringResources.tv_individual_student_already_lane)));
        assertTrue(table.contains(app.getString(StringResources.tv_individual_sent_success)));
        // Two calls in total: the earlier walking call and this new one.
        assertEquals(2, calls(state).size());
    }

    @Test
    public void aCallAskedFromOutsideThePageReportsItsResult() throws Exception {
        moveTo(AREA1_LAT, AREA1_LON);
        LaneHostActivity activity = open();
        ArrayList<StudentBeans> asked = new ArrayList<>();
        // The logged-in user's second student, whom the backend records as "11".
        asked.add(AppState.getInstance().getUserBeans().getStudents().get(1));
        Integer[] result = new Integer[1];
        activity.lane.selectStudents(asked, code -> result[0] = code);

        waitFor(() -> result[0] != null);
        // Result code 0 comes back with one recorded call, and no message bar is shown for a call
        // asked from outside the page.
        assertEquals(0, (int) result[0]);
        assertEquals(1, calls(state).size());
        assertEquals("11", calls(state).get(0).get("studentID").getAsString());
        assertNull(snackbar(activity.getWindow().getDecorView()));
    }

    @Test
    public void emergencyAfterACallAndOutsideTheHours() throws Exception {
        moveTo(AREA1_LAT, AREA1_LON);
        LaneHostActivity activity = open();
        View page = activity.lane.getView();
        page.findViewById(ViewIds.btnCallStudent).performClick();
        page.findViewById(ViewIds.btnConfirmCallStudent).performClick();
        // With nothing selected, both children are called.
        waitFor(() -> calls(state).size() == 2);
        // Closed so the emergency's message shows at once instead of waiting behind this one.
        closeSnackbar(activity.getWindow().getDecorView());

        page.findViewById(ViewIds.btnEmergency).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The emergency is recorded twice, once for each child.
        waitFor(() -> emergencies() == 2
                && app.getString(StringResources.tv_sent_success).equals(snackbar(activity.getWindow().getDecorView())));
        closeSnackbar(activity.getWindow().getDecorView());

        // outside the calling hours the school refuses, and the page says why
        synchronized (state) {
            // Changed under the state's lock, the same lock calls and emergencies take when they
            // read the backend's data.
            for (JsonElement area : state.data.getAsJsonArray("waitingAreas")) {
                // Both windows become 07:00 to 08:00 while the backend clock stands at 12:00, so
                // the next emergency falls outside the hours.
                area.getAsJsonObject().add("morning", LaneTestSupport.hours("07:00", "08:00"));
                area.getAsJsonObject().add("afternoon", LaneTestSupport.hours("07:00", "08:00"));
            }
        }
        page.findViewById(ViewIds.btnEmergency).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> app.getString(StringResources.txt_Call_OutOfTime).equals(snackbar(activity.getWindow().getDecorView())));
        // The refused emergency adds nothing, so the count stays at two.
        assertEquals(2, emergencies());
    }

    private int emergencies() {
        synchronized (state) {
            // Zero until the first emergency, because the array does not exist before then.
            return state.data.has("emergencies") ? state.data.getAsJsonArray("emergencies").size() : 0;
        }
    }

    @Test
    public void farAwayTheCountdownSchedulesTheCallAndTheGeofenceMakesItOnArrival() throws Exception {
        // 0.05 degrees of latitude, about 5.5 km north of the area, puts the device outside it, so
        // the call is scheduled instead of made.
        moveTo(AREA1_LAT + 0.05, AREA1_LON);
        LaneHostActivity activity = open();
        View page = activity.lane.getView();
        page.findViewById(ViewIds.btnCallStudent).performClick();

        // nobody presses Confirm: the countdown confirms by itself
        waitFor(() -> app.getString(StringResources.CallSchedule).equals(snackbar(activity.getWindow().getDecorView())));
        assertTrue(calls(state).isEmpty());
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // The alarm must fire at the next call time the geofence manager reports.
        assertEquals(new GeofenceManager(app).getNextCallTime().getTime(),
                shadowOf(alarms).getNextScheduledAlarm().triggerAtTime);

        // the guardian arrives: the fence's event reaches the geofence service, which calls
        moveTo(AREA1_LAT, AREA1_LON);
        // The fence's entry arrives as a started service intent; Robolectric does not run started
        // services by itself, so the test runs it.
        Intent event = shadowOf(app).getNextStartedService();
        assertEquals(GeofenceTransitionsIntentService.class.getName(), event.getComponent().getClassName());
        // handleIntent runs the service's work on the test thread.
        Robolectric.buildIntentService(GeofenceTransitionsIntentService.class, event).create().handleIntent();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> calls(state).size() == 2 && !shadowOf(notifications).getAllNotifications().isEmpty());
        assertEquals(app.getString(StringResources.tv_individual_sent_success),
                shadowOf(shadowOf(notifications).getAllNotifications().get(0)).getContentText());

        // the called children leave the schedule: a second arrival calls nobody
        Robolectric.buildIntentService(GeofenceTransitionsIntentService.class, event).create().handleIntent();
        // The sleep and idle give any call, had one been sent, time to be recorded before the
        // count is checked.
        Thread.sleep(300);
        idle();
        assertEquals(2, calls(state).size());
    }

    @Test
    public void aScheduleFromThisDayOfAnEarlierMonthCallsNobody() throws Exception {
        moveTo(AREA1_LAT + 0.05, AREA1_LON);
        LaneHostActivity activity = open();
        activity.lane.getView().findViewById(ViewIds.btnCallStudent).performClick();
        waitFor(() -> app.getString(StringResources.CallSchedule).equals(snackbar(activity.getWindow().getDecorView())));

        // as if the schedule had been saved a month ago, on the same day of the month
        app.getSharedPreferences("GeofencePrefs", Context.MODE_PRIVATE).edit()
                .putString("ScheduleFullDate", LocalDate.now().minusMonths(1).toString()).commit();
        // The stored full date now differs from today while the day of the month matches, so
        // arriving must call nobody.
        moveTo(AREA1_LAT, AREA1_LON);
        Intent event = shadowOf(app).getNextStartedService();
        Robolectric.buildIntentService(GeofenceTransitionsIntentService.class, event).create().handleIntent();
        Thread.sleep(300);
        idle();
        assertTrue(calls(state).isEmpty());
    }

    @Test
    @Config(shadows = PictureWebViewShadow.class)
    public void gamificationPageSharesItsScreenshot() throws Exception {
        // Restarts the backend and logs in a second guardian, whose page shows the gamification
        // view.
        Backend.stop();
        state = LaneTestSupport.startAndLogin("joao@exemplo.com.br", "senha456", "12:00:00");
        // Registers the gallery under the "media" authority, through which the screenshot is
        // saved.
        GalleryProvider gallery = Robolectric.setupContentProvider(GalleryProvider.class, "media");
        // The gallery's first id is 1, so this is the address the screenshot is written to.
        Uri image = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1);
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        shadowOf(app.getContentResolver()).registerOutputStream(image, saved);
        // room for a second picture, so that a second share would show
        shadowOf(app.getContentResolver()).registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 2), new ByteArrayOutputStream());
        LaneHostActivity activity = open();
        View page = activity.lane.getView();
        WebView web = page.findViewById(ViewIds.webviewGamefication);
        assertEquals(View.VISIBLE, web.getVisibility());
        // The page loads the gamification address with guardian id 2, the system language and
        // partner 0.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("v1/gamification/getInfoGamification?guardianID=2&lang="
                + Resources.getSystem().getConfiguration().locale.getLanguage() + "&partnerID=0"));

        // The page takes over the tap on the share image, returning true and hiding the bottom bar
        // while it captures.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://127.0.0.1:8080/exemplo/files/compartilhar.png"));
        assertEquals(View.INVISIBLE, page.findViewById(ViewIds.ll_popupBotom).getVisibility());
        // A second of looper time lets the delayed capture and share run, after which the bar
        // shows again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(View.VISIBLE, page.findViewById(ViewIds.ll_popupBotom).getVisibility());
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(app.getString(StringResources.gamification_share_Text), share.getStringExtra(Intent.EXTRA_TEXT));
        // The gallery's first address is both where the bytes went and what the share sends.
        assertEquals(image, gallery.images.get(0));
        assertEquals(image, share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(saved.size() > 0);
        assertNull(shadowOf(activity).getNextStartedActivity()); // shared once
    }

    @Test
    public void tutorialOncePhotoAndVehicleHandOver() throws Exception {
        // "0" marks the tutorial as not seen, undoing the "1" that startAndLogin stored.
        app.getSharedPreferences("loadInfo", Context.MODE_PRIVATE).edit().putString("tutorialLane", "0").apply();
        moveTo(AREA1_LAT, AREA1_LON);
        LaneHostActivity activity = open();
        Intent tutorial = shadowOf(activity).getNextStartedActivity();
        assertEquals(TutorialController.class.getName(), tutorial.getComponent().getClassName());
        assertTrue(tutorial.getBooleanExtra("isCallTutorial", false));
        // A second open starts nothing, so the tutorial shows only once.
        assertNull(shadowOf(open()).getNextStartedActivity());

        View page = activity.lane.getView();
        RecyclerView cards = page.findViewById(ViewIds.rv_students);
        // The second card's photo button hands over that child's id, "11".
        cards.getChildAt(1).findViewById(ViewIds.btnAddPhoto).performClick();
        Intent photo = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddPhotoGuardian.class.getName(), photo.getComponent().getClassName());
        assertTrue(photo.getBooleanExtra("isStudentPhoto", false));
        assertEquals("11", photo.getStringExtra("studentID"));

        page.findViewById(ViewIds.btnChangeVehicle).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MainUserInfoActivity.class.getName(), pick.getComponent().getClassName());
        assertTrue(pick.getBooleanExtra("selectVehicles", false));
        // Builds the result the picker would return, a vehicle in a bundle under "bundleInfo"; the
        // label then shows the plate in brackets followed by the model.
        Bundle chosen = new Bundle();
        chosen.putParcelable("vehicleSelected", new Gson().fromJson(
                "{\"id\":2,\"model\":\"Onix\",\"plate\":\"NRT4B56\",\"color_code\":\"#C62828\"}", VehiclesBeans.class));
        activity.lane.onActivityResult(2, 2, new Intent().putExtra("bundleInfo", chosen));
        TextView vehicle = page.findViewById(ViewIds.txtVehicle);
        assertEquals("[NRT4B56] Onix", vehicle.getText().toString());

        // the vehicle screens announce a change of the default vehicle
        activity.sendBroadcast(new Intent("UPDATE_SELECTED_VEHICLE"));
        // The broadcast makes the page show the default vehicle again, replacing the one just
        // picked.
        idle();
        assertEquals("[HQX1A23] Gol", vehicle.getText().toString());
    }
}
