package com.ralranix.agri.qrcode.core;

/** The code families a scanner decodes; each selects one hint map of DecodeHints. */
public enum BarcodeType {
    ALL, ONE_DIMENSION, TWO_DIMENSION, ONLY_QR_CODE, ONLY_CODE_128, ONLY_EAN_13, HIGH_FREQUENCY, CUSTOM
}
