/*
 * A checked exception whose only state is the message given to its constructor.
 */
package com.ralranix.agri.mapping.mapping.exception;

public final class RTKNotConnectException extends Exception {
    public RTKNotConnectException(String message) {
        super(message);
    }
}
