package com.solranor.fsfbase.QrcodeReader.Controller;

import com.solranor.fsfbase.waitingarea.api.WaitingAreaApi;

/**
 * Result of sending a read QR code, handed to the reader page.
 */
class ReadQrCodeCallback implements WaitingAreaApi.Callback {
    final QrCodeReaderFragment fragment;

    ReadQrCodeCallback(QrCodeReaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onError() {
        fragment.onSendFailed();
    }

    @Override
    public void onSuccess(int returnID) {
        fragment.onReadSent(returnID);
    }
}
