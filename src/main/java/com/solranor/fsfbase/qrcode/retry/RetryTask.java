/*
 * Retry action for a nonzero server return ID: shows the spinner and requests the QR code again
 * through the fragment's view and api.
 */
package com.solranor.fsfbase.qrcode.retry;

import java.util.concurrent.Callable;

class RetryTask implements Callable<Void> {

    final QrCodeFragment fragment;

    RetryTask(QrCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Void call() {

        fragment.view.setLoading(true);
        fragment.api.loadQrCode();

        return null;
    }
}
