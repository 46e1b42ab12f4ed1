/*
 * A checked exception whose only state is its message string.
 */
package com.ralranix.agri.mapping.mapping.exception;

public final class LowHgtAccuracyException extends Exception {
    public LowHgtAccuracyException(String message) {
        super(message);
    }
}
