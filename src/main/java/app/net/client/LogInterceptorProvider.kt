package app.net.client

import okhttp3.Interceptor

/**
 * Gives the log interceptor that ApiClientBuilder adds to a client; null adds none.
 */
interface LogInterceptorProvider {
    fun createInterceptor(): Interceptor?

    companion object {
        /** Logs request and response bodies. */
        @JvmField
        val DEFAULT: LogInterceptorProvider = BodyLogInterceptorProvider()
    }
}
