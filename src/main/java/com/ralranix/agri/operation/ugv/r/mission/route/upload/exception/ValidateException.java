/*
 * A checked exception that adds nothing to Exception, with constructors for a message, a cause,
 * both or neither.
 */
package com.ralranix.agri.operation.ugv.r.mission.route.upload.exception;

public final class ValidateException extends Exception {
    public ValidateException() {
    }

    public ValidateException(String message) {
        super(message);
    }

    public ValidateException(String message, Throwable cause) {
        super(message, cause);
    }

    public ValidateException(Throwable cause) {
        super(cause);
    }
}
