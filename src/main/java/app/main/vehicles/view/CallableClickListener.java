/*
 * Wraps a Callable as a View click listener so a Snackbar action can run it. Any exception from
 * the call is logged at verbose level and not rethrown, so it never escapes the click handler.
 */
package app.main.vehicles.view;

import android.view.View;

import app.banner.core.AppConstants;
import app.banner.core.Logger;

import java.util.concurrent.Callable;

class CallableClickListener implements View.OnClickListener {
    final Callable action;
    final VehiclesListView owner;

    CallableClickListener(VehiclesListView owner, Callable action){
        this.owner = owner;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        try {
            action.call();
        } catch (Exception e) {
            Logger.logVerbose(AppConstants.getAppName(),"Error call message "+e.getLocalizedMessage());
        }
    }
}
