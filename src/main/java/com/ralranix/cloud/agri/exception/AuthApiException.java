/*
 * Authentication error carrying a code and a message through ApiException. It has named constants
 * for status codes 4301 to 4305, plus 10001, for comparing against getCode.
 */
package com.ralranix.cloud.agri.exception;

import com.ralranix.cloud.exception.ApiException;

public class AuthApiException extends ApiException {
    public static final int ERRCODE_RESPONSE_BODY_ILLEGAL = 10001;
    public static final int STATUS_ERR_ACCESS_TOKEN = 4301; //access_token出错

    public static final int STATUS_ERR_REFRESH_TOKEN = 4302; //refresh_token出错

    public static final int STATUS_ERR_LOGIN = 4303; //登陆错误

    public static final int STATUS_ERR_LOGIN_EXPIRED = 4304; //登陆过期

    public static final int STATUS_ERR_CLIENT_EXPIRED = 4305; //客户端授权过期

    public static final AuthApiExceptionCompanion Companion = new AuthApiExceptionCompanion();

    public AuthApiException(int code, String message) {
        super(code, message);
    }

    @Override
    public String toString() {
        // Unlike AgriApiException, this text has no class-name prefix, only the code and the
        // message.
        return "code=" + getCode() + ", message=" + getMessage();
    }

    public static final class AuthApiExceptionCompanion {
        private AuthApiExceptionCompanion() {
        }
    }
}
