/*
 * Unwraps an already received Retrofit response. A non-2xx status becomes XAException with the raw
 * HTTP code and reason text, for example 404 with its message. A null body, as in a 204 reply,
 * becomes XAException with code 0.
 */
package com.ralranix.agri.operation.record.ext;

import com.ralranix.agri.common.exception.XAException;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Response;

public final class ResponseExt {

    public static final <T> T requireBody(Response<T> receiver) throws XAException {
        Intrinsics.checkNotNullParameter(receiver, "$this$requireBody");
        if (!receiver.isSuccessful()) {
            int code = receiver.raw().code();
            String message = receiver.raw().message();
            Intrinsics.checkNotNullExpressionValue(message, "this.message()");
            throw new XAException(code, message);
        }
        T t = receiver.body();
        if (t != null) {
            return t;
        }
        throw new XAException(0, "Empty Http Body");
    }
}
