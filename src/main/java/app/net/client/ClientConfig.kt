package app.net.client

/**
 * Process-wide settings of the REST clients that ApiClientBuilder makes.
 */
object ClientConfig {
    @JvmStatic
    var logInterceptorProvider: LogInterceptorProvider? = LogInterceptorProvider.DEFAULT
}
