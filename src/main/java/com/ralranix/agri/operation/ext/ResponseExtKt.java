package com.ralranix.agri.operation.ext;

import com.ralranix.agri.common.exception.XAException;

import kotlin.jvm.internal.Intrinsics;

public final class ResponseExtKt {
    /**
     * Returns the body or throws XAException. A null body in the first branch becomes code 0,
     * "Empty Http Body". The other branch carries the raw response's code and message.
     */
    public static final <T> T requireBody(retrofit2.Response<T> $this$requireBody) throws XAException {
        Intrinsics.checkNotNullParameter($this$requireBody, "$this$requireBody");
        if ($this$requireBody.isSuccessful()) {
            T body = $this$requireBody.body();
            if (body == null) {
                throw new XAException(0, "Empty Http Body");
            }
            return body;
        }
        okhttp3.Response raw = $this$requireBody.raw();
        int code = raw.code();
        String message = raw.message();
        Intrinsics.checkNotNullExpressionValue(message, "this.message()");
        throw new XAException(code, message);
    }
}
