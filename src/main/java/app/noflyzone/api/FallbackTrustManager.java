/*
 * Checks server certificate chains against the platform's default trust store first and against a
 * caller-supplied trust manager only if that check rejects the chain. The system manager is built
 * once in the constructor, and both managers are then held in public fields.
 */
package app.noflyzone.api;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import app.util.ByteConverter;

public class FallbackTrustManager implements X509TrustManager {
    public X509TrustManager systemTrustManager;
    public X509TrustManager fallbackTrustManager;

    public FallbackTrustManager(X509TrustManager fallbackTrustManager) throws NoSuchAlgorithmException, KeyStoreException {
        String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
        // A null KeyStore makes the factory load the platform's default trust store.
        tmf.init((KeyStore) null);
        systemTrustManager = ByteConverter.findX509TrustManager(tmf.getTrustManagers());
        this.fallbackTrustManager = fallbackTrustManager;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        try {
            // first try the system trust manager
            systemTrustManager.checkServerTrusted(chain, authType);
            return;
        } catch (CertificateException e) {
            // ignore, fall back
        }
        // Reached only after the system check threw a CertificateException; any exception from
        // this call goes to the caller as the final verdict.
        fallbackTrustManager.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }
}
