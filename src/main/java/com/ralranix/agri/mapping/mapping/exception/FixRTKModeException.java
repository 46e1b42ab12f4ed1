/*
 * A checked exception that carries only a message string and no error code.
 */
package com.ralranix.agri.mapping.mapping.exception;

public final class FixRTKModeException extends Exception {
    public FixRTKModeException(String message) {
        super(message);
    }
}
