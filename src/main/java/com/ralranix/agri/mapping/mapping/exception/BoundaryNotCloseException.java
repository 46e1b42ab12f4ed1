/*
 * A checked exception that holds just a message and adds no behaviour of its own.
 */
package com.ralranix.agri.mapping.mapping.exception;

public final class BoundaryNotCloseException extends Exception {

    public BoundaryNotCloseException(String message) {
        super(message);
    }

}
