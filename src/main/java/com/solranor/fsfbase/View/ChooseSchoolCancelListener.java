/*
 * Handles the "no" button of the school confirmation dialog by closing it. The selection stays
 * unconfirmed and searching carries on.
 */
package com.solranor.fsfbase.View;

import android.content.DialogInterface;

class ChooseSchoolCancelListener
    implements DialogInterface.OnClickListener {

  final ChooseSchool school;

  ChooseSchoolCancelListener(ChooseSchool schooll) {
    school = schooll;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
