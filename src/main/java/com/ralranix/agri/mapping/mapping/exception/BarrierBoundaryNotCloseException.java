/*
 * A checked exception that carries only a message string and no extra fields.
 */
package com.ralranix.agri.mapping.mapping.exception;

public final class BarrierBoundaryNotCloseException extends Exception {

    public BarrierBoundaryNotCloseException(String message) {
        super(message);
    }

}
