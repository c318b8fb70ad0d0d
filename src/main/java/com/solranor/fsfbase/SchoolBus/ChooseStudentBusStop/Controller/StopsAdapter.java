/*
 * Builds the ListView rows for the bus stop picker. It shows either the "no transport" entry (stop
 * id -1) or a stop's line, address and name, plus the students already assigned to that stop. The
 * controller owns the list of stops and swaps it through setStops before calling
 * notifyDataSetChanged. The student arrays are shared with the controller, and isReturnType
 * decides whether index 0 (outbound) or index 1 (return) is matched against each stop.
 */
package com.solranor.fsfbase.SchoolBus.ChooseStudentBusStop.Controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solranor.fsfbase.beans.SchoolBus.BuslineStops;
import com.solranor.fsfmaplebearcampogrande.R;

import java.util.ArrayList;

class StopsAdapter extends BaseAdapter {
    private Context context =null;
    private LayoutInflater inflater =null;
    private ArrayList<BuslineStops> stops;
    private ArrayList<String[]> students;
    private boolean isReturnType;

    public StopsAdapter(Context cntx, ArrayList<BuslineStops> stops, ArrayList<String[]> students, boolean isReturnType) {
        this.context=cntx;
        this.stops = stops;
        this.students = students;
        inflater=LayoutInflater.from(cntx);
        this.isReturnType = isReturnType;
    }

    /**
     * Only swaps the reference; the caller triggers the refresh.
     */
    public void setStops(ArrayList<BuslineStops> stops) {
        this.stops = stops;
    }

    @Override
    public int getCount() {
        return stops.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the stop.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = null;
        // A new row is inflated on every call, whether or not convertView is given. No row is
        // reused, so no state is left over from another stop.
        if (convertView == null)
            vi = inflater.inflate(R.layout.schoolbus_item_choose_student_busstop, null);
        else
            vi = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.schoolbus_item_choose_student_busstop, null, false);

        BuslineStops busStop = stops.get(position);

        LinearLayout infoNoTransportLayout = (LinearLayout) vi.findViewById(R.id.infoNoTransport);
        LinearLayout infoWithTransportLayout = (LinearLayout) vi.findViewById(R.id.infoWithTransport);

        if (busStop.getId() == -1) {
            TextView name = (TextView) vi.findViewById(R.id.tv_busStopNoTransport);
            name.setText(busStop.getName());
            infoNoTransportLayout.setVisibility(View.VISIBLE);
            infoWithTransportLayout.setVisibility(View.GONE);

        } else {
            //line
            TextView descr = (TextView) vi.findViewById(R.id.tv_busline);
            descr.setText(context.getString(R.string.titleline_busline) + " " + busStop.getBuslineName());

            //address
            TextView address = (TextView) vi.findViewById(R.id.tv_address);
            address.setText(busStop.getAddress());

            //name
            TextView name = (TextView) vi.findViewById(R.id.tv_busStop);
            name.setText(busStop.getName());

            //students
            TextView tvStudents = (TextView) vi.findViewById(R.id.tv_infoStudent);
            String studentsText = "";
            for (String[] student : students) {
                // Matching uses getStopID, which is a different getter from the getId used for the
                // -1 check. Both sides are compared as strings.
                if (!isReturnType && (student[0]).equals("" + busStop.getStopID())) {
                    studentsText = appendStudent(studentsText, student[2]);
                } else if (isReturnType && student[1].equals("" + busStop.getStopID())) {
                    studentsText = appendStudent(studentsText, student[2]);
                }
            }
            // The student line is hidden when no student matches this stop.
            if (studentsText.equals("")) {
                tvStudents.setVisibility(View.GONE);
            } else {
                tvStudents.setVisibility(View.VISIBLE);
                tvStudents.setText(studentsText);
            }

            infoNoTransportLayout.setVisibility(View.GONE);
            infoWithTransportLayout.setVisibility(View.VISIBLE);
        }

        return vi;
    }

    /**
     * The first name gets the localized "used by" prefix, and later names are appended after a
     * comma. For example, X then Y gives "<used by> X, Y".
     */
    private String appendStudent(String studentsText, String newStudent) {
        if (studentsText.equals(""))
            studentsText = context.getString(R.string.schoolbus_busstop_usedBy) + " " + newStudent;
        else
            studentsText += ", " + newStudent;
        return studentsText;
    }
}
