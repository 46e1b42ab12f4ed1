/*
 * Unchecked exception whose int code is 0 until code(int) sets it; that method returns this, so it
 * can follow new directly.
 */
package com.ralranix.agri.operation.uav.p.base.exception;

public final class UploadException extends RuntimeException {
    private int code;

    public UploadException(String message) {
        super(message);
    }

    public final UploadException code(int code) {
        this.code = code;
        return this;
    }

    public final int getCode() {
        return this.code;
    }

    public UploadException(String message, Throwable cause) {
        super(message, cause);
    }

    public UploadException(Throwable cause) {
        super(cause);
    }
}
