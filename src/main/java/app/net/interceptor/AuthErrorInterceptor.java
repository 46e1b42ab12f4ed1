/*
 * Passes successful responses through unchanged and turns any non-2xx status into an
 * AuthApiException2 carrying the status code and the body text.
 */
package app.net.interceptor;

import com.ralranix.cloud.agri.exception.AuthApiException2;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class AuthErrorInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);

        if (!response.isSuccessful()) {
            ResponseBody body = response.body();
            // string() reads the whole body and closes it, so the text is captured before the
            // exception leaves the chain.
            throw new AuthApiException2(response.code(), body != null ? body.string() : null);
        }

        return response;
    }
}
