package app.net.client

import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager

/**
 * TLS settings for ApiClientBuilder.setSsl.
 */
class SslHelper {
    class SslConfig(@JvmField val socketFactory: SSLSocketFactory, @JvmField val trustManager: X509TrustManager)
}
