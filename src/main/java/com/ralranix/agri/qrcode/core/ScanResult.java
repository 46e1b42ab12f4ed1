package com.ralranix.agri.qrcode.core;

/** The text decoded from one preview frame. */
public class ScanResult {
    public final String result;

    public ScanResult(String result) {
        this.result = result;
    }
}
