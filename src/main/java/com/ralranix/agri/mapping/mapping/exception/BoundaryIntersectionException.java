/*
 * A checked exception whose only state is the message passed to its constructor.
 */
package com.ralranix.agri.mapping.mapping.exception;

public final class BoundaryIntersectionException extends Exception {

    public BoundaryIntersectionException(String message) {
        super(message);
    }

}
