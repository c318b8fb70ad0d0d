/*
 * Shows students with their stops, lets the user tick several in a select mode and sends them to a
 * stop or driver choosing screen. StopsService loads the data and answers through onSuccess or
 * onError; row events come back through the AdapterListener methods. The students list is shared
 * with the adapter, so adapter positions index it directly, and selectedStudents is the one record
 * of ticked rows, read by the adapter on each bind. A result code of 2 from the chooser leaves
 * select mode and reloads.
 */
package com.solranor.fsfbase.SchoolBus.StudentsStops.Controller;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.solranor.fsfbase.SchoolBus.ChooseDriver.Controller.ChooseDriverController;
import com.solranor.fsfbase.SchoolBus.ChooseStudentBusStop.Controller.ChooseStudentBusStopController;
import com.solranor.fsfbase.beans.SchoolBus.StudentStopsBeans;
import com.solranor.fsfbase.beans.UserBeans;
import com.solranor.fsfbase.schoolbus.stops.network.StopsService;
import com.solranor.fsfbase.util.AppConstants;
import com.solranor.fsfbase.util.AppSession;
import com.solranor.fsfbase.schoolbus.stops.ui.StudentStopsScreen;
import com.solranor.fsfmaplebearcampogrande.R;

import java.util.ArrayList;

public class StudentStopsController extends AppCompatActivity implements StopsService.StopsListener, StudentStopsAdapter.AdapterListener {

    /**
     * Same instance the adapter holds; it is cleared and refilled in place, never reassigned after
     * onCreate, so adapter positions stay valid indexes.
     */
    private ArrayList<StudentStopsBeans> students;
    /**
     * Ticked students, kept free of duplicates by onStudentChecked and matched by equals in
     * contains and remove.
     */
    private ArrayList<StudentStopsBeans> selectedStudents;

    private StopsService contactHelper;
    private StudentStopsScreen feedback;
    private StudentStopsAdapter adapter;
    /**
     * Mirrors the adapter's flag and also decides whether back closes the screen and whether the
     * edit menu item is offered.
     */
    private boolean selectMode;

    private final int requestCodeStops = 1;

    /**
     * Row whose call waits on the phone permission; onRequestPermissionsResult replays it.
     */
    private int pendingCallPosition=0;

    @Override
    public void onError(String errorMessage, int errorCode) {
        // Ends the loading state before showing the connection error, so the screen does not stay
        // busy after a failed load.
        feedback.setLoading(false);
        feedback.showSnackbar(getString(R.string.tv_erro_conectar), getString(R.string.tv_erro_conectar), 0, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent returnedIntent) {
        // Only result code 2 triggers a reload; any other result leaves the screen as it is.
        if (resultCode == 2) {
            exitSelectMode();
            reloadStudents();
        }
    }

    /**
     * In select mode, turns it off, reloads rows so checkboxes hide and rebuilds the menu so the
     * edit item returns; otherwise closes the activity. Back and the home button both come here.
     */
    private void exitSelectMode(){
        if (selectMode) {
            selectMode = false;

            reloadStudents();
            adapter.setSelectMode(false);
            invalidateOptionsMenu();
            feedback.showChooseButton(false);
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        exitSelectMode();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Feedback
        feedback = new StudentStopsScreen(this, this);
        feedback.setupViews();

        //Contact Helper
        contactHelper = new StopsService();
        contactHelper.setListener(this);

        students = new ArrayList<>();
        selectedStudents = new ArrayList<>();
        final float scale = getResources().getDisplayMetrics().density;
        // The user's school bus model becomes the adapter's display mode, so 1 gives the driver
        // layout.
        int schoolBusModel=AppSession.getInstance().getUser().getSettings().getSchoolBusModel();
        adapter = new StudentStopsAdapter(students, this, scale,schoolBusModel);
        feedback.setAdapter(adapter);
        // The listener is set before loading starts because binding a row reads the selection
        // through it.
        adapter.setListener(this);
        contactHelper.loadStudentStops(this);
        selectMode = false;

        UserBeans user=AppSession.getInstance().getUser();
        // The missing-phone dialog appears only when the stored phone is an empty string and
        // getGetUserPhone is 1.
        if (user.getUserPhone().equals("")&&user.getSettings().getGetUserPhone()==1) showChangePhoneDialog();

    }


    // region Listeners ----------------------------------------------

    @Override
    public void onSuccess(ArrayList<StudentStopsBeans> studentStops) {
        // Refills the shared list in place and redraws every row, ending the loading state begun
        // by reloadStudents.
        feedback.setLoading(false);
        students.clear();
        students.addAll(studentStops);
        adapter.setStudents(students);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onMailDriver(View v, int position) {
        // position comes from the adapter, whose list is this same students list, so row and bean
        // match.
        String driverMail=students.get(position).getDriverMail();
        contactHelper.sendEmail(this, driverMail);
    }

    @Override
    public void onCallDriver(View v, int position) {
        String driverPhone=students.get(position).getDriverPhone();
        // callPhone gets request code 1, the code onRequestPermissionsResult checks; a false
        // result means waiting for permission, so the position is saved for replay.
        if (contactHelper.callPhone(StudentStopsController.this, 1, driverPhone)){
            //call
        }else{
            //waiting permission
            pendingCallPosition=position;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Replays the saved call only when the first permission requested under code 1 was
        // granted; a denial leaves pendingCallPosition as it is.
        if (requestCode == 1 && grantResults.length>0 && grantResults[0]==PackageManager.PERMISSION_GRANTED) {
            //execute last Call
            onCallDriver(null, pendingCallPosition);
        }
    }

    @Override
    public void onStudentChecked(int position, boolean isChecked) {
        // Checking a student already in the list adds nothing, and unchecking removes the bean
        // matched by equals; setChecked during binding can raise these events too.
        if (isChecked){
            //add
            if (!selectedStudents.contains(students.get(position))) {
                selectedStudents.add(students.get(position));
            }
        }else{
            //remove
            selectedStudents.remove(students.get(position));
        }
    }


    @Override
    public ArrayList<StudentStopsBeans> getSelectedStudents() {
        // Returns the live list rather than a copy, so the adapter sees each change on its next
        // bind.
        return selectedStudents;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        // The edit item, id 1, is offered only outside select mode; invalidateOptionsMenu rebuilds
        // the menu whenever the mode flips.
        if (!selectMode) {
            MenuItem menuItem = menu.add(Menu.NONE, 1, Menu.NONE, R.string.schoolbus_setting_student);
            menuItem.setIcon(R.drawable.sb_icon_edit);
            menuItem.getIcon().mutate().setColorFilter(AppConstants.getColor2(this, R.color.ColorTintAppBar), PorterDuff.Mode.SRC_IN);
            menuItem.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        }

        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        item.getItemId();
        switch (item.getItemId()) {

            case android.R.id.home:
                exitSelectMode();

            break;

            case 1:
                // Enters select mode: reloads rows so they rebind with visible checkboxes, shows
                // the choose button and starts from an empty selection.
                reloadStudents();
                adapter.setSelectMode(true);
                selectMode = true;
                invalidateOptionsMenu();
                feedback.showChooseButton(true);
                selectedStudents.clear();

            break;

        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Requires at least one ticked student; model 0 opens the stop chooser, any other model the
     * driver chooser.
     */
    public void openChooseStopScreen() {

        //No student selected
        if (selectedStudents.size() == 0) {
            feedback.showSnackbar(getString(R.string.schoolbus_chooseOneStudent), "", 0, 0);
            return;
        }

        Intent intent;
        if (AppSession.getInstance().getUser().getSettings().getSchoolBusModel()==0 ){
            intent= new Intent(this, ChooseStudentBusStopController.class);
        }else{
            intent= new Intent(this, ChooseDriverController.class);
        }

        //Pass a list of StudentID Selected with your Boarding and Droppoff stop.
        ArrayList<String []> studentChoosed=new ArrayList<String[]>();
        String[] stopsIO ;

        // Slots 0 to 3 hold boarding stop id, drop-off stop id, name and idFSF, with 0 for a
        // missing stop; boarding stop 7, no drop-off and idFSF 42 give 7, 0, the name, 42.
        for (StudentStopsBeans student:selectedStudents){
            stopsIO=new String[100];

            if (student.getStopGoing()!=null){
                stopsIO[0]="" + student.getStopGoing().getId();
            }else{
                stopsIO[0]="0";
            }

            if (student.getStopReturn()!=null){
                stopsIO[1]="" + student.getStopReturn().getId();
            }else{
                stopsIO[1]="0";
            }
            stopsIO[2]=(student.getName());
            stopsIO[3]="" + student.getIdFSF();
            studentChoosed.add(stopsIO);
        }

        // Model 1 also passes preset stops, taken only from the first selected student even when
        // several are sent.
        if (AppSession.getInstance().getUser().getSettings().getSchoolBusModel()==1 ){
            StudentStopsBeans firstStudent=selectedStudents.get(0);
            intent.putExtra("preBoardingStop", firstStudent.getStopGoing());
            intent.putExtra("preDropOffStop", firstStudent.getStopReturn());
        }
        intent.putExtra("studentChoosed", studentChoosed);
        intent.putExtra("isReturnType", false);
        startActivityForResult(intent, requestCodeStops);

    }

    // endregion ----------------------------------------------

    // region Miscellaneous ----------------------------------------------


    public void reloadStudents() {
        // Shows loading, empties the rows at once and requests fresh data; onSuccess refills the
        // list, or onError ends the loading state.
        feedback.setLoading(true);
        students.clear();
        contactHelper.loadStudentStops(this);
        adapter.setStudents(students);
        adapter.notifyDataSetChanged();
    }



    @Override
    public void onResume() {
        super.onResume();
        feedback.releaseBanner();
    }

    // endregion ----------------------------------------------

    private void showChangePhoneDialog(){
        // The positive button opens the profile screen for a phone change; the negative one only
        // dismisses the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.FSFAlertDialogTheme);
        builder.setTitle("");
        builder.setMessage(getString(R.string.schoolbus_studentStops_guardianWithoutPhone));

        builder.setPositiveButton(getString(R.string.schoolbus_studentStops_changePhone), new ChangePhoneDialogListener(this));
        builder.setNegativeButton(getString(R.string.schoolbus_studentStops_changePhone_Later), new DismissDialogListener(this));

        AlertDialog dialog=builder.create();
        dialog.show();
    }

    private final int requestCodeChangePhone = 1;
}
