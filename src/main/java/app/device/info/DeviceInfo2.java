/*
 * Holds a public, mutable numeric device type together with a Description object.
 */
package app.device.info;

import com.ralranix.agri.operation.session.protocol.dls.model.Description;

////////////////////////////////////////////////////////////////////////////////////////////////////

public final class DeviceInfo2 {

    public int type;
    public Description description;
}
