/*
 * OkHttp interceptor that copies each request and adds every configured header before passing it
 * on. A dynamic header's value is read again from its provider on every request, while every other
 * header sends its stored value.
 */
package app.net.header;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class HeaderInterceptor implements Interceptor {
    public final List<Header> headers;

    @SuppressWarnings("unchecked")
    public HeaderInterceptor(List<? extends Header> headers) {
        // The unchecked cast lets one field hold a list of any Header subtype. The list is stored
        // by reference, so later changes to it affect later requests.
        this.headers = (List<Header>) headers;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request original = chain.request();

        Request.Builder builder = original.newBuilder();

        for (Header header : headers) {
            // addHeader appends rather than replaces, so a name already on the request ends up
            // sent twice.
            builder.addHeader(header.name, header instanceof DynamicHeader ? DynamicHeader.valueOf(((DynamicHeader) header).valueProvider) : header.value);
        }

        Request request = builder.build();

        return chain.proceed(request);
    }
}
