/*
 * Adapts a Callable into a click listener: each click runs the callable once, and any exception it
 * throws is logged and swallowed, so it never reaches the view system.
 */
package authorization.guardian.view;

import android.view.View;

import app.banner.core.AppConstants;
import app.banner.core.Logger;

import java.util.concurrent.Callable;

class CallableClickListener implements View.OnClickListener {
  final GuardianAddView guardianAddView;
  final Callable callable;

  CallableClickListener(final GuardianAddView guardianAddView, final Callable callable) {
    this.guardianAddView = guardianAddView;
    this.callable = callable;
  }

  @Override
  public void onClick(View v) {
    try {
      // The callable's return value is discarded.
      callable.call();
    } catch (Exception e) {
      Logger.logVerbose(AppConstants.getAppName(), "Error call message " + e.getLocalizedMessage());
    }
  }
}
