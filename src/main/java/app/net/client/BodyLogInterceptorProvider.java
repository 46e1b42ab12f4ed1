/*
 * Supplies a new OkHttp logging interceptor at BODY level, logging request and response lines,
 * headers and bodies through the library's default logger.
 */
package app.net.client;

import okhttp3.Interceptor;
import okhttp3.logging.HttpLoggingInterceptor;

public final class BodyLogInterceptorProvider implements LogInterceptorProvider {
    @Override
    public Interceptor createInterceptor() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return httpLoggingInterceptor;
    }
}
