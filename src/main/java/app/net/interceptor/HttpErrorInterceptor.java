/*
 * Turns any non-2xx response into an HttpServerException carrying the status code and reason
 * phrase, discarding the body; successful responses pass through unchanged.
 */
package app.net.interceptor;

import com.ralranix.cloud.exception.HttpServerException;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class HttpErrorInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);

        if (!response.isSuccessful()) {
            // Closing before the throw releases the connection, and the code and message stay
            // readable after close.
            response.close();
            throw new HttpServerException(response.code(), response.message());
        }

        return response;
    }
}
