/*
 * Maps string keys to Addressable endpoints and also acts as the endpoint stored under defaultKey.
 * When nothing is registered for that key, getPayload and toString fall back to the shared
 * all-zero ZeroEndpoint, and getEndpoint does the same for any missing key.
 */
package app.rc.session;

import app.session.core.Addressable;

import java.util.HashMap;

public final class EndpointRouter implements Addressable {

    public static final ZeroEndpoint EMPTY_ENDPOINT = new ZeroEndpoint();
    public final HashMap<String, Addressable> endpoints = new HashMap<>();

    /**
     * Until reassigned, lookups use the key "undefined", which resolves only if an endpoint was
     * put under that exact string.
     */
    public String defaultKey = "undefined";

    /**
     * Replaces any endpoint already stored under the same key, and returns this router so puts can
     * be chained.
     */
    public final EndpointRouter putEndpoint(String key, Addressable endpoint) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(key, "key");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(endpoint, "endpoint");
        endpoints.put(key, endpoint);
        return this;
    }

    @Override
    public byte[] getPayload() {
        Addressable endpoint = endpoints.get(defaultKey);
        if (endpoint != null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(endpoint, "hashMap[defaultKey] ?: r\u2026PTY_ENDPOINT.getAddress()");
            return endpoint.getPayload();
        }
        return EMPTY_ENDPOINT.address;
    }

    public final Addressable getEndpoint(String key) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(key, "key");
        Addressable it = endpoints.get(key);
        return it == null ? EMPTY_ENDPOINT : it;
    }

    @Override
    public String toString() {
        Addressable it = endpoints.get(defaultKey);
        if (it == null) {
            it = EMPTY_ENDPOINT;
        }
        return String.valueOf(it);
    }
}
