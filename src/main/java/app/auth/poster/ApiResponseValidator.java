package app.auth.poster;

import app.net.client.RequestInterceptor;

import com.ralranix.agri.auth.ui.poster.ApiResult;
import com.ralranix.agri.auth.ui.poster.ApiResult2;
import com.ralranix.cloud.agri.exception.AuthApiException;

import kotlin.ResultKt;

/**
 * Validates the API responses from poster-related calls.
 */
public final class ApiResponseValidator implements RequestInterceptor {

    /**
     * Validates the API response.
     * Checks if the response is of expected type and matches the success criteria.
     * @param response The response from the API.
     * @throws AuthApiException if the response is not as expected.
     */
    @Override
    public void intercept(Object response) {
        ResultKt.throwOnFailure(response);
        // The agreement list (ApiResult2) carries its result number in status.
        if (response instanceof ApiResult2) {
            ApiResult2 result2 = (ApiResult2) response;
            if (result2.getStatus() != 200) {
                throw new AuthApiException(result2.getStatus(), result2.getMessage());
            }
            return;
        }
        // Any other body that is not an ApiResult fails with the fixed code 10001.
        if (!(response instanceof ApiResult)) {
            throw new AuthApiException(10001, "response body illegal");
        }
        ApiResult result = (ApiResult) response;
        // Only code 200 passes; any other code is rethrown with the server's own code and message.
        if (result.getCode() != 200) {
            throw new AuthApiException(result.getCode(), result.getMessage());
        }
    }
}
