package com.xa.xdk.emu.core;

/**
 * Checked exception, so callers must catch or declare it.
 */
public final class LinkException extends Exception {

    /**
     * Constructs an {@code LinkException} with no detail message. A detail message is a String that
     * describes this particular exception.
     */
    public LinkException() {
        super();
    }

    /**
     * Constructs an {@code LinkException} with the specified detail message. A detail message is a String
     * that describes this particular exception.
     *
     * @param s the String that contains a detailed message
     */
    public LinkException(String s) {
        super(s);
    }

    /**
     * Construction from Throwable allows a chain of Exceptions to be rethrown.
     *
     * @see Throwable
     */
    public LinkException(Throwable cause) {
        super(cause);
    }

    /**
     * Keeps both the message and the cause, so the cause chain survives a rethrow.
     */
    public LinkException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

}
