/*
 * Update-info holder that also carries a device endpoint; getEndpoint throws Kotlin's
 * uninitialized-property exception until the endpoint field is assigned.
 */
package app.teldezo.upgrade;

import app.devices.update.UpdateInfoHolder;
import app.session.core.Addressable;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceEndpointHolder extends UpdateInfoHolder {
    public Addressable endpoint;

    public final Addressable getEndpoint() {
        Addressable addressable = this.endpoint;
        if (addressable != null) {
            return addressable;
        }
        Intrinsics.throwUninitializedPropertyAccessException("endpoint");
        throw null;
    }
}
