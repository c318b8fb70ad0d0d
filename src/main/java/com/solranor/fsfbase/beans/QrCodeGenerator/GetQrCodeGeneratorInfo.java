/*
 * Read-only once parsed, since neither field has a setter. The QR code arrives as an HTML page
 * held in a string, not as image data.
 */
package com.solranor.fsfbase.beans.QrCodeGenerator;

import com.solranor.fsfbase.beans.GetDefaultJSON;

/**
 * Gson-mapped reply of v1/validateAccessQrCode/generateQrCode: the return block and the HTML page
 * that draws the access QR code.
 */
public class GetQrCodeGeneratorInfo {

    private GetDefaultJSON.InfoReturn infoReturn;
    private String webviewQrCode;

    public GetDefaultJSON.InfoReturn getInfoReturn() {
        return infoReturn;
    }

    public String getWebviewQrCode() {
        return webviewQrCode;
    }
}
