/*
 * Runs a Callable when clicked, for use as a snackbar action. It ignores the return value, and any
 * exception the callable throws is logged and discarded.
 */
package app.guardian.auth.view;

import android.view.View;

import app.banner.core.AppConstants;
import app.banner.core.Logger;

import java.util.concurrent.Callable;

class CallableClickListener implements View.OnClickListener {

    final AuthorizationView owner;
    final Callable callable;

    CallableClickListener(AuthorizationView owner, Callable callable) {
        this.owner = owner;
        this.callable = callable;
    }

    @Override
    public void onClick(View v) {
        try {
            callable.call();
        } catch (Exception e) {
            Logger.logVerbose(AppConstants.getAppName(),"Error call message " + e.getLocalizedMessage());
        }
    }
}
