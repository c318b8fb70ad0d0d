/*
 * Runs the Callable passed as onPositive to GuardiansScreen.showConfirmDialog when the dialog's
 * yes button is pressed. The dialog and button index are not used, the action's return value is
 * ignored, and any exception from the action is logged and not rethrown.
 */
package app.guardian.ui;

import android.content.DialogInterface;

import app.banner.core.AppConstants;
import app.banner.core.Logger;

import java.util.concurrent.Callable;

class PositiveClickListener implements DialogInterface.OnClickListener {
    final GuardiansScreen screen;
    final Callable action;

    PositiveClickListener(GuardiansScreen screen, Callable action) {
        this.screen = screen;
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            action.call();
        } catch (Exception e) {
            Logger.logVerbose(AppConstants.getAppName(), "Error call message " + e.getLocalizedMessage());
        }
    }
}
