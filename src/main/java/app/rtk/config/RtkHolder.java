/*
 * Process-wide static holders for the rover API proxy, the address every device request targets,
 * the shared device state and the RTCM connection. resetDevice swaps in a fresh state object.
 */
package app.rtk.config;

import app.map.model.MapState;
import app.net.address.Ipv4Address;
import app.session.core.Addressable;
import rover.api.ApiFactory;
import rover.api.RoverApi;
import galratra.rtcm.RtcmConnection;

public final class RtkHolder {

    public static final RtkHolder instance = null;

    public static final RoverApi api = new ApiFactory().create(RoverApi.class);

    public static Addressable connection = new Ipv4Address("10.0.3.5");

    public static MapState device = new MapState();

    public static RtcmConnection subscription = new RtcmConnection();

    public static final void resetDevice() {
        // Replaces rather than clears the state, so code still holding the old MapState no longer
        // sees updates written to the new one.
        RtkHolder.device = new MapState();
    }

}
