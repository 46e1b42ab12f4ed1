/*
 * A checked exception that carries only a message and no extra fields.
 */
package com.ralranix.agri.mapping.mapping.exception;

public final class NoneRTKModeException extends Exception {
    public NoneRTKModeException(String message) {
        super(message);
    }
}
