/*
 * Adapts a Callable to a click listener so the snackbar's retry button can run it; any exception
 * the callable throws is caught and only logged.
 */
package app.vehicle.add.view;

import android.view.View;

import app.banner.core.AppConstants;
import app.banner.core.Logger;

import java.util.concurrent.Callable;

class CallableClickListener implements View.OnClickListener {

    final AddVehicleView view;
    final Callable callable;

    CallableClickListener(final AddVehicleView view, final Callable callable) {
        this.view = view;
        this.callable = callable;
    }

    @Override
    public void onClick(View v) {
        try {
            callable.call();
        } catch (Exception e) {
            Logger.logVerbose(AppConstants.getAppName(), "Error call message "+e.getLocalizedMessage());
        }
    }
}
