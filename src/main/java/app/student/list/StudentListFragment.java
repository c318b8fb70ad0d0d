/*
 * Shows a grid of the user's students and opens a full-screen student screen when one is tapped.
 * The mode, set before the view is created, decides both which students are listed and what a tap
 * opens. Mode 1 lists every student and opens screen 1 at the tapped index. Any other mode lists
 * only students whose kinship value is below 2, and mode 0 then opens screen 2 at that student's
 * index in the full list. StudentGridController builds and fills the grid itself.
 */
package app.student.list;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

import app.banner.core.AppState;
import app.ui.students.StudentGridController;

import com.galraria.fsf_library.Beans.Beans.StudentBeans;
import com.galraria.fsf_library.Screens.Structure.ManageFsfFullScreen;

import java.util.ArrayList;

public class StudentListFragment extends Fragment implements AdapterView.OnItemClickListener {

    private StudentGridController view;
    private Activity activity;
    private int mode;
    private ArrayList<StudentBeans> students;

    public static StudentListFragment newInstance() {
        return new StudentListFragment();
    }

    /**
     * Must be called before onCreateView runs, because the mode is read there. Without it, mode is
     * 0.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        super.onCreateView(inflater, container, savedInstanceState);
        this.activity = getActivity();

        this.view = new StudentGridController(activity);
        View layout = this.view.createView(inflater, container, this.mode, this);

        this.students = new ArrayList<>();
        // Mode 1 takes getStudents() as returned. Every other mode filters into the new list built
        // above.
        if (this.mode == 1) {
            this.students = AppState.getInstance().getOrLoadUserBeans(activity.getApplicationContext()).getStudents();
        } else {
            for (StudentBeans student : AppState.getInstance().getOrLoadUserBeans(activity.getApplicationContext()).getStudents()) {
                // kinship is parsed as a number, so a non-numeric value makes parseInt throw
                // NumberFormatException out of onCreateView.
                if (Integer.parseInt(student.getKinship()) < 2) {
                    students.add(student);
                }
            }
        }

        this.view.showStudents(students);
        return layout;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if (this.mode == 0) {

            // Position of the selected student in the full list, 0 when not found
            StudentBeans selected = students.get(position);
            ArrayList<StudentBeans> allStudents = AppState.getInstance().getOrLoadUserBeans(activity.getApplicationContext()).getStudents();
            int studentPosition = 0;
            // Matching is by studentID. For example, with a full list [A, B, C] where B is
            // filtered out, the grid shows [A, C]; tapping position 1 (C) finds C at index 2, so
            // studentPosition is 2.
            for (int index = 0; index < allStudents.size(); index++) {
                if (allStudents.get(index).getStudentID().equals(selected.getStudentID())) {
                    studentPosition = index;
                    break;
                }
            }

            Intent intent = new Intent(activity, ManageFsfFullScreen.class)
                    .putExtra("studentPosition", studentPosition);
            intent.putExtra("showScreen", 2);
            intent.putExtra("showActionBar", false);
            this.startActivity(intent);

        } else {

            // This branch passes the tapped position unchanged. In mode 1 the grid shows the full
            // list, so that position is already the full-list index.
            Intent intent = new Intent(activity, ManageFsfFullScreen.class)
                    .putExtra("studentPosition", position);
            intent.putExtra("showScreen", 1);
            intent.putExtra("showActionBar", false);
            this.startActivity(intent);

        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Calls stopTask on the grid controller each time the fragment resumes, including the
        // first time.
        this.view.stopTask();
    }

}
