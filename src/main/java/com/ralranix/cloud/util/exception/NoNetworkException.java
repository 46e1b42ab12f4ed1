/*
 * Exception for the no-network case, carrying an error code and message through XAHttpException.
 */
package com.ralranix.cloud.util.exception;

/**
 * No network connection
 */
public class NoNetworkException extends XAHttpException {
    public NoNetworkException(int code, String message) {
        super(code, message);
    }

}
