/*
 * Checked exception carrying an integer status code alongside its message. The code is fixed at
 * construction and read through getStatusCode.
 */
package com.ralranix.agri.mapping.rover.exception;

public class SessionException extends Exception {
    private final int statusCode;

    public SessionException(int errorCode, String errorMessage) {
        super(errorMessage);
        this.statusCode = errorCode;
    }

    public final int getStatusCode() {
        return this.statusCode;
    }
}
