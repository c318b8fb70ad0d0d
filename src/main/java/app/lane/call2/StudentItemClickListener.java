/*
 * Handles a tap on the student list: the tapped student is stored as selected and, if their
 * waiting area has gates, a dialog offers the gate names.
 */
package app.lane.call2;

import android.view.View;
import android.widget.AdapterView;

import com.galraria.fsf_library.Beans.Beans.GateBeans;
import com.galraria.fsf_library.Beans.Beans.WaitingAreaBeans;

import java.util.ArrayList;

import app.core.StringResources;

class StudentItemClickListener implements AdapterView.OnItemClickListener {

    final LaneCallScreen screen;

    StudentItemClickListener(LaneCallScreen n) {screen=n;}

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
    {
        // Position i indexes the screen's students list directly, so it must follow the adapter's
        // order.
        screen.selectedStudent = screen.students.get(i);

        for (WaitingAreaBeans wab : screen.waitingAreas){
            if (screen.selectedStudent.getStudentWaitingAreaID().equals(wab.getId())) {
                // With null or no gates, no dialog appears but the student stays selected.
                if (wab.getGates()!=null&&wab.getGates().size()!=0) {
                    ArrayList<GateBeans> gates = wab.getGates();
                    String[] gateNames = new String[gates.size()];
                    int j=0;
                    for (GateBeans gb : gates) {
                        gateNames[j] = gb.getName();
                        j++;
                    }
                    androidx.appcompat.app.AlertDialog.Builder alertCallbacks = new androidx.appcompat.app.AlertDialog.Builder(screen.activity);
                    alertCallbacks.setTitle(screen.activity.getString(StringResources.lane_call_title_student_gate));
                    // Names keep the gate list order, which GateDialogClickListener relies on to
                    // map the picked index back to a gate.
                    alertCallbacks.setItems(gateNames, new GateDialogClickListener(this));
                    androidx.appcompat.app.AlertDialog alert= alertCallbacks.create();
                    alert.show();
                }
                break;
            }
        }
    }
}
