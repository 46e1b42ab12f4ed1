/*
 * Exception carrying a numeric code and a message through ApiException; toString labels both with
 * the class name. The companion class has no members and cannot be created outside this class.
 */
package com.ralranix.cloud.agri.exception;

import com.ralranix.cloud.exception.ApiException;

public class AgriApiException extends ApiException {
    public static final int ERRCODE_RESPONSE_BODY_ILLEGAL = 10001;
    public static final AgriApiExceptionCompanion Companion = new AgriApiExceptionCompanion();

    public AgriApiException(int code, String message) {
        super(code, message);
    }

    @Override
    public String toString() {
        return "AgriApiException: code=" + getCode() + ", message=" + getMessage();
    }

    public static final class AgriApiExceptionCompanion {
        private AgriApiExceptionCompanion() {
        }
    }
}
