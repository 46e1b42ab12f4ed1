package com.xa.kit.widget.xrtk.cors.exception;

/** The caster refused the user name and password. */
public class AuthorizeFailException extends Exception {
    public AuthorizeFailException(String message) {
        super(message);
    }
}
