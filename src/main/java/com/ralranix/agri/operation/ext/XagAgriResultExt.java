/*
 * Unwraps an XagApiResult, returning the payload when the status is 200. Statuses 4301 to 4305
 * throw AuthApiException with an empty message, and any other status throws ApiException carrying
 * the status and the server message. getData also turns a null payload into ApiException 2001,
 * while getDataOrNull returns that null. The two methods repeat the same status switch, so a
 * change to one switch must be copied to the other to keep them consistent.
 */
package com.ralranix.agri.operation.ext;

import com.ralranix.cloud.agri.exception.AuthApiException;
import com.ralranix.cloud.agri.model.XagApiResult;
import com.ralranix.cloud.exception.ApiException;

import kotlin.jvm.internal.Intrinsics;

public final class XagAgriResultExt {
    public static final <T> T getData(XagApiResult<T> result) {
        Intrinsics.checkNotNullParameter(result, "$this$getData");
        int status = result.getStatus();
        String message = result.getMessage();
        if (status != 200) {
            // Each auth case rethrows its own code and drops the server message; for example,
            // status 4303 becomes AuthApiException(4303, "").
            switch (status) {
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
            T data = result.getData();
            // A 200 with null data becomes code 2001, so callers of getData never receive null.
            if (data == null) {
                throw new ApiException(2001, "no data");
            }
            return data;
    }

    public static final <T> T getDataOrNull(XagApiResult<T> result) {
        Intrinsics.checkNotNullParameter(result, "$this$getDataOrNull");
        int status = result.getStatus();
        String message = result.getMessage();
        if (status != 200) {
            switch (status) {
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
            // A 200 with null data is returned as null instead of being thrown.
            return result.getData();
    }
}
