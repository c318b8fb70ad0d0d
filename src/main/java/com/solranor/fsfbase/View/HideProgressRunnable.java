/*
 * Hides the school search progress bar. Posted to the UI thread when a timer tick finds nothing
 * new to search.
 */
package com.solranor.fsfbase.View;

import android.view.View;

class HideProgressRunnable implements Runnable {

  final SchoolSearchTimerTask timerTask;

  HideProgressRunnable(
      SchoolSearchTimerTask timerTaskr) {
    timerTask = timerTaskr;
  }

  @Override
  public void run() {
    timerTask.school.progressBar.setVisibility(View.GONE);
  }
}
