/*
 * Checked exception with no state of its own; each constructor passes message and cause straight
 * to Exception.
 */
package com.ralranix.agri.operation.uav.p.base.exception;

public class ValidateException extends Exception {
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
