package com.solranor.fsfbase.util;

/**
 * Forwards a cancel from the fingerprint dialog to the manager's listener.
 */
class FingerprintDialogListener implements FingerprintDialogFragment.FingerprintDialogCallback {
    final FingerprintAuthManager manager;

    FingerprintDialogListener(FingerprintAuthManager manager) {
        this.manager = manager;
    }

    /**
     * Dialog start and stop states are not used.
     */
    @Override
    public void onDialogStateChanged(int state) {
    }

    @Override
    public void onDialogCancelled() {
        // Stops the scan, so a finger touched after the cancel is not taken as a login.
        this.manager.cancellationSignal.cancel();
        if(this.manager.listener != null){
            this.manager.listener.onFingerprintCancelled();
        }
    }
}
