/*
 * Wraps a scanned QR code string in a message. JsMessage holds the id and status code, and this
 * class adds a fixed tag and a Data payload that setData can replace. Data holds the code string,
 * which its own setter can overwrite.
 */
package com.ralranix.agri.webapp.model;

public final class JsScanQRMessage extends JsMessage {

    private final String tag;

    private Data data;

    public JsScanQRMessage(int id, int status_code, Data data, String tag) {
        super(id, status_code);
        this.data = data;
        this.tag = tag;
    }

    public final Data getData() {
        return this.data;
    }

    public final String getTag() {
        return this.tag;
    }

    public final void setData(Data data) {
        this.data = data;
    }

    public static final class Data {
        private String qrCode;

        public Data(String qrCode) {
            this.qrCode = qrCode;
        }

        public final String getQrCode() {
            return this.qrCode;
        }

        public final void setQrCode(String qrCode) {
            this.qrCode = qrCode;
        }
    }
}
