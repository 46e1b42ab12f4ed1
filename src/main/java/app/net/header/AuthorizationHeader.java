/*
 * Builds an HTTP Basic header; client id a and secret b give the value Basic YTpi.
 */
package app.net.header;

import okio.ByteString;

public final class AuthorizationHeader extends Header {
    public AuthorizationHeader(String clientId, String clientSecret) {
        super("Authorization", "Basic " + ByteString.encodeUtf8(clientId + ":" + clientSecret).base64());
    }
}
