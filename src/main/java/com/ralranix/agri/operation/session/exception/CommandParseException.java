package com.ralranix.agri.operation.session.exception;

/**
 * A frame that a parser cannot read: a wrong prefix or length. The parser drops the bytes it took
 * and reads on.
 */
public class CommandParseException extends RuntimeException {

    public CommandParseException(String message) {
        super(message);
    }
}
