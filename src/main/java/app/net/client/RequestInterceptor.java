/*
 * Single-method callback taking any object; ApiClientBuilder passes it to ResultConverterFactory.
 */
package app.net.client;

public interface RequestInterceptor {
    void intercept(Object obj);
}
