/*
 * Unchecked exception that carries an integer code beside its message; subclasses reuse the code
 * and may replace the toString format.
 */
package com.ralranix.cloud.exception;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class ApiException extends  RuntimeException{
	
	//response with empty body
    public static final int API_ERROR_NO_BODY = 2001;
	
     //unrecognized response
    public static final int API_ERROR_UNKNOWN_RESPONSE = 2002;

    /**
     * Set once in the constructor and read through getCode; the 2000, 2001 and 2002 constants here
     * are values callers can pass in.
     */
    private final int code;

    public static final int API_ERROR = 2000;
    
    public static final Companion  Companion = new Companion(null);

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("API Exception: code=");
        stringBuilder.append(this.code);
        stringBuilder.append(", message=");
        stringBuilder.append(this.getMessage());
        return stringBuilder.toString();
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            super();
        }
    }
}
