package com.solranor.fsfbase.beans.QrCodeGenerator;

/**
 * Gson-mapped reply of v1/validateAccessQrCode/generateQrCode: the return block and the HTML page
 * that draws the access QR code.
 */
public class GetQrCodeGeneratorInfo {

    private InfoReturn infoReturn;
    private String webviewQrCode;

    public InfoReturn getInfoReturn() {
        return infoReturn;
    }

    public String getWebviewQrCode() {
        return webviewQrCode;
    }

    public static class InfoReturn {
        private int returnID;
        private String returnDescr;

        public int getReturnID() {
            return returnID;
        }

        public String getReturnDescr() {
            return returnDescr;
        }
    }
}
