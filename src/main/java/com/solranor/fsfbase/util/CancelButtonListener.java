/*
 * Handles the dialog's cancel button: it tells the dialog callback first, so the scan can stop,
 * then closes the dialog.
 */
package com.solranor.fsfbase.util;

import android.view.View;

class CancelButtonListener implements View.OnClickListener {
    final FingerprintDialogFragment dialog;

    CancelButtonListener(FingerprintDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if(this.dialog.callback != null)
            this.dialog.callback.onDialogCancelled();

        this.dialog.dismiss();
    }
}
