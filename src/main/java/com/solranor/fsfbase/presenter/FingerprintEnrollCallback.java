/*
 * Listener that LoginPresenter.authenticateFingerprint sets when it asks the user to enable
 * fingerprint login. On success it logs an analytics event with the user ID, saves the user's
 * fingerprint token and registers the device. On cancel it only registers the device, so the
 * device is registered in both cases.
 */
package com.solranor.fsfbase.presenter;

import com.solranor.fsfbase.util.FingerprintAuthManager;

/**
 * Saves the user's fingerprint token when fingerprint login is enabled, then registers the device.
 */
class FingerprintEnrollCallback implements FingerprintAuthManager.FingerprintAuthListener {
    final LoginPresenter presenter;

    FingerprintEnrollCallback(LoginPresenter presenter) { this.presenter = presenter; }

    @Override
    public void onFingerprintSucceeded() {
        com.solranor.fsfbase.AnalyticsManager.getInstance()
                .logEvent(presenter.activity.getApplicationContext(),
                        "login_add_fingerprint", "uiAction",
                        com.solranor.fsfbase.util.AppSession.getInstance().getUser().getUserID());

        // The token is saved with the same false flag that FingerprintAuthCallback uses to read it
        // back at the next login.
        presenter.fingerprint.saveFingerprintToken(
                com.solranor.fsfbase.util.AppSession.getInstance().getUser().getTokenFP(), false);
        presenter.registerDevice();
    }

    @Override
    public void onFingerprintCancelled() {
        presenter.registerDevice();
    }
}
