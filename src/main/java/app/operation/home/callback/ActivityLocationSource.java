/*
 * Gives the map layer the current position by reading the activity's location manager and
 * converting its last known location into a LatLng of latitude and longitude.
 */
package app.operation.home.callback;

import app.location.LocationInfo;
import app.map.adapter.location.LocationProvider;

import com.ralranix.agri.operation.ui.activity.OperationHomeActivity;
import com.xaircraft.support.geo.LatLng;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityLocationSource implements LocationProvider {
    public final OperationHomeActivity activity;

    public ActivityLocationSource(OperationHomeActivity activity) {
        this.activity = activity;
    }

    @Override // app.map.adapter.location.LocationProvider
    public LatLng getLocation() {
        // The activity's location manager must already be set. If it is unset, Kotlin's
        // uninitialized-property exception is thrown instead of returning a position.
        app.location.LocationProvider locationManager = this.activity.locationManager;
        if (locationManager != null) {
            // Each call reads the last location afresh. Nothing is cached here.
            LocationInfo location = locationManager.getLastLocation();
            return new LatLng(location.latitude, location.longitude);
        }
        Intrinsics.throwUninitializedPropertyAccessException("locationManager");
        throw null;
    }
}
