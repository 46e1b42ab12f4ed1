package app.firmware.uav;

import app.devices.update.UpdateInfoHolder;
import app.protocol.dls.DlsMeshEndPoint;

import kotlin.jvm.internal.Intrinsics;

/**
 * Upgrade context of a UAV, holding the DLS mesh endpoint used to reach it.
 */
public final class UavContext extends UpdateInfoHolder {
    public DlsMeshEndPoint dlsMeshEndPoint;
    
    /**
     * Never returns null; reading the field before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    public final DlsMeshEndPoint getDlsMeshEndPoint() {
        DlsMeshEndPoint dlsAddress = dlsMeshEndPoint;
        if (dlsAddress == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dlsMeshEndPoint");
            // Unreachable, because the call above always throws; it only marks the end of this
            // path for the compiler.
            throw null;
        }
        return dlsAddress;
    }
}
