package com.solranor.fsfbase.schoolbus.registerdriver;

import android.util.Log;

import com.solranor.fsfbase.SchoolBus.RegisterDriver.Controller.RegisterDriverController;

/**
 * Receives results from the plate watcher and only logs them, so it does not affect whether the
 * form can be submitted.
 */
class CarPlateValidationListener implements b.e.a.a_2.a_3 {

    final RegisterDriverView owner;

    CarPlateValidationListener(RegisterDriverView registerdriverview) {
        this.owner = registerdriverview;
    }

    @Override
    public void a(boolean success, String value) {
        Log.d(RegisterDriverController.class.getSimpleName(), value);
        Log.d(RegisterDriverController.class.getSimpleName(), String.valueOf(success));
    }
}
