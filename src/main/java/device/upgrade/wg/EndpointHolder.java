/*
 * Holds a late-initialized endpoint on top of the update info holder; getEndpoint returns the
 * public field or throws an uninitialized-property exception if nothing has assigned it yet.
 */
package device.upgrade.wg;

import app.devices.update.UpdateInfoHolder;
import app.session.core.Addressable;

import org.jetbrains.annotations.NotNull;

public final class EndpointHolder extends UpdateInfoHolder {
    public Addressable endpoint;

    @NotNull
    public final Addressable getEndpoint() {
        Addressable addressable = this.endpoint;
        if (addressable == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("endpoint");
            throw null;
        }
        return addressable;
    }

}
