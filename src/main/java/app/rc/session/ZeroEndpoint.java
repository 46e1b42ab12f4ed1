/*
 * Endpoint whose payload is a fixed four-byte zero address, which EndpointRouter returns when no
 * endpoint matches.
 */
package app.rc.session;

import app.session.core.Addressable;

public final class ZeroEndpoint implements Addressable {

    public final byte[] address = {0, 0, 0, 0};

    @Override
    public byte[] getPayload() {
        return address;
    }
}
