/*
 * Collects settings for one API service: base URL, fixed headers, extra interceptors, an optional
 * TLS socket factory and trust manager, an optional log interceptor and a request interceptor. The
 * setters return the builder for chaining and nothing is built until create. Each create call
 * builds a fresh OkHttp client and Retrofit instance from the settings at that moment. Replies are
 * decoded through ResultConverterFactory with a shared Gson, and RxJava2 call adapters are
 * registered for reactive return types.
 */
package app.net.client;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import app.net.header.Header;
import app.net.header.HeaderInterceptor;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public final class ApiClientBuilder {
    /**
     * One Gson shared by every builder and every converter factory it creates.
     */
    public static final Gson gson = new Gson();
    public LogInterceptorProvider logInterceptorProvider;
    public final String baseUrl;
    public final ArrayList<Header> headers;

    public ArrayList<Interceptor> interceptors;
    public RequestInterceptor requestInterceptor;
    public SSLSocketFactory sslSocketFactory;
    public X509TrustManager trustManager;

    public ApiClientBuilder(String baseUrl) {
        Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
        this.baseUrl = baseUrl;
        this.headers = new ArrayList<>();
        this.interceptors = new ArrayList<>();
    }

    public final ApiClientBuilder addHeader(Header header) {
        Intrinsics.checkNotNullParameter(header, "header");
        this.headers.add(header);
        return this;
    }

    public final ApiClientBuilder addInterceptor(Interceptor interceptor) {
        Intrinsics.checkNotNullParameter(interceptor, "interceptor");
        this.interceptors.add(interceptor);
        return this;
    }

    public final <T> T create(Class<T> service) {
        Interceptor logInterceptor;
        Intrinsics.checkNotNullParameter(service, "service");
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // Lets OkHttp retry a request after certain connection failures.
        clientBuilder.retryOnConnectionFailure(true);
        SSLSocketFactory socketFactory = this.sslSocketFactory;
        X509TrustManager x509TrustManager = this.trustManager;
        // TLS settings apply only as a pair; if either one is null the client keeps OkHttp's
        // default TLS setup.
        if (!(socketFactory == null || x509TrustManager == null)) {
            clientBuilder.sslSocketFactory(socketFactory, x509TrustManager);
        }
        // Interceptors run in the order added: headers first, then the extra interceptors, then
        // logging. The log therefore shows each request after every earlier interceptor has
        // changed it.
        clientBuilder.addInterceptor(new HeaderInterceptor(this.headers));
        Iterator<Interceptor> iterator = this.interceptors.iterator();
        while (iterator.hasNext()) {
            clientBuilder.addInterceptor(iterator.next());
        }
        LogInterceptorProvider logProvider = this.logInterceptorProvider;
        // A provider may return null, in which case no logging interceptor is added.
        if (!(logProvider == null || (logInterceptor = logProvider.createInterceptor()) == null)) {
            clientBuilder.addInterceptor(logInterceptor);
        }
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(this.baseUrl);
        RxJava2CallAdapterFactory callAdapterFactory = RxJava2CallAdapterFactory.create();
        retrofitBuilder.addCallAdapterFactory(callAdapterFactory);
        // requestInterceptor is still null here if setRequestInterceptor was never called.
        retrofitBuilder.addConverterFactory(new ResultConverterFactory(gson, this.requestInterceptor, null));
        retrofitBuilder.client(clientBuilder.build());
        return retrofitBuilder.build().create(service);
    }

    public final ApiClientBuilder setRequestInterceptor(RequestInterceptor interceptor) {
        Intrinsics.checkNotNullParameter(interceptor, "interceptor");
        this.requestInterceptor = interceptor;
        return this;
    }

    /**
     * Takes the socket factory and trust manager together from one config, keeping the pair
     * consistent for create.
     */
    public final ApiClientBuilder setSsl(SslHelper.SslConfig ssl) {
        Intrinsics.checkNotNullParameter(ssl, "ssl");
        this.sslSocketFactory = ssl.socketFactory;
        this.trustManager = ssl.trustManager;
        return this;
    }
}
