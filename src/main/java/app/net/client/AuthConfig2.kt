package app.net.client

import okhttp3.Interceptor

/**
 * Gives the log interceptor that ApiClientBuilder adds to a client; null adds none.
 */
interface AuthConfig2 {
    fun createInterceptor(): Interceptor?

    companion object {
        /** Logs request and response bodies. */
        @JvmField
        val DEFAULT: AuthConfig2 = BodyLogInterceptorProvider()
    }
}
