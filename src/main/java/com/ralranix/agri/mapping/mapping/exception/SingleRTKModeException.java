/*
 * A checked exception that holds just a message string and no code.
 */
package com.ralranix.agri.mapping.mapping.exception;

public final class SingleRTKModeException extends Exception {
    public SingleRTKModeException(String message) {
        super(message);
    }
}
