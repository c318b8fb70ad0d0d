/*
 * Runs a school search on the UI thread for the timer task, since searchSchool changes views.
 */
package com.solranor.fsfbase.View;

class SchoolSearchRunnable implements Runnable {

  final SchoolSearchTimerTask timerTask;

  SchoolSearchRunnable(
      SchoolSearchTimerTask timerTaskr) {
    timerTask = timerTaskr;
  }

  @Override
  public void run() {
    timerTask.school.searchSchool();
  }
}
