/*
 * Has the same status constants as AuthApiException, but extends RuntimeException directly. That
 * makes it unchecked, and it keeps the code in its own field instead of passing it to a base
 * class.
 */
package com.ralranix.cloud.agri.exception;

public final class AuthApiException2 extends RuntimeException {
    public static final int ERRCODE_RESPONSE_BODY_ILLEGAL = 10001;
    public static final int STATUS_ERR_ACCESS_TOKEN = 4301; // access_token 出错
    public static final int STATUS_ERR_REFRESH_TOKEN = 4302; // refresh_token 出错
    public static final int STATUS_ERR_LOGIN = 4303; // 登陆错误
    public static final int STATUS_ERR_LOGIN_EXPIRED = 4304; // 登陆过期
    public static final int STATUS_ERR_CLIENT_EXPIRED = 4305; //客户端授权过期

    public static final AuthApiException2Companion Companion = new AuthApiException2Companion();

    /**
     * Set once in the constructor. The message goes to RuntimeException, and getMessage and
     * toString read it back from there.
     */
    private final int code;

    public final int getCode() {
        return this.code;
    }

    public AuthApiException2(int code, String message) {
        super(message);
        this.code = code;
    }

    @Override
    public String toString() {
        return "code=" + this.code + ", message=" + this.getMessage();
    }

    public static final class AuthApiException2Companion {
        private AuthApiException2Companion() {

        }
    }
}
