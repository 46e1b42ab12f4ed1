/*
 * Pairs update information with an endpoint that must be assigned before getEndpoint is read;
 * reading it while unset throws an uninitialized-property exception.
 */
package app.devices.update.dt;

import app.devices.update.UpdateInfoHolder;
import app.session.core.Addressable;

import kotlin.jvm.internal.Intrinsics;

public final class DtEndpointHolder extends UpdateInfoHolder {

    public Addressable endpoint;

    public DtEndpointHolder() {
        super();
    }

    public final Addressable getEndpoint() {
        Addressable addressable = this.endpoint;
        if (addressable != null) {
            return addressable;
        }
        Intrinsics.throwUninitializedPropertyAccessException("endpoint");
        // Never reached, because the call above throws; it only ends the method without a return
        // value.
        throw null;
    }

}
