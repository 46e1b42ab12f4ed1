/*
 * Checked exception that pairs an int error code with a message; the constants from 1000 up name
 * the failure kinds that callers pass to the constructor.
 */
package com.ralranix.cloud.util.exception;

/**
 * HTTP错误编码统一
 */
public class XAHttpException extends Exception {
    public final static int HTTP_ERROR = 1000;
    public final static int HTTP_ERROR_NET_NOT_CONNECTED = 1001;
    public final static int HTTP_ERROR_SOCKET_TIME_OUT = 1002;
    public final static int HTTP_ERROR_UNKNOWN_HOST = 1003;
    public final static int HTTP_ERROR_SSL = 1004;
    public final static int HTTP_ERROR_SSLHandshake = 1005;
    public final static int HTTP_ERROR_CONNECT = 1006;
    public final static int HTTP_ERROR_JsonParse = 1007;
    public final static int HTTP_ERROR_JSON = 1007;
    /**
     * Set once in the constructor and not checked against the constants, so any int is kept.
     */
    private final int code;

    public XAHttpException(int code, String message) {
        super(message);
        this.code = code;
    }

    public final int getCode() {
        return code;
    }

    @Override
    public String toString() {
        // Produces, for example, code=1001, message=timeout, using getMessage for the second part.
        return "code=" + code +
                ", message=" + getMessage();
    }

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }
    }
}
