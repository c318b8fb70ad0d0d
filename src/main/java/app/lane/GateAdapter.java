/*
 * Supplies list rows that pair each student's name and photo with a pickup gate from the student's
 * waiting area. While binding a row, getView also writes the chosen gate ID and name back into the
 * student bean, so a default gate is assigned the first time a row is shown. setStudents swaps the
 * list and rebuilds the gate name lists.
 */
package app.lane;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.DrawableRes;
import app.core.FontRes;
import app.core.LayoutRes;
import app.core.ViewIds;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.galraria.fsf_library.Beans.Beans.GateBeans;
import com.galraria.fsf_library.Beans.Beans.StudentBeans;
import com.galraria.fsf_library.Beans.Beans.WaitingAreaBeans;

import java.util.ArrayList;

public class GateAdapter extends BaseAdapter {
    private final ArrayList<WaitingAreaBeans> waitingAreas;
    private final Context context;
    private final LayoutInflater inflater;
    /**
     * Holds one list of gate names per waiting area, in waitingAreas order; an area without gates
     * gets an empty list.
     */
    private ArrayList<ArrayList<String>> gateNames;
    private ArrayList<StudentBeans> students;

    public GateAdapter(Context context, ArrayList<StudentBeans> students, ArrayList<WaitingAreaBeans> waitingAreas) {
        this.context = context;
        this.waitingAreas = waitingAreas;
        this.inflater = LayoutInflater.from(context);
        this.students = students;
        this.buildGateNames();
    }

    public void setStudents(ArrayList<StudentBeans> students) {
        this.students = students;
        this.buildGateNames();
    }

    @Override
    public int getCount() {
        return students.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the student bean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v;

        // Both branches inflate a new row from the same layout; the second takes its layout params
        // from the parent.
        if (convertView == null) v = inflater.inflate(LayoutRes.screen_lane_show_info_call_item, null);
        else {
            LayoutInflater localInflater = LayoutInflater.from(context.getApplicationContext());
            v = localInflater.inflate(LayoutRes.screen_lane_show_info_call_item, parent, false);
        }

        TextView gate = v.findViewById(ViewIds.tv_gate_name);
        TextView student = v.findViewById(ViewIds.tv_student_name);
        TextView down = v.findViewById(ViewIds.tv_down);

        Typeface font = androidx.core.content.res.ResourcesCompat.getFont(context, FontRes.font_awesome5_free_solid_900);
        down.setTypeface(font);

        StudentBeans s = this.students.get(position);

        student.setText(s.getName());

        // Only the first waiting area whose ID equals the student's is used. If none matches, the
        // gate text and arrow keep their layout defaults.
        for (WaitingAreaBeans wa : this.waitingAreas) {
            if (s.getStudentWaitingAreaID().equals(wa.getId())) {
                // An area without gates shows the area's own name, stores gate ID 0 and hides the
                // down arrow, since there is nothing to pick.
                if (wa.getGates() == null || wa.getGates().size() == 0) {
                    String name = wa.getName();
                    s.setGateSelectedName(name);
                    gate.setText(name);
                    gate.setVisibility(View.VISIBLE);
                    s.setGateSelectedID(0);
                    down.setVisibility(View.GONE);
                } else {
                    // A nonzero ID means a gate was already chosen, so its name is looked up among
                    // the area's gates. If the ID is absent, the gate text stays unset.
                    if (s.getGateSelectedID() != 0) {
                        for (GateBeans g : wa.getGates()) {
                            if (g.getId() == s.getGateSelectedID()) {
                                gate.setText(g.getName());
                                break;
                            }
                        }
                    } else {
                        // With ID 0, the area's first gate becomes the default and is saved into
                        // the bean, so the next bind takes the branch above.
                        GateBeans g = wa.getGates().get(0);
                        gate.setText(g.getName());
                        s.setGateSelectedID(g.getId());
                        s.setGateSelectedName(g.getName());
                    }
                    gate.setVisibility(View.VISIBLE);
                    down.setVisibility(View.VISIBLE);
                }
                break;
            }
        }

        ImageView photo = v.findViewById(ViewIds.iv_foto);
        com.bumptech.glide.request.BaseRequestOptions<com.bumptech.glide.request.RequestOptions> options = new com.bumptech.glide.request.RequestOptions();
        // Shows the placeholder while loading, then fits the photo inside the view with corner
        // radius 50.
        options.placeholder(DrawableRes.foto).transform(new com.bumptech.glide.load.resource.bitmap.FitCenter()).transform(new RoundedCorners(50));
        com.bumptech.glide.Glide.with(this.context).load(s.getPhoto()).apply(options).into(photo);

        return v;
    }

    /**
     * Called from the constructor and from setStudents. The result depends only on waitingAreas,
     * which is final.
     */
    private void buildGateNames() {
        this.gateNames = new ArrayList<>();
        for (WaitingAreaBeans wa : this.waitingAreas) {
            ArrayList<String> gNames = new ArrayList<>();
            if (wa.getGates() != null && wa.getGates().size() > 0) {
                for (GateBeans g : wa.getGates()) gNames.add(g.getName());
            }
            this.gateNames.add(gNames);
        }
    }
}
