/*
 * Unwraps a Retrofit response into its body or an XAException: a successful response with a body
 * returns it, a successful one with a null body throws code 0, and any other status throws the raw
 * HTTP code and message.
 */
package com.ralranix.agri.operation.ext;

import com.ralranix.agri.common.exception.XAException;

import kotlin.jvm.internal.Intrinsics;

public final class ResponseExt {
    public static final <T> T requireBody(retrofit2.Response<T> response) throws XAException {
        Intrinsics.checkNotNullParameter(response, "$this$requireBody");
        if (response.isSuccessful()) {
            T body = response.body();
            if (body == null) {
                // Code 0 is not an HTTP status, which lets callers tell a missing body apart from
                // a server error.
                throw new XAException(0, "Empty Http Body");
            }
            return body;
        }
        okhttp3.Response raw = response.raw();
        int code = raw.code();
        String message = raw.message();
        Intrinsics.checkNotNullExpressionValue(message, "this.message()");
        throw new XAException(code, message);
    }
}
