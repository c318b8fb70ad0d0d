package com.solranor.fsfbase.QrcodeReader.Controller;

import android.view.View;

/**
 * The scan button of the QR reader page.
 */
class ScanClickListener implements View.OnClickListener {
    final QrCodeReaderFragment fragment;

    ScanClickListener(QrCodeReaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.startScan();
    }
}
