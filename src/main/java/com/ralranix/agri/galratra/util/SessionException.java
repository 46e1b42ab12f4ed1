/*
 * Unchecked exception that carries an integer status code alongside its message and optional
 * cause.
 */
package com.ralranix.agri.galratra.util;

public final class SessionException extends RuntimeException {

    private final int statusCode;

    public SessionException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public SessionException(int statusCode, String message, Throwable cause) {
        this(statusCode, message);
        // The cause is attached here because the delegated constructor takes none; initCause may
        // succeed only once per throwable.
        this.initCause(cause);
    }

    public final int getStatusCode() {
        return this.statusCode;
    }
}
