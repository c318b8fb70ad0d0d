/*
 * Builds and sends the GET request for one student's notice records, and hands the outcome to a
 * RecordsCallback through RecordsResponseListener. The listener reads the callback from this
 * object when each event arrives, so it must be set before fetchRecords for the start and the
 * result to be delivered. While the callback is null, the listener skips delivery.
 */
package app.client.core.feature.notice.data;

import android.app.Activity;

import app.banner.core.AppState;
import app.banner.core.ServerConfig;

import com.galraria.fsf_library.Beans.Beans.NoticeRecordsBeans;
import com.galraria.fsf_library.Utils.Others.VolleyConnection;

import java.util.ArrayList;

public class RecordsRequester {
    final Activity activity;
    RecordsCallback callback;

    public RecordsRequester(Activity activity) {
        this.activity = activity;
    }

    public void setCallback(RecordsCallback callback) {
        this.callback = callback;
    }

    /**
     * position indexes the logged-in user's student list in AppState. It must be within that
     * list's range, or get throws before any request is made.
     */
    public void fetchRecords(int position) {
        String url = ServerConfig.getBaseUrl(activity.getBaseContext());
        url += "v1/student/findNoticeRecord";

        ArrayList<String> values = new ArrayList<>();
        ArrayList<String> headers = new ArrayList<>();

        // The value list and the header list are parallel: entry i of values is sent under name i
        // of headers, here studentID.
        values.add(AppState.getInstance().getUserBeans().getStudents().get(position).getStudentID());
        headers.add("studentID");

        VolleyConnection connection = new VolleyConnection(activity);

        connection.setToken(AppState.getInstance().getUserBeans().getToken());
        connection.setListener(new RecordsResponseListener(this));

        connection.get(url, values, headers);
    }

    public interface RecordsCallback {

        default void onRequestStart() { }

        void showError(String message);

        void showRecords(ArrayList<NoticeRecordsBeans> records);
    }
}
