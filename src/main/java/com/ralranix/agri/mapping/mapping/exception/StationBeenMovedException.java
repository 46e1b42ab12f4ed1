/*
 * A checked exception carrying only a message, with no further state or behaviour.
 */
package com.ralranix.agri.mapping.mapping.exception;

/**
 * 基站被移动异常、非站点异常
 */
public final class StationBeenMovedException extends Exception {

    public StationBeenMovedException(String message) {
        super(message);
    }
}
