/*
 * Carries the outcome of an IoT authentication as a result string and an optional cause, exposed
 * as a Packet whose byte form is always empty.
 */
package com.ralranix.agri.operation.session.link.iot.model;

import app.session.core.Packet;

public final class IotAuthResult implements Packet {
    private String cause;
    /**
     * Defaults to the empty string, so getResult is non-null until setResult(null) is called;
     * cause has no default and starts null.
     */
    private String result = "";

    @Override // app.session.core.Packet
    public byte[] getBuffer() {
        return new byte[0];
    }

    public final String getCause() {
        return this.cause;
    }

    public final String getResult() {
        return this.result;
    }

    public void setBuffer(byte[] buffer) {
    }

    public final void setCause(String cause) {
        this.cause = cause;
    }

    public final void setResult(String result) {
        this.result = result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("IotAuthResult(result='");
        builder.append(this.result);
        builder.append("', cause=");
        builder.append(this.cause);
        builder.append(')');
        return builder.toString();
    }
}
