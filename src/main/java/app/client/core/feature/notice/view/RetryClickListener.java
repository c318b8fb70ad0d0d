/*
 * Click listener for the snackbar action. It runs a stored Callable and only logs any exception
 * the Callable throws, so a failing retry does not propagate out of the click.
 */
package app.client.core.feature.notice.view;

import android.view.View;

import app.banner.core.AppConstants;
import app.banner.core.Logger;

import java.util.concurrent.Callable;

class RetryClickListener implements View.OnClickListener {
    final Callable action;
    final NoticeRecordView view;

    RetryClickListener(NoticeRecordView view, Callable action) {
        this.view = view;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        try {
            action.call();
        } catch (Exception e) {
            Logger.logVerbose(AppConstants.getAppName(), "Error call message " + e.getLocalizedMessage());
        }
    }
}
