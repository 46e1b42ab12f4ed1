/*
 * Pulls the data payload out of a reply, recognising only XagApiResult and DSMApiResult; any other
 * ApiResponse type throws ApiException 2002. It reads no status field, so ApiCall and
 * ApiCallRunnable run the validator before it.
 */
package app.net.client;

import com.ralranix.cloud.agri.model.XagApiResult;
import com.ralranix.cloud.exception.ApiException;
import com.ralranix.cloud.gis.model.DSMApiResult;

import app.cloud.res.ApiResponse;
import kotlin.jvm.internal.Intrinsics;

public final class DefaultResponseExtractor implements ApiCall.ResponseExtractor {
    @Override
    public Object extract(ApiResponse apiResponse) {
        Intrinsics.checkNotNullParameter(apiResponse, "response");
        if (apiResponse instanceof XagApiResult) {
            return ((XagApiResult) apiResponse).getData();
        }
        if (apiResponse instanceof DSMApiResult) {
            return ((DSMApiResult) apiResponse).getData();
        }
        throw new ApiException(2002, "unknown response");
    }
}
