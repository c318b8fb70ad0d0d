/*
 * Handles the confirm button of the driver warning dialog. It tells the login service the warning
 * was dismissed, then closes the dialog.
 */
package com.solranor.fsfbase.View;

import android.content.DialogInterface;

class LoginDialogConfirmListener
    implements DialogInterface.OnClickListener {

  final Login login;

  LoginDialogConfirmListener(Login loginr) {
    login = loginr;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    login.loginService.dismissDriverWarning();
    dialog.dismiss();
  }
}
