/*
 * Holds the credentials of an IoT authentication request: client id, timestamp, nonce, signature
 * and a list of subscriptions. It is a plain mutable bean with no defaults, so the strings and the
 * subscribe list start as null and timestamp as 0 until a setter runs.
 */
package com.ralranix.agri.operation.session.link.iot.model;

import java.util.List;

public final class IotAuth {
    private String client_id;
    private String nonce;
    private String signature;
    /**
     * Stored by reference: setSubscribe keeps the caller's list and getSubscribe hands back that
     * same list, so changes made on either side show here.
     */
    private List<String> subscribe;
    private long timestamp;

    public final String getClient_id() {
        return this.client_id;
    }

    public final String getNonce() {
        return this.nonce;
    }

    public final String getSignature() {
        return this.signature;
    }

    public final List<String> getSubscribe() {
        return this.subscribe;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public final void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public final void setSignature(String signature) {
        this.signature = signature;
    }

    public final void setSubscribe(List<String> subscribe) {
        this.subscribe = subscribe;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        // Prints every field, the signature included, in the order client_id, timestamp, nonce,
        // signature, subscribe.
        StringBuilder builder = new StringBuilder("IotAuth(client_id=");
        builder.append(this.client_id);
        builder.append(", timestamp=");
        builder.append(this.timestamp);
        builder.append(", nonce=");
        builder.append(this.nonce);
        builder.append(", signature=");
        builder.append(this.signature);
        builder.append(", subscribe=");
        builder.append(this.subscribe);
        builder.append(')');
        return builder.toString();
    }
}
