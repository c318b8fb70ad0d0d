/*
 * Screen that shows one student's notice records. It wires a NoticeRecordView for the layout and a
 * RecordsRequester that reports back through this fragment's RecordsCallback methods. A fetch
 * starts on view creation, on swipe refresh and from the snackbar retry, each time with the
 * loading indicator turned on; showRecords or showError turns it off again. setPosition must be
 * called before the view is created, since position picks which student's records are fetched.
 */
package app.client.core.feature.notice.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.client.core.feature.notice.data.RecordsRequester;
import app.client.core.feature.notice.view.NoticeRecordView;

import com.galraria.fsf_library.Beans.Beans.NoticeRecordsBeans;

import java.util.ArrayList;

public class NoticeRecordFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
        RecordsRequester.RecordsCallback {
    RecordsRequester requester;
    NoticeRecordView recordView;
    /**
     * Index into the user's student list; it stays 0 if setPosition is never called.
     */
    int position;

    public static NoticeRecordFragment newInstance() {
        return new NoticeRecordFragment();
    }

    @Override
    public void showError(String message) {
        recordView.setLoading(false);
        recordView.showErrorSnackbar(message, new RetryTask(this));
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        FragmentActivity activity = getActivity();
        recordView = new NoticeRecordView();
        requester = new RecordsRequester(activity);
        // The callback is set before any fetch so that the listener can report the start and the
        // result to this fragment.
        requester.setCallback(this);

        // inflateView must run before setLoading below, because setLoading uses the progress bar
        // and refresh layout that inflateView assigns.
        View rootView = recordView.inflateView(inflater, container, activity, this);

        requester.fetchRecords(position);
        recordView.setLoading(true);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        recordView.refreshBanner();
    }

    @Override
    public void onRefresh() {
        requester.fetchRecords(position);
        recordView.setLoading(true);
    }

    @Override
    public void showRecords(ArrayList<NoticeRecordsBeans> records) {
        recordView.setLoading(false);
        recordView.setRecords(records);
    }
}
