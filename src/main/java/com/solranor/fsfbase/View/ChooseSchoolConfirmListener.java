/*
 * Handles the "yes" button. It hands the school stored by onSchoolClicked to the presenter, stops
 * the search timer so no more ticks fire, then closes the dialog.
 */
package com.solranor.fsfbase.View;

import android.content.DialogInterface;

class ChooseSchoolConfirmListener
    implements DialogInterface.OnClickListener {

  final ChooseSchool school;

  ChooseSchoolConfirmListener(ChooseSchool schooll) {
    school = schooll;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    school.presenter.selectSchool(school, school.selectedSchool);
    school.searchTimer.cancel();
    school.searchTimer.purge();
    dialog.dismiss();
  }
}
