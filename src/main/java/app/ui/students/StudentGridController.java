/*
 * Builds the student grid screen and fills it later. createView inflates the layout, picks the
 * title from screen_type, starts a banner when banners are allowed and wires item clicks.
 * showStudents then puts a new adapter on the grid, so it must come after createView, where grid
 * is assigned.
 */
package app.ui.students;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import app.banner.view.BannerView;
import app.core.LayoutRes;
import app.core.StringResources;
import app.core.ViewIds;
import app.student.list.StudentAdapter;

import com.galraria.fsf_library.Beans.Beans.StudentBeans;

import java.util.ArrayList;

public class StudentGridController {

    private final Activity activity;
    /**
     * Stays null when banners are not allowed, in which case stopTask does nothing.
     */
    private BannerView adapter;
    private GridView grid;

    public StudentGridController(Activity activity) {
        this.activity = activity;
    }

    public void stopTask() {
        if (this.adapter != null) this.adapter.loadBanner();
    }

    public View createView(LayoutInflater inflater, ViewGroup container, int screen_type, AdapterView.OnItemClickListener listener) {
        View view = inflater.inflate(LayoutRes.screen_show_students, container, false);
        TextView title = view.findViewById(ViewIds.tv_title);
        // A screen_type of 0 shows the authorizations title; any other value shows the notice
        // record title.
        if (screen_type == 0) {
            title.setText(this.activity.getString(StringResources.tv_authorizations));
        } else {
            title.setText(this.activity.getString(StringResources.tv_notice_record));
        }
        ImageView banner = view.findViewById(ViewIds.iv_banner);
        if (BannerView.isBannerAllowed()) {
            this.adapter = new BannerView(this.activity, banner);
            this.adapter.loadBanner();
        }
        this.grid = view.findViewById(ViewIds.gv_students);
        this.grid.setOnItemClickListener(listener);
        return view;
    }

    public void showStudents(ArrayList<StudentBeans> students) {
        this.grid.setAdapter(new StudentAdapter(this.activity, students));
    }
}
