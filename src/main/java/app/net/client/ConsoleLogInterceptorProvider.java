package app.net.client;

import okhttp3.Interceptor;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Builds a new BODY-level OkHttp logging interceptor on each call, whose output lines go through
 * ConsoleLogger to standard output.
 */
public final class ConsoleLogInterceptorProvider implements LogInterceptorProvider {
    @Override
    public Interceptor createInterceptor() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new ConsoleLogger());
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return httpLoggingInterceptor;
    }
}
