/*
 * Sends the two guardian requests, a lookup by student and an unlink, through VolleyConnection
 * using the stored user's token. Each method fills parallel values and names lists, where entry i
 * of each forms one request parameter. It then attaches a callback that keeps a reference to this
 * service. When the reply comes, the callback reads the activity and listener fields to build
 * messages and report the result, so setListener should be called before a request whose result
 * matters.
 */
package app.guardian.api;

import android.app.Activity;

import app.banner.core.AppState;
import app.banner.core.ServerConfig;

import com.galraria.fsf_library.Beans.Beans.GuardianBeans;
import com.galraria.fsf_library.Utils.Others.VolleyConnection;

import java.util.ArrayList;

public class GuardianService {
    final Activity activity;

    public GuardianService(Activity activity) {
        this.activity = activity;
    }

    /**
     * Package-private so the callbacks in this package can read it at reply time. It may be null,
     * in which case the callbacks drop the result.
     */
    GuardianListener listener;

    public void setListener(GuardianListener listener) {
        this.listener = listener;
    }

    public interface GuardianListener {
        void onResponse(String message);
        void onError(String message);

        void onGuardians(ArrayList<GuardianBeans> guardians);
        void onDeleted();
    }

    public void findGuardians(int index) {
        String url = ServerConfig.getBaseUrl(activity.getBaseContext()) + "v1/guardian/findGuardian";
        ArrayList<String> values = new ArrayList<>();
        ArrayList<String> names = new ArrayList<>();
        // index picks the student by position in the stored user's student list, and that
        // student's ID becomes the studentID parameter.
        values.add(AppState.getInstance().getOrLoadUserBeans(
            activity.getApplicationContext()
        ).getStudents().get(index).getStudentID());
        names.add("studentID");

        VolleyConnection c = new VolleyConnection(activity);
        c.setToken(AppState.getInstance().getOrLoadUserBeans(activity.getApplicationContext()).getToken());
        c.setCallback(new FindGuardiansCallback(this));
        c.get(url, values, names);
    }

    public void unlinkGuardian(String studentID, String guardianID) {
        String url = ServerConfig.getBaseUrl(activity.getBaseContext()) + "v1/guardian/unlinkGuardian";
        ArrayList<String> values = new ArrayList<>();
        ArrayList<String> names = new ArrayList<>();
        // Values and names must be added in matching order. Here position 0 pairs with studentID
        // and position 1 with unlinkGuardianID.
        values.add(studentID);
        names.add("studentID");
        values.add(guardianID);
        names.add("unlinkGuardianID");

        VolleyConnection c = new VolleyConnection(activity);
        c.setToken(AppState.getInstance().getOrLoadUserBeans(activity.getApplicationContext()).getToken());
        c.setCallback(new DeleteGuardianCallback(this));
        c.get(url, values, names);
    }
}
