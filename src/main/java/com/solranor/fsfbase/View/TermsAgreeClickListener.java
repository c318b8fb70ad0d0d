/*
 * Handles the agree button on the terms screen. It records agreement through TermsManager, returns
 * result code 1 to the caller and closes the screen.
 */
package com.solranor.fsfbase.View;

import android.view.View;

import com.solranor.fsfbase.connection.TermsManager;

class TermsAgreeClickListener implements View.OnClickListener {

  final TermsAndUseScreen screen;

  TermsAgreeClickListener(TermsAndUseScreen screen) {
    this.screen = screen;
  }

  @Override
  public void onClick(View view) {
    TermsManager termsManager = new TermsManager(screen);
    termsManager.agreeTerms();
    screen.setResult(1);
    screen.finish();
  }
}
