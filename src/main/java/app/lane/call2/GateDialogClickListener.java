/*
 * Applies the gate the user picked in the gate dialog to the student selected on the screen, then
 * refreshes the gate list.
 */
package app.lane.call2;

import android.content.DialogInterface;

import com.galraria.fsf_library.Beans.Beans.GateBeans;
import com.galraria.fsf_library.Beans.Beans.WaitingAreaBeans;

import app.banner.core.AppConstants;
import app.banner.core.Logger;

class GateDialogClickListener implements DialogInterface.OnClickListener {

    final StudentItemClickListener dialogOwner;

    GateDialogClickListener(StudentItemClickListener h) {dialogOwner = h;}

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Finds the selected student's waiting area by ID; the dialog index i is taken as a
        // position in that area's gate list, matching the order in which the dialog's names were
        // built.
        for (WaitingAreaBeans wab : dialogOwner.screen.waitingAreas) {
            if (dialogOwner.screen.selectedStudent.getStudentWaitingAreaID().equals(wab.getId())) {
                GateBeans gb = wab.getGates().get(i);
                Logger.logVerbose(AppConstants.getAppName(), "StudentID = "+dialogOwner.screen.selectedStudent.getStudentID()
                        +" - Gate ID "+gb.getId()+" - "+gb.getName());
                dialogOwner.screen.listener.cancelCountdown();
                dialogOwner.screen.selectedStudent.setGateSelectedID(gb.getId());
                dialogOwner.screen.selectedStudent.setGateSelectedName(gb.getName());
                dialogOwner.screen.gateAdapter.notifyDataSetChanged();
                // Only the first matching area is used.
                break;
            }
        }
    }
}
