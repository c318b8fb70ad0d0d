/*
 * Collects a new driver's details, checks them, and passes them to the bus-stop screen together
 * with the students and any preset stops. onCreate reads the student list and the preset boarding
 * and drop-off stops from the launching intent, binds the form and creates the driver factory.
 * submitForm validates the fields, builds a DriverBeans and starts SetBusStopController for a
 * result. When that screen finishes with result code 2, this one finishes with the same code, so
 * the chain of screens closes together.
 */
package com.solranor.fsfbase.SchoolBus.RegisterDriver.Controller;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.solranor.fsfbase.SchoolBus.SetBusStop.Controller.SetBusStopController;
import com.solranor.fsfbase.beans.SchoolBus.BusStop;
import com.solranor.fsfbase.beans.SchoolBus.DriverBeans;
import com.solranor.fsfbase.schoolbus.driver.DriverBeansFactory;
import com.solranor.fsfbase.schoolbus.registerdriver.RegisterDriverView;
import com.solranor.fsfmaplebearcampogrande.R;

import java.util.ArrayList;

public class RegisterDriverController extends AppCompatActivity {

    private RegisterDriverView form;
    private DriverBeansFactory driverBuilder;
    private ArrayList<String[]> students;
    private BusStop boardingStop;
    private BusStop dropOffStop;

    /**
     * False for null or empty text; otherwise the whole string must match the platform e-mail
     * pattern, not just part of it.
     */
    private static boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result, such as the user backing out of the bus-stop screen, leaves this form
        // open for edits; SetBusStopController returns 2 after a successful send.
        if(resultCode == 2) {
            setResult(2);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent it = getIntent();
        students = (ArrayList<String[]>)it.getExtras().getSerializable("studentChoosed");
        dropOffStop = it.getExtras().getParcelable("preDropOffStop");
        boardingStop = it.getExtras().getParcelable("preBoardingStop");

        form = new RegisterDriverView(this, this);
        form.bindViews();

        driverBuilder = new DriverBeansFactory(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button
        switch(item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Every check runs and tints its field as valid or invalid, but only the first failure sets
     * the snackbar text and focus, because the later ones are guarded by canSubmit.
     */
    public void submitForm() {

        // Field indices: 1 name, 2 phone, 3 e-mail, 4 car model, 5 car colour, 6 car plate
        String fieldError = getString(R.string.schoolbus_registerDriver_infoNotFill);
        boolean canSubmit = true;

        // Lengths are counted after trimming: "  Ana  " trims to 3 characters and fails the
        // 6-character minimum.
        if (form.getFieldText(1).trim().length() < 6) {
            // The "%@" placeholder is filled with the field's hint label; the canSubmit guards
            // below ensure fieldError is changed at most once per call.
            fieldError = fieldError.replace("%@", getString(R.string.schoolbus_registerDriver_nameHint));
            form.showSnackbar(fieldError);
            form.focusField(1);
            form.tintField(1, false);
            canSubmit = false;
        } else form.tintField(1, true);

        // The phone needs at least 15 characters; characters are counted, not digits.
        if (form.getFieldText(2).trim().length() < 15) {
            if(canSubmit) {
                fieldError = fieldError.replace("%@", getString(R.string.schoolbus_registerDriver_phoneHint));
                form.showSnackbar(fieldError);
                form.focusField(2);
                canSubmit = false;
            }
            form.tintField(2, false);
        } else form.tintField(2, true);

        if (form.getFieldText(3).trim().equals("")) {
            if(canSubmit) {
                fieldError = fieldError.replace("%@", getString(R.string.schoolbus_registerDriver_emailHint));
                form.showSnackbar(fieldError);
                form.focusField(3);
                canSubmit = false;
            }
            form.tintField(3, false);
        } else form.tintField(3, true);

        // The untrimmed text is matched here; because this check runs after the emptiness check,
        // its tint sets the e-mail field's final state.
        if (!isValidEmail(form.getFieldText(3))) {
            if(canSubmit) {
                fieldError = getString(R.string.schoolbus_registerDriver_emailNotCorrect);
                form.showSnackbar(fieldError);
                form.focusField(3);
                canSubmit = false;
            }
            form.tintField(3, false);
        } else form.tintField(3, true);

        if (form.getFieldText(4).trim().length() < 6) {
            if(canSubmit) {
                fieldError = fieldError.replace("%@", getString(R.string.schoolbus_registerDriver_carModelHint));
                form.showSnackbar(fieldError);
                form.focusField(4);
                canSubmit = false;
            }
            form.tintField(4, false);
        } else form.tintField(4, true);

        // The car colour needs 3 characters, so "Red" passes and "Re" fails; the plate below needs
        // 8.
        if (form.getFieldText(5).trim().length() < 3) {
            if(canSubmit) {
                fieldError = fieldError.replace("%@", getString(R.string.schoolbus_registerDriver_carColorHint));
                form.showSnackbar(fieldError);
                form.focusField(5);
                canSubmit = false;
            }
            form.tintField(5, false);
        } else form.tintField(5, true);

        if (form.getFieldText(6).trim().length() < 8) {
            if(canSubmit) {
                fieldError = fieldError.replace("%@", getString(R.string.schoolbus_registerDriver_carPlateHint));
                form.showSnackbar(fieldError);
                form.focusField(6);
                canSubmit = false;
            }
            form.tintField(6, false);
        } else form.tintField(6, true);

        // Success
        if(!canSubmit) return;

        DriverBeans driver = driverBuilder.createDriver(
                form.getFieldText(1),
                form.getFieldText(2),
                form.getFieldText(3),
                form.getFieldText(4),
                form.getFieldText(5),
                form.getFieldText(6));

        // No isDropOffBusStop extra is set, so SetBusStopController starts in its boarding step
        // and later launches itself for drop-off.
        Intent it = new Intent(this, SetBusStopController.class);
        it.putExtra("studentChoosed", students);
        // -1 is also the value SetBusStopController uses when this extra is absent; the new driver
        // object travels alongside it in driverBeansChoosed.
        it.putExtra("driverChoosed", -1);
        it.putExtra("driverBeansChoosed", driver);
        it.putExtra("preBoardingStop", boardingStop);
        it.putExtra("preDropOffStop", dropOffStop);
        // onActivityResult ignores this request code and checks only the result code.
        startActivityForResult(it, 1);
    }
}
