/*
 * Names a remote end point by its fcId string: instances are equal exactly when their fcId values
 * are equal, so they work as hash keys, and each one carries an empty payload.
 */
package app.iot.remote;

import app.session.core.Addressable;

import java.util.Objects;

public final class RemoteEndPoint implements Addressable {
    public final String fcId;

    public RemoteEndPoint(String fcId) {
        this.fcId = fcId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof RemoteEndPoint)) {
            return false;
        }

        RemoteEndPoint that = (RemoteEndPoint) other;
        // Objects.equals makes two null fcId values compare equal.
        return Objects.equals(this.fcId, that.fcId);
    }

    @Override
    public int hashCode() {
        return this.fcId.hashCode();
    }

    @Override
    public String toString() {
        return "RemoteEndPoint{ " + this.fcId + " }";
    }

    @Override
    public byte[] getPayload() {
        return new byte[0];
    }
}
