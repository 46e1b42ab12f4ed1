/*
 * A checked exception whose only payload is the message given at construction.
 */
package com.ralranix.agri.mapping.mapping.exception;

public final class FloatRTKModeException extends Exception {
    public FloatRTKModeException(String message) {
        super(message);
    }
}
