package app.firmware.upgrade;

import app.devices.update.UpdateInfoHolder;
import app.protocol.dls.DlsMeshEndPoint;

import o0.i.b.f;

public final class RugvMeshEndPointHolder extends UpdateInfoHolder {
    public DlsMeshEndPoint dlsMeshEndPoint;

    /**
     * Never returns null. An unset field ends in an exception instead, since throw null raises
     * NullPointerException.
     */
    public final DlsMeshEndPoint getDlsMeshEndPoint() {
        DlsMeshEndPoint dlsMeshEndPoint = this.dlsMeshEndPoint;
        if (dlsMeshEndPoint != null) {
            return dlsMeshEndPoint;
        }
        f.m("dlsMeshEndPoint");
        throw null;
    }
}
