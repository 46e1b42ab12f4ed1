/*
 * A checked exception that carries just a message and no other fields.
 */
package com.ralranix.agri.mapping.mapping.exception;

public final class ZeroLatLngException extends Exception {
    public ZeroLatLngException(String message) {
        super(message);
    }

}
