/*
 * Puts the dialog's status line back to its idle state, with the hint text, hint color and default
 * icon, once showError's reset delay has passed.
 */
package com.solranor.fsfbase.util;

import android.graphics.Color;

import com.solranor.fsfmaplebearcampogrande.R;

class ResetHintTask implements Runnable {
    final FingerprintDialogFragment dialog;

    ResetHintTask(FingerprintDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        this.dialog.statusView.setTextColor(Color.parseColor("#42000000"));
        this.dialog.statusView.setText(this.dialog.statusView.getResources().getString(R.string.fingerprint_hint));
        this.dialog.iconView.setImageResource(R.drawable.ic_fp_40px);
    }
}
