/*
 * Signs each outgoing OkHttp request by appending clientId, noise, timestamp and signature as
 * query parameters. The signature is the lowercase hex SHA-1 of the millisecond timestamp, the
 * noise and the client secret joined in that order. Only the digest of the secret is added to the
 * URL.
 */
package app.gis.interceptor;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Random;

import kotlin.text.Charsets;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 *vdps签名拦截器
 * @param clientId clientId
 * @param clientSecret clientSecret
 */
public final class RequestSigningInterceptor implements Interceptor{

    public final String clientId;
    public final String clientSecret;
    /**
     * One SecureRandom instance supplies the noise for every request this interceptor handles.
     */
    public final Random random = new SecureRandom();
    public RequestSigningInterceptor(String clientId, String clientSecret) {
        this.clientId = clientId;
        this.clientSecret = clientSecret;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        long timestamp = System.currentTimeMillis();
        // The bound is exclusive, so the noise lies between 0 and 65534.
        int noise = random.nextInt(65535);
        // For timestamp 1000 and noise 42, the hashed text is "100042" followed by the secret.
        String str = String.valueOf(timestamp) + noise + clientSecret;
        String signature = encode(str);
        Request originRequest = chain.request();
        // Parameters are appended to the existing URL, so any query already present is kept and
        // these four follow it.
        HttpUrl.Builder builder = originRequest.url().newBuilder();
        builder.addQueryParameter("clientId", clientId);
        builder.addQueryParameter("noise", String.valueOf(noise));
        builder.addQueryParameter("timestamp", String.valueOf(timestamp));
        builder.addQueryParameter("signature", signature);
        HttpUrl newUrl = builder.build();
        Request newRequest = originRequest.newBuilder().url(newUrl).build();
        return chain.proceed(newRequest);
    }

    /**
     * Returns 40 lowercase hex characters, two for each of the 20 digest bytes.
     */
    private String encode(String str){
        MessageDigest digest;
        String res;
        try {
            digest = MessageDigest.getInstance("SHA1");
            byte[] bytes = str.getBytes(Charsets.UTF_8);
            digest.update(bytes);
            byte[] buffer = digest.digest();
            int len = buffer.length;
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < len; i++) {
                // Masking with 0xff turns a negative byte into its unsigned value, so -1 becomes
                // 255 and prints as ff.
                int num = buffer[i] & 0xff;
                String text = Integer.toHexString(num);
                // Single-digit values are padded, so 10 prints as 0a rather than a, which keeps
                // the length fixed.
                if (text.length() < 2) {
                    builder.append("0");
                }
                builder.append(text);
            }
            res = builder.toString();
        }catch (Exception e){
            // Any exception, such as NoSuchAlgorithmException, leaves through the rethrow helper
            // unwrapped.
            throw rethrow(e);
        }
        return res;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original exception propagates unchanged. The
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
