/*
 * Adapts a Callable to a view click and serves as the retry action of GuardiansScreen's indefinite
 * snackbar. The action's return value is ignored, and any exception it throws is logged and
 * swallowed, so a failing retry does not escape the click handler.
 */
package app.guardian.ui;

import android.view.View;

import app.banner.core.AppConstants;
import app.banner.core.Logger;

import java.util.concurrent.Callable;

class CallableClickListener implements View.OnClickListener {
    final GuardiansScreen screen;
    final Callable action;

    CallableClickListener(GuardiansScreen screen, Callable action) {
        this.screen = screen;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        try {
            action.call();
        } catch (Exception e) {
            Logger.logVerbose(AppConstants.getAppName(), "Error call message " + e.getLocalizedMessage());
        }
    }
}
