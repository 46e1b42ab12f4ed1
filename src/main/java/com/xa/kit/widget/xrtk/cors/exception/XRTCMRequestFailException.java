package com.xa.kit.widget.xrtk.cors.exception;

/** The RTCM service gave no corrections, too many times in a row. */
public class XRTCMRequestFailException extends Exception {
    public XRTCMRequestFailException(String message) {
        super(message);
    }
}
