/*
 * Carries one mesh endpoint alongside the inherited update info.
 */
package app.firmware.upgrade;

import app.devices.update.UpdateInfoHolder;
import app.protocol.dls.DlsMeshEndPoint;

import kotlin.jvm.internal.Intrinsics;

public final class RugvMeshEndPointHolder extends UpdateInfoHolder {
    public DlsMeshEndPoint dlsMeshEndPoint;

    /**
     * The field must be assigned before this is called, or it throws
     * UninitializedPropertyAccessException instead of returning null.
     */
    public final DlsMeshEndPoint getDlsMeshEndPoint() {
        DlsMeshEndPoint dlsMeshEndPoint = this.dlsMeshEndPoint;
        if (dlsMeshEndPoint != null) {
            return dlsMeshEndPoint;
        }
        Intrinsics.throwUninitializedPropertyAccessException("dlsMeshEndPoint");
        throw null;
    }
}
