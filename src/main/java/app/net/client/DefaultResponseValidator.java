/*
 * Turns error statuses in a reply into exceptions and returns quietly otherwise. XagApiResult
 * counts only status 200 as success. Codes 4301 through 4305 become AuthApiException with that
 * code and an empty message, and any other status becomes ApiException carrying the reply's
 * message. DSMApiResult fails only on a negative status. Any other reply type passes unchecked,
 * leaving DefaultResponseExtractor to reject it.
 */
package app.net.client;

import com.ralranix.cloud.agri.exception.AuthApiException;
import com.ralranix.cloud.agri.model.XagApiResult;
import com.ralranix.cloud.exception.ApiException;
import com.ralranix.cloud.gis.model.DSMApiResult;

import app.cloud.res.ApiResponse;
import kotlin.jvm.internal.Intrinsics;

public final class DefaultResponseValidator implements ApiCall.ResponseValidator {
    @Override
    public void validate(ApiResponse apiResponse) {
        Intrinsics.checkNotNullParameter(apiResponse, "response");
        if (apiResponse instanceof XagApiResult) {
            XagApiResult result = (XagApiResult) apiResponse;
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
        } else if (apiResponse instanceof DSMApiResult) {
            DSMApiResult result = (DSMApiResult) apiResponse;
            int status = result.getStatus();
            String message = result.getMessage();
            // Example: status -1 throws ApiException(-1, message), while 0 or 1 passes.
            if (status < 0) {
                throw new ApiException(status, message);
            }
        }
    }
}
