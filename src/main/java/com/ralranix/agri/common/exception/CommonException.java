/*
 * Unchecked exception with a mutable integer code. Constructors that take no code leave it at 0,
 * and setCode can change it after the exception is built or caught.
 */
package com.ralranix.agri.common.exception;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class CommonException extends RuntimeException {

    public static final Companion Companion = new Companion(null);
    private int code;

    public CommonException() {
    }

    public CommonException(String message) {
        super(message);
    }

    public CommonException(String message, Throwable cause) {
        super(message, cause);
    }

    public CommonException(int code) {
        this.code = code;
    }

    public CommonException(int code, String message) {
        super(message);
        this.code = code;
    }

    public CommonException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public final int getCode() {
        return code;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    /**
     * Empty holder class; its constructor ignores the marker argument and the one instance is
     * created with null.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
