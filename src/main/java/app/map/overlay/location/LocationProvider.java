/*
 * Abstracts a location source: requestUpdates starts LatLng callbacks to a listener, and destroy
 * stops them.
 */
package app.map.overlay.location;

import com.xaircraft.support.geo.LatLng;

public interface LocationProvider {
    boolean requestUpdates(LocationListener listener);
    void destroy();
    public interface LocationListener {
        void onLocation(LatLng bd09);
    }

}
