package com.solranor.fsfbase.QrcodeReader.Controller;

import java.util.concurrent.Callable;

/**
 * Retry action after a failed send: sends the last code read again.
 */
class ResendTask implements Callable<Void> {
    final QrCodeReaderFragment fragment;

    ResendTask(QrCodeReaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Void call() {
        fragment.send(fragment.lastCode);
        return null;
    }
}
