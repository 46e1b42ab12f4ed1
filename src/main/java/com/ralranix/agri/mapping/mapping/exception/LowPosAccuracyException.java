/*
 * A checked exception that holds just a message passed to Exception.
 */
package com.ralranix.agri.mapping.mapping.exception;

public final class LowPosAccuracyException extends Exception {
    public LowPosAccuracyException(String message) {
        super(message);
    }

}
