/*
 * An unchecked exception whose code is set after construction and is 0 until then.
 */
package com.ralranix.agri.operation.ugv.r.mission.route.upload.exception;

public final class UploadException extends RuntimeException {
    private int code;

    public UploadException(String message) {
        super(message);
    }

    /**
     * Returns this, so the call chains as in throw new UploadException("failed").code(3).
     */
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
