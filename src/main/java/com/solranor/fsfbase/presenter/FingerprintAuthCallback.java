/*
 * Listener that LoginPresenter.startLogin sets. On success it reads the saved fingerprint token,
 * stores it in the presenter's token field and logs in with it; on cancel it reports onCancelled
 * to the presenter's listener.
 */
package com.solranor.fsfbase.presenter;

import com.solranor.fsfbase.util.FingerprintAuthManager;

/**
 * Logs in with the stored fingerprint token once the fingerprint is accepted.
 */
class FingerprintAuthCallback implements FingerprintAuthManager.FingerprintAuthListener {
    final LoginPresenter presenter;

    FingerprintAuthCallback(LoginPresenter presenter) { this.presenter = presenter; }

    @Override
    public void onFingerprintSucceeded() {
        // The false flag matches the one FingerprintEnrollCallback passes when it saves this
        // token.
        presenter.token = presenter.fingerprint.getFingerprintToken(false);
        presenter.loginApi.loginWithFingerprintToken(presenter.token);
    }

    @Override
    public void onFingerprintCancelled() {
        presenter.listener.onCancelled();
    }
}
