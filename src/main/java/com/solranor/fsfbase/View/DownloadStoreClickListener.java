package com.solranor.fsfbase.View;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the store page of the chosen school's own app.
 */
class DownloadStoreClickListener implements DialogInterface.OnClickListener {
    final ChooseSchool school;

    DownloadStoreClickListener(ChooseSchool school) {
        this.school = school;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        school.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://search?q=" + Uri.encode(school.selectedSchool.getNome()))));
        dialog.dismiss();
    }
}
