/*
 * Sends three authenticated GET requests to a student-notifications web API: fetch the student
 * list, generate a link for a student, and cancel a student's notifications. Each call builds a
 * fresh VolleyConnection on the activity, sets the current user's token from AppState, and
 * attaches a callback that holds this object and, for per-student calls, the row position. The
 * callbacks read listener and activity directly when replies arrive, so setListener should run
 * before the requests whose results matter; with no listener set, replies are only logged.
 */
package app.lanbero;

import android.app.Activity;

import app.banner.core.AppConstants;
import app.banner.core.AppState;
import app.banner.core.Logger;
import app.banner.core.ServerConfig;

import com.galraria.fsf_library.Beans.Beans.StudentApp.StudentNotificationBeans;
import com.galraria.fsf_library.Utils.Others.VolleyConnection;

import java.util.ArrayList;

public class StudentNotifier {

    /**
     * Package-private so the callback classes can read it at reply time; null means results are
     * dropped.
     */
    NotificationListener listener;

    final Activity activity;


    public StudentNotifier(Activity activity) {
        this.activity = activity;
    }

    /**
     * Set listener
     */
    public void setListener(NotificationListener listener) {
        this.listener = listener;
    }


    /**
     * Generates a link
     * @param studentId studentId
     */
    public void generateLink(String studentId, int pos) {
        // Values and parameter names are paired by index, so value i goes with name i; here the
        // single pair is student_id set to studentId.
        ArrayList<String> values = new ArrayList<>();
        ArrayList<String> parameters = new ArrayList<>();

        values.add(studentId);
        parameters.add("student_id");

        final String URL = ServerConfig.getBaseUrl(activity.getBaseContext()) + "v1/StudentNotificationsAPI/generateLinkStudentNotification";
        VolleyConnection c = new VolleyConnection(activity);
        // The token is read on each call, so a token updated in AppState is used by later
        // requests.
        c.setToken(AppState.getInstance().getUserBeans().getToken());
        c.setListener(new LinkCallback(this, pos));
        c.get(URL, values, parameters);
    }


    /**
     * Loads students
     */
    public void loadStudents() {
        // Both lists stay empty, so this request passes no value and name pairs.
        ArrayList<String> values = new ArrayList<>();
        ArrayList<String> parameters = new ArrayList<>();
        Logger.logVerbose(AppConstants.getAppName(), "Send Info");

        final String URL = ServerConfig.getBaseUrl(activity.getBaseContext()) + "v1/StudentNotificationsAPI/getStudentsDevice";
        VolleyConnection c = new VolleyConnection(activity);
        c.setToken(AppState.getInstance().getUserBeans().getToken());
        c.setListener(new StudentsCallback(this));
        c.get(URL, values, parameters);
    }

    /**
     * Cancel the student's notification
     * @param studentId studentId
     */
    public void cancelNotifications(String studentId, int pos) {
        ArrayList<String> values = new ArrayList<>();
        ArrayList<String> parameters = new ArrayList<>();

        Logger.logVerbose(AppConstants.getAppName(), "Send Info = ");
        values.add(studentId);
        parameters.add("student_id");

        final String URL = ServerConfig.getBaseUrl(activity.getBaseContext()) + "v1/StudentNotificationsAPI/cancelStudentNotifications";
        VolleyConnection c = new VolleyConnection(activity);
        c.setToken(AppState.getInstance().getUserBeans().getToken());
        c.setListener(new CancelCallback(this, pos));
        // The cancel request is sent with get, the same as the other two calls.
        c.get(URL, values, parameters);
    }

    /**
     * Notification Listener Interface
     */
    public interface NotificationListener {
        void onLinkSuccess(int position, String link);
        void onLinkError(String mensagem, int erro, int position);
        void onStudentsLoaded(ArrayList<StudentNotificationBeans> student);
        void onStudentsError(String msg, int errorTyoe);
        void onCancelSuccess(int pos);
        void onCancelError(String msg, int errorTyoe, int pos);

    }
}
