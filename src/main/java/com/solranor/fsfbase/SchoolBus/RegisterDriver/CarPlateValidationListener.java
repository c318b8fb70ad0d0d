/*
 * Result listener for the plate field's mask watcher. It writes the reported value and then the
 * success flag to the debug log, tagged with RegisterDriverController's simple class name, and
 * does nothing else.
 */
package com.solranor.fsfbase.schoolbus.registerdriver;

import android.util.Log;

import auth.login.callback.LoginResultReporter;
import com.solranor.fsfbase.SchoolBus.RegisterDriver.Controller.RegisterDriverController;

class CarPlateValidationListener implements LoginResultReporter.LoginResultListener {

    final RegisterDriverView owner;

    CarPlateValidationListener(RegisterDriverView registerdriverview) {
        this.owner = registerdriverview;
    }

    @Override
    public void logResult(boolean success, String value) {
        Log.d(RegisterDriverController.class.getSimpleName(), value);
        Log.d(RegisterDriverController.class.getSimpleName(), String.valueOf(success));
    }
}
