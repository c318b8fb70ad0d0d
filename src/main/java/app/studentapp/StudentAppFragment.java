/*
 * Screen that lists students and lets the user share a registration link with a student or remove
 * an existing registration. onCreateView sets up a StudentNotifier as loader, a StudentListView
 * presenter and a StudentAdapter over the fragment's students list, then starts the first load.
 * Loader callbacks update records in that list by position and call notifyDataSetChanged, and row
 * taps arrive through onActionClick. Each record's device status and its loading and editing flags
 * are the state the adapter draws from.
 */
package app.studentapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.core.StringResources;
import app.core.StyleRes;
import app.studentlist.StudentListView;
import app.lanbero.StudentNotifier;

import com.galraria.fsf_library.Beans.Beans.StudentApp.StudentNotificationBeans;

import java.util.ArrayList;

/***
 * Fragment com toda l√≥gica do App do Filho
 *
 */
public class StudentAppFragment extends Fragment implements StudentNotifier.NotificationListener , StudentAdapter.ActionListener{


    private StudentListView presenter;
    private Activity act;
    /**
     * Shared by reference with the adapter; it is cleared and refilled in place rather than
     * replaced.
     */
    private ArrayList<StudentNotificationBeans> students;
    StudentNotifier loader;
    StudentAdapter adapter;

    public static StudentAppFragment newInstance () {

        return new StudentAppFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.destroyBanner();
    }

    @Override
    public void onStudentsLoaded(ArrayList<StudentNotificationBeans> students) {
        presenter.setLoading(false);

        // Copies into the existing list instead of keeping the argument, so the adapter keeps
        // working on the same list object.
        this.students.clear();
        this.students.addAll(students);

        adapter.setItems(this.students);
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onStudentsError(String error, int code) {
        // Callbacks can arrive after the fragment is detached, when getString would throw, so they
        // return early.
        if (!isAdded()) {
            return;
        }
        presenter.setLoading(false);
        presenter.showSnackbar(getString(StringResources.tv_erro_conectar), 0);
    }

    @Override
    public void onCancelSuccess(int position) {
        // Positions come from when the request started; a reload may have emptied the list since.
        if (position >= students.size()) {
            return;
        }
        StudentNotificationBeans mBeans = students.get(position);
        // Status 0 with empty device info makes the adapter show the not-registered text and the
        // share icon again.
        mBeans.getDevice().setStatus(0);
        mBeans.getDevice().setDevice_info("");
        mBeans.setLoading(false);
        mBeans.setEditing(false);

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCancelError(String error, int code, int position) {
        if (!isAdded()) {
            return;
        }
        presenter.showSnackbar(getString(StringResources.tv_erro_conectar), 0);
        if (position >= students.size()) {
            return;
        }
        students.get(position).setLoading(false);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLinkSuccess( int position, String URL){
        if (!isAdded()) {
            return;
        }

        // The chooser starts before the position check, so the link is shared even if the list was
        // reloaded in the meantime.
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Sharing URL");
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, URL);
        startActivity(Intent.createChooser(shareIntent, "Share URL"));

        if (position >= students.size()) {
            return;
        }
        StudentNotificationBeans mBeans = students.get(position);
        // Status 1 makes the row show the waiting-for-registration text.
        mBeans.getDevice().setStatus(1);
        mBeans.setLoading(false);
        mBeans.setEditing(false);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLinkError(String error, int code, int position) {
        if (!isAdded()) {
            return;
        }
        presenter.showSnackbar(getString(StringResources.tv_erro_conectar), 0);
        if (position >= students.size()) {
            return;
        }
        students.get(position).setLoading(false);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActionClick( View view, int position) {
        StudentNotificationBeans mBeans = students.get(position);


        // Registered rows (status 2) ask for confirmation before cancelling. Any other row
        // requests a link at once and is marked loading, which hides its action button until a
        // link callback clears the flag.
        if (mBeans.getDevice().getStatus()==2) {

            AlertDialog.Builder builder = new AlertDialog.Builder(act, StyleRes.FSFAlertDialogTheme);
            builder.setMessage(act.getString(StringResources.studentApp_confirm_delete));
            builder.setPositiveButton(act.getString(StringResources.bt_yes), new DeleteConfirmListener(this, mBeans, position));
            builder.setNegativeButton(act.getString(StringResources.bt_no), new DismissListener(this));
            builder.create().show();
        } else {
            loader.generateLink(mBeans.getId(), position);
            mBeans.setLoading(true);
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container,
                             Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        act = getActivity();
        loader = new StudentNotifier(act);
        loader.setListener(this);

        presenter = new StudentListView(act, this);
        View mView = presenter.createView(inflater,container);

        students = new ArrayList<>();
        adapter = new StudentAdapter(act, students);
        adapter.setActionListener(this);

        presenter.setAdapter(adapter);

        loader.loadStudents();
        // The fragment is the loader's listener, so the load result comes back through
        // onStudentsLoaded or onStudentsError, and each of them turns the loading state off.
        presenter.setLoading(true);

        return mView;

    }

    /**
     * Empties the list and redraws at once, so old rows disappear while the new load runs.
     * Requests still in flight may then hold positions beyond the list size, which the callbacks
     * check.
     */
    public void reload() {
        presenter.setLoading(true);
        students.clear();
        loader.loadStudents();
        adapter.setItems(this.students);
        adapter.notifyDataSetChanged();
    }
}
