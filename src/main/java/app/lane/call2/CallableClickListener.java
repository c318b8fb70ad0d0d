/*
 * Runs a stored Callable whenever a view is clicked.
 */
package app.lane.call2;

import android.view.View;

import java.util.concurrent.Callable;

import app.banner.core.AppConstants;
import app.banner.core.Logger;

class CallableClickListener implements View.OnClickListener{
    final LaneCallScreen screen;
    final Callable action;

    CallableClickListener(LaneCallScreen n, Callable c){screen = n; action=c;}

    @Override
    public void onClick(View v) {
        try {
            // Result is discarded; any exception is logged, not rethrown, so a failing action
            // never escapes the click handler.
            action.call();
        } catch (Exception e) {
            Logger.logVerbose(AppConstants.getAppName(), "Error call message " + e.getLocalizedMessage());
        }
    }
}
