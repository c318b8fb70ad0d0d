/*
 * Keyboard action listener for the name field: on the Next action it makes the owner's phone field
 * focusable, and it returns false so the text view's default Next handling still runs.
 */
package com.solranor.fsfbase.schoolbus.registerdriver;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class DriverNameEditorListener implements TextView.OnEditorActionListener {

    final RegisterDriverView owner;

    DriverNameEditorListener(RegisterDriverView registerdriverview) {this.owner = registerdriverview;}
    @Override
  public boolean onEditorAction(final TextView view, final int idx, final KeyEvent event) {
      if (idx == EditorInfo.IME_ACTION_NEXT) owner.phoneField.setFocusable(true);
      return false;
  }
}
