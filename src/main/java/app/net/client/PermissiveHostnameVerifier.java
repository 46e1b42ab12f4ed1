/*
 * Hostname verifier that hands every check to the platform's default HttpsURLConnection verifier,
 * so it accepts exactly what that verifier accepts; one shared INSTANCE is kept.
 */
package app.net.client;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class PermissiveHostnameVerifier implements HostnameVerifier {
    public static final PermissiveHostnameVerifier INSTANCE = new PermissiveHostnameVerifier();

    @Override
    public final boolean verify(String str, SSLSession sSLSession) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(str, sSLSession);
    }
}
