/*
 * Holds a code, a message and a success flag, all boxed types, so each stays null until set.
 * Assigning getSuccess() to a primitive boolean throws NullPointerException while the flag is
 * null.
 */
package com.ralranix.cloud.gis.model;

public final class IsWirelessConnectedBean {
    private Integer code;
    private String message;
    private Boolean success;

    public final Integer getCode() {
        return this.code;
    }

    public final String getMessage() {
        return this.message;
    }

    public final Boolean getSuccess() {
        return this.success;
    }

    public final void setCode(Integer code) {
        this.code = code;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setSuccess(Boolean success) {
        this.success = success;
    }
}
