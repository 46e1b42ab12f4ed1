package app.net.client;

import java.io.InputStream;
import java.io.SequenceInputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.Collections;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import app.util.ByteConverter;

/**
 * TLS settings for a client that shows its own certificate: the key store (with its password)
 * holds the client key; the certificates, where given, are the only servers trusted, else the
 * system's trusted authorities are.
 */
public final class SslFactory {

    private SslFactory() {
    }

    public static SslHelper.SslConfig create(InputStream[] certificates, InputStream keyStore, String password) {
        try {
            KeyManager[] keyManagers = ByteConverter.getKeyManagers(keyStore, password);
            TrustManager[] trustManagers;
            if (certificates != null && certificates.length > 0) {
                trustManagers = ByteConverter.getTrustManagers(new SequenceInputStream(Collections.enumeration(Arrays.asList(certificates))));
            } else {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                factory.init((KeyStore) null);
                trustManagers = factory.getTrustManagers();
            }
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keyManagers, trustManagers, null);
            return new SslHelper.SslConfig(context.getSocketFactory(), ByteConverter.findX509TrustManager(trustManagers));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
