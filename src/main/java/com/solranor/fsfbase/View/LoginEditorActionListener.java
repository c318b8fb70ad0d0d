/*
 * Handles the keyboard action on the login field. Send may trigger a login and always hides the
 * keyboard; every other action goes back to default handling.
 */
package com.solranor.fsfbase.View;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.solranor.fsfbase.util.AppSession;

class LoginEditorActionListener implements TextView.OnEditorActionListener {

  final Login login;

  LoginEditorActionListener(Login loginr) {
    login = loginr;
  }

  @Override
  public boolean onEditorAction(
      TextView resultView, int actionId, KeyEvent keyEvent) {
    boolean retorno;

    switch (actionId) {
      case EditorInfo.IME_ACTION_SEND:

        // Send is always reported as handled, whether or not a login starts.
        retorno = true;
        // Login is only performed when the school's single sign-on type is 3; the keyboard is hidden
        // either way.
        if (AppSession.getInstance().getSingleSignOnType() == 3) {
          login.performLogin();
        }

        InputMethodManager imm = (InputMethodManager)
            login
                .getBaseContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The phone field's window token is used no matter which field raised the action.
        imm.hideSoftInputFromWindow(login.phoneField.getWindowToken(), 0);

        break;

      default:
        // Returning false lets the system apply its default behavior for other actions.
        retorno = false;
        break;
    }
    return retorno;
  }
}
