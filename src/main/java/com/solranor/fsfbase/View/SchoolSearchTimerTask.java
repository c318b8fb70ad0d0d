/*
 * Periodic check run by ChooseSchool's timer that starts a search once typing has paused.
 */
package com.solranor.fsfbase.View;

import android.util.Log;

import com.solranor.fsfbase.util.AppConstants;

import java.util.Date;
import java.util.TimerTask;

class SchoolSearchTimerTask extends TimerTask {

  final ChooseSchool school;

  SchoolSearchTimerTask(ChooseSchool schooll) {
    school = schooll;
  }

  @Override
  public void run() {
    Date now = new Date();
    // Milliseconds since the last typing, tracked by lastTypedTime.
    long delta = now.getTime() - school.lastTypedTime.getTime();
    // The threshold is 500 ms. Typing 300 ms ago gives no search this tick; after 600 ms the text
    // is checked.
    if (delta > 500) {
      Log.v(AppConstants.getLogTag(), "Mais de 1 seg");
      String currentText = school.schoolCodeField.getText().toString();
      // lastQuery is updated before the search is posted, so the same text is searched only once.
      if (!currentText.equals(school.lastQuery)) {
        Log.v(AppConstants.getLogTag(), "Buscando Texto diferente");
        school.lastQuery = currentText;
        // The timer runs on its own thread, so view work goes through runOnUiThread.
        school.runOnUiThread(new SchoolSearchRunnable(this));
      } else {
        school.runOnUiThread(new HideProgressRunnable(this));
        Log.v(AppConstants.getLogTag(), "Texto Igual");
      }
    } else {
      Log.v(AppConstants.getLogTag(), "Menos de 1 seg");
    }
  }
}
