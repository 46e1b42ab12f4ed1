/*
 * A checked exception that carries only a message and adds no extra state.
 */
package com.ralranix.agri.mapping.mapping.exception;

public final class LessSatelliteNumException extends Exception {
    public LessSatelliteNumException(String message) {
        super(message);
    }

}
