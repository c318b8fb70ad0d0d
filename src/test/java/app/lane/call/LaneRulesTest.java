/*
 * Checks LaneCallManager, GateAdapter and GeofenceManager against one user built from inline JSON:
 * three waiting areas and one child in each. login stores that user in AppState and in the
 * geofence's saved login data, then builds a new manager and starts its geofence, so every check
 * that reads the user comes after it. Calling it again with fsfSales 1 swaps in a sales-demo user.
 * The last test writes call times straight into the geofence preferences and reads the next
 * scheduled check back.
 */
package app.lane.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import app.banner.core.AppState;
import app.core.StringResources;
import app.lane.GateAdapter;

import com.galraria.fsf_library.Beans.Beans.LaneSaveInfo.CalledStudentsBeans;
import com.galraria.fsf_library.Beans.Beans.LaneSaveInfo.LaneLastCallInfoBeans;
import com.galraria.fsf_library.Beans.Beans.StudentBeans;
import com.galraria.fsf_library.Beans.Beans.UserBeans;
import com.galraria.fsf_library.Geofence.GeofenceManager;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules the lane's jobs rest on: whether the device is at a waiting area, what each call
 * answer says, which gate each child goes to and how a call splits, and when the scheduled call
 * is next checked.
 */
@RunWith(RobolectricTestRunner.class)
public class LaneRulesTest {

    /**
     * Areas 1 and 2 have numeric coordinates and radii of 150 m and 100 m, with two gates and one
     * gate. Area 3 has non-numeric coordinates and an empty gate list.
     */
    private static final String AREAS = "\"waitingArea\":["
            + "{\"id\":\"1\",\"name\":\"Portão principal\",\"latitude\":\"-20.4630\",\"longitude\":\"-54.6160\",\"distance\":150,"
            + "\"distanceFence\":500,\"turnOnFence\":1,\"gates\":[{\"id\":1,\"name\":\"Portão A\"},{\"id\":2,\"name\":\"Portão B\"}]},"
            + "{\"id\":\"2\",\"name\":\"Estacionamento\",\"latitude\":\"-20.4642\",\"longitude\":\"-54.6171\",\"distance\":100,"
            + "\"distanceFence\":400,\"turnOnFence\":1,\"gates\":[{\"id\":3,\"name\":\"Portão C\"}]},"
            + "{\"id\":\"3\",\"name\":\"Quadra\",\"latitude\":\"x\",\"longitude\":\"x\",\"distance\":100,\"gates\":[]}]";
    /**
     * One child per area, linked by studentWaitingAreaID. The tests index the children in this
     * order: 10 in area 1, 11 in area 2, 12 in area 3.
     */
    private static final String STUDENTS = "\"students\":["
            + "{\"studentID\":\"10\",\"name\":\"Ana\",\"studentWaitingAreaID\":\"1\",\"photo\":\"\"},"
            + "{\"studentID\":\"11\",\"name\":\"Pedro\",\"studentWaitingAreaID\":\"2\",\"photo\":\"\"},"
            + "{\"studentID\":\"12\",\"name\":\"Bia\",\"studentWaitingAreaID\":\"3\",\"photo\":\"\"}]";

    private Activity activity;
    private LaneCallManager manager;
    private UserBeans user;

    /**
     * fsfSales is spliced into the settings object, and 1 turns the user into a sales demo.
     * LimitTimeCallText starts empty, so the default out-of-time message is used until a test sets
     * it.
     */
    private void login(int fsfSales) {
        user = new Gson().fromJson("{\"token\":\"t\",\"userID\":\"1\",\"settings\":{\"fsfSales\":" + fsfSales + "},"
                + "\"texts\":{\"LimitTimeCallText\":\"\"}," + AREAS + "," + STUDENTS + "}", UserBeans.class);
        AppState.getInstance().setUserBeans(activity, user);
        // The stored location is reset to null, so each login starts with none.
        AppState.getInstance().setLocation(null);
        // The order is: user into AppState, then geofence login data, then a new manager. The
        // manager from any earlier login is replaced, not reused.
        new GeofenceManager(activity).saveLoginData(user);
        manager = new LaneCallManager(activity);
        manager.startGeofence();
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Fine and background location are granted before the first login starts the geofence.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        login(0);
    }

    @Test
    public void atAWaitingAreaWithinItsRadiusPlus100Metres() {
        // 0.0020 degrees of latitude north of area 1 are about 222 m: inside 150 + 100
        assertEquals(1, manager.checkWaitingAreas(-20.4610, -54.6160));
        // The same point selects only child 10, whose studentWaitingAreaID is area 1.
        ArrayList<StudentBeans> near = manager.getStudentsInWaitingArea(false, -20.4610, -54.6160);
        assertEquals(1, near.size());
        assertEquals("10", near.get(0).getStudentID());
        // about 333 m: too far from both areas
        assertEquals(0, manager.checkWaitingAreas(-20.4600, -54.6160));
        // a sales demo counts every area as reached
        login(1);
        // With fsfSales 1, a point far from every area still reports one area reached and two
        // children near it.
        assertEquals(1, manager.checkWaitingAreas(-21.0, -55.0));
        assertEquals(2, manager.getStudentsInWaitingArea(false, -21.0, -55.0).size());
    }

    @Test
    public void eachCallAnswerHasItsMessage() {
        // Each row holds the code, the two flags and the last int passed to getCallMessage, with
        // an empty string as the time, plus the expected message. Code 0 gives a different success
        // text for each flag combination. Code 1 with last argument 1 gives the school-arrival
        // notice, and -99 stands for any unknown code.
        Object[][] table = {
                {0, true, true, 0, activity.getString(StringResources.tv_send_all_students_success)},
                {0, true, false, 0, activity.getString(StringResources.tv_sent_success)},
                {0, false, false, 0, activity.getString(StringResources.tv_individual_sent_success)},
                {1, true, false, 1, activity.getString(StringResources.txt_notice_School_arrive)},
                {-3, true, false, 0, activity.getString(StringResources.tv_student_already_lane)},
                {-1, false, false, 0, activity.getString(StringResources.tv_individual_student_already_lane)},
                {-2, true, false, 0, activity.getString(StringResources.tv_user_not_found)},
                {-5, true, false, 0, activity.getString(StringResources.txt_Call_OutOfTime)},
                {-99, true, false, 0, activity.getString(StringResources.tv_unknown_error_tryagain)},
        };
        for (Object[] row : table) {
            assertEquals(row[4], manager.getCallMessage((int) row[0], (Boolean) row[1], "", (boolean) row[2], (int) row[3]));
        }
        // Code -4 puts the given time into its message.
        assertTrue(manager.getCallMessage(-4, false, "17:30", false, 0).contains("17:30"));
        user.getTexts().setLimitTimeCallText("Chamadas só até as 18h");
        // Once LimitTimeCallText is set on the same user object, code -5 returns that text instead
        // of the default out-of-time message, with no new login.
        assertEquals("Chamadas só até as 18h", manager.getCallMessage(-5, true, "", false, 0));

        // the server's code reaches the page; other codes become -99, and the children's answers are kept
        final int[] got = new int[1];
        // The listener copies whichever result code arrives into got[0]. onError and onConnecting
        // are empty, so a response that ends there would leave the previous code in place.
        manager.setResultListener(new LaneCallManager.CallResultListener() {
            public void onEmergencyResult(int code, String msg) { got[0] = code; }
            public void onCallStudentResult(int code, String msg) { got[0] = code; }
            public void onError(int code, String msg) { }
            public void onConnecting() { }
        });
        // Each pair is the server's returnID and the code expected at the listener. Every response
        // also carries one child entry with code -4 and exitHour 17:30.
        for (int[] codes : new int[][]{{0, 0}, {-3, -3}, {-4, -4}, {-5, -5}, {-1, -99}, {-2, -99}}) {
            manager.handleCallStudentResponse("{\"infoReturn\":{\"returnID\":" + codes[0] + "},"
                    + "\"infoStudentCall\":[{\"studentID\":\"10\",\"code\":\"-4\",\"exitHour\":\"17:30\"}]}");
            assertEquals(codes[1], got[0]);
        }
        // The child's exitHour from the responses ends up in AppState as the limit time.
        assertEquals("17:30", AppState.getInstance().getLimitTime());
        // The emergency response reaches the listener through onEmergencyResult and keeps its code
        // -5.
        manager.handleEmergencyResponse("{\"infoReturn\":{\"returnID\":-5}}");
        assertEquals(-5, got[0]);
    }

    @Test
    public void eachChildGoesToAGateOfItsAreaAndTheCallSplitsByArea() {
        ArrayList<StudentBeans> children = user.getStudents();
        // GateAdapter writes the chosen gate onto the StudentBeans in the list it is given, so the
        // asserts below read the same objects.
        GateAdapter gates = new GateAdapter(activity, children, user.getWaitingArea());
        // Child 10 already has gate 2 chosen, and building its row keeps that choice.
        children.get(0).setGateSelectedID(2);
        // getView runs for every position because each child's gate is filled in as its row is
        // built.
        for (int i = 0; i < children.size(); i++) {
            gates.getView(i, null, new FrameLayout(activity));
        }
        assertEquals(2, children.get(0).getGateSelectedID());
        assertEquals(3, children.get(1).getGateSelectedID());
        assertEquals("Portão C", children.get(1).getGateSelectedName());
        // Child 12's area has no gates, so the id stays 0 and the area's name is used as the gate
        // name.
        assertEquals(0, children.get(2).getGateSelectedID());
        assertEquals("Quadra", children.get(2).getGateSelectedName());

        // only the children of the areas reached are called now, the others wait for the geofence
        ArrayList<StudentBeans> reached = new ArrayList<>();
        reached.add(children.get(0));
        // With false, the reached children form the first group and the rest the second. Ids and
        // area ids are joined by commas in list order, and each child keeps its chosen gate.
        ArrayList<CalledStudentsBeans> split = manager.splitStudents(children, reached, false);
        assertEquals("10", split.get(0).getStudentIDs());
        assertEquals(2, split.get(0).getStudentBeans().get(0).getGateSelectedID());
        assertEquals("11,12", split.get(1).getStudentIDs());
        assertEquals("2,3", split.get(1).getWaitingAreaIDs());
        // With true, every child goes into a single group.
        assertEquals("10,11,12", manager.splitStudents(children, reached, true).get(0).getStudentIDs());

        // the last call remembers one gate per child
        LaneLastCallInfoBeans last = manager.getLastLaneCall();
        last.addNewGateInfo("10", "1", 1, "Portão A");
        last.addNewGateInfo("10", "1", 2, "Portão B");
        manager.saveLastCallInfo(last);
        assertEquals(1, manager.getLastLaneCall().getGateInfo().size());
        assertEquals("Portão B", manager.getLastLaneCall().getGateInfo().get(0).getGateName());
    }

    @Test
    public void theScheduledCallIsCheckedAtTheNextStartOfTheCallHours() throws Exception {
        SimpleDateFormat minute = new SimpleDateFormat("HH:mm", Locale.US);
        String now = minute.format(new Date());
        // The expectations need 00:00 already past and 23:58 still ahead. Outside that window the
        // assume skips the test instead of failing it.
        assumeTrue(now.compareTo("00:00") > 0 && now.compareTo("23:58") < 0);
        GeofenceManager geofence = new GeofenceManager(activity);
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        String nextDay = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(tomorrow.getTime());
        SimpleDateFormat full = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);

        // The morning starts have passed and both afternoon starts are still ahead today. The
        // earliest of them, 23:58, is expected.
        store("[" + area("00:00", "23:59") + "," + area("00:00", "23:58") + "]");
        assertEquals(full.parse(day + " 23:58"), geofence.getNextCallTime());
        // Both start times have already passed today, so the next check rolls over to 00:00
        // tomorrow.
        store("[" + area("00:00", "00:00") + "]");
        assertEquals(full.parse(nextDay + " 00:00"), geofence.getNextCallTime());
        // The morning start of 23:59 is still ahead, even though the afternoon start has passed.
        store("[" + area("23:59", "00:00") + "]");
        assertEquals(full.parse(day + " 23:59"), geofence.getNextCallTime());
        // With no areas there is no next check, and null comes back.
        store("[]");
        assertEquals(null, geofence.getNextCallTime());
    }

    /**
     * morningStart fills startTimeMTimeZone and afternoonStart fills startTimeVTimeZone. The area
     * carries nothing else but its id.
     */
    private static String area(String morningStart, String afternoonStart) {
        return "{\"id\":\"1\",\"startTimeMTimeZone\":\"" + morningStart + "\",\"startTimeVTimeZone\":\"" + afternoonStart + "\"}";
    }

    /**
     * Writes the list straight into the preferences GeofenceManager reads. commit is synchronous,
     * so getNextCallTime sees the new value at once.
     */
    private void store(String areas) {
        activity.getSharedPreferences("GeofencePrefs", Context.MODE_PRIVATE).edit().putString("allWaitingAreas", areas).commit();
    }
}
