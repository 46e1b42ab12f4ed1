/*
 * SessionException subtype for an authorization failure, passing its code and message straight to
 * the parent.
 */
package com.ralranix.agri.mapping.rover.exception;

public final class SessionAuthorizeFailException extends SessionException {
    public SessionAuthorizeFailException(int errorCode, String errorMessage) {
        super(errorCode, errorMessage);
    }
}
