/*
 * A checked exception that holds just a message and no other fields.
 */
package com.ralranix.agri.mapping.mapping.exception;

public final class IllegalLandArgumentsException extends Exception {

    public IllegalLandArgumentsException(String message) {
        super(message);
    }

}
