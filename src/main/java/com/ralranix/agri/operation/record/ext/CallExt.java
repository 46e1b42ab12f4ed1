/*
 * Runs a Retrofit call synchronously and returns its body, turning a non-2xx reply into
 * HttpException and a null body into XAException with code 0.
 */
package com.ralranix.agri.operation.record.ext;

import com.ralranix.agri.common.exception.XAException;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.HttpException;
import retrofit2.Response;

public final class CallExt {

    public static final <T> T call(Call<T> receiver) throws XAException, IOException {
        Intrinsics.checkNotNullParameter(receiver, "$this$call");
        // execute() blocks the calling thread and throws IOException on network failure; a Call
        // can be executed only once.
        Response<T> response = receiver.execute();
        Intrinsics.checkNotNullExpressionValue(response, "response");
        if (!response.isSuccessful()) {
            throw new HttpException(response);
        }
        T t = response.body();
        if (t != null) {
            return t;
        }
        throw new XAException(0, "Empty Http Body");
    }
}
