/*
 * Retry action for a failed connection: shows the spinner again and repeats the QR code request
 * through the fragment's fields.
 */
package com.solranor.fsfbase.qrcode.retry;

import java.util.concurrent.Callable;

class ReloadTask implements Callable<Void> {

    final QrCodeFragment fragment;

    ReloadTask(QrCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Void call() {

        fragment.view.setLoading(true);
        fragment.api.loadQrCode();

        return null;
    }
}
