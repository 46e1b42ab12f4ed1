/*
 * Runs an ApiCall's request on the current thread and posts the outcome to its main-thread
 * handler. Extracted data goes out as a success dispatch; any exception from the network check,
 * execution, validation or extraction is printed and goes out as an error dispatch.
 */
package app.net.client;

import com.ralranix.cloud.exception.ApiException;

import app.cloud.res.ApiResponse;
import retrofit2.Response;

public final class ApiCallRunnable implements Runnable {
    public final ApiCall apiCall;

    @Override
    public final void run() {
        try {
            // 检查网络
            apiCall.checkNetwork();

            Response response = apiCall.call.execute();
            int code = response.code();

            ApiResponse body = (ApiResponse) response.body();

            // Retrofit gives a null body for non-2xx statuses, so such replies also end here as
            // code 2001.
            if (body == null) {
                throw new ApiException(2001, "no body");
            }

            // 响应检查・提取
            apiCall.responseValidator.validate(body);
            Object data = apiCall.responseExtractor.extract(body);

            // Posting rather than invoking keeps the callbacks on the main thread even though this
            // runs elsewhere.
            apiCall.handler.post(new ResultDispatch(0, this, data));

        } catch (Exception e) {
            e.printStackTrace();
            apiCall.handler.post(new ResultDispatch(1, this, e));
        }


    }

    public ApiCallRunnable(ApiCall apiCall) {
        this.apiCall = apiCall;
    }
}
