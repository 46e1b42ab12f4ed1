/*
 * Unchecked exception carrying an int code and a non-null msg, which it exposes through getters
 * and toString.
 */
package com.ralranix.agri.operation.uav.p.base.exception;

import app.util.TextUtils2;

import kotlin.jvm.internal.Intrinsics;

public final class RequestException extends RuntimeException {
    private final int code;

    private final String msg;

    /**
     * No message is passed to RuntimeException, so getMessage() returns null and the text lives
     * only in msg.
     */
    public RequestException(int code, String msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        this.code = code;
        this.msg = msg;
    }

    public final int getCode() {
        return this.code;
    }

    public final String getMsg() {
        return this.msg;
    }

    @Override
    public String toString() {
        // The text is built around the literals shown here, with msg between single quotes after
        // the code.
        StringBuilder builder = TextUtils2.builderOf("RequestException(code=");
        builder.append(this.code);
        builder.append(", msg='");
        return TextUtils2.appendToString(builder, this.msg, "')");
    }
}
