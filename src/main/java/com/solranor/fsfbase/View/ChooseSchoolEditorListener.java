/*
 * Reacts to the keyboard action on the school code field. Only Send does anything, and it just
 * hides the soft keyboard. No search starts here; searching is left to the timer.
 */
package com.solranor.fsfbase.View;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class ChooseSchoolEditorListener
    implements TextView.OnEditorActionListener {

  final ChooseSchool school;

  ChooseSchoolEditorListener(ChooseSchool schooll) {
    school = schooll;
  }

  @Override
  public boolean onEditorAction(
      TextView resultView, int actionId, KeyEvent keyEvent) {
    switch (actionId) {
      case EditorInfo.IME_ACTION_SEND:

        InputMethodManager imm =
            (InputMethodManager)
                school.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding uses the token of the focused window, so some view must hold focus when Send is
        // pressed.
        imm.hideSoftInputFromWindow(school.getCurrentFocus().getWindowToken(), 0);
        break;

      default:
        break;
    }
    // Every action is reported as handled, so the default handling never runs for this field.
    return true;
  }
}
