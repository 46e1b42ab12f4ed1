/*
 * A checked exception whose only payload is its message string.
 */
package com.ralranix.agri.mapping.mapping.exception;

public final class UnsprayBoundaryNotCloseException extends Exception {
    public UnsprayBoundaryNotCloseException(String message) {
        super(message);
    }
}
