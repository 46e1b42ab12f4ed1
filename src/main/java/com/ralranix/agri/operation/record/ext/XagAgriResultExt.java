/*
 * Turns a server result envelope into its payload or throws, choosing the outcome from the
 * envelope's status field; null is never returned.
 */
package com.ralranix.agri.operation.record.ext;

import com.ralranix.cloud.agri.exception.AuthApiException;
import com.ralranix.cloud.agri.model.XagApiResult;
import com.ralranix.cloud.exception.ApiException;

import kotlin.jvm.internal.Intrinsics;

public final class XagAgriResultExt {

    public static final <T> T getData(XagApiResult<T> receiver) {
        Intrinsics.checkNotNullParameter(receiver, "$this$getData");
        int status = receiver.getStatus();
        String message = receiver.getMessage();
        // Status 200 returns data, or throws ApiException 2001 when data is null. Statuses 4301 to
        // 4305 throw AuthApiException with that code and an empty message, dropping the server
        // text. Any other status, say 500 with message m, throws ApiException(500, m).
        switch (status) {
            case 200:
                T data = receiver.getData();
                if (data != null) {
                    return data;
                }
                throw new ApiException(2001, "no data");
            case 4301:
                throw new AuthApiException(4301, "");
            case 4302:
                throw new AuthApiException(4302, "");
            case 4303:
                throw new AuthApiException(4303, "");
            case 4304:
                throw new AuthApiException(4304, "");
            case 4305:
                throw new AuthApiException(4305, "");
            default:
                throw new ApiException(status, message);
        }
    }
}
