/*
 * Adapts the app-wide AMapLocationProvider held by ConfigManager.instance to LocationProvider. The
 * constructor subscribes this object to the shared provider, requestUpdates stores one listener
 * and starts location, and each onLocationChanged forwards latitude and longitude as a new LatLng.
 * The constructor, requestUpdates and destroy all throw if ConfigManager.instance is null, so it
 * must be initialised before construction.
 */
package app.map.overlay.location;

import android.annotation.SuppressLint;
import android.content.Context;

import app.geo.coordinates.manager.ConfigManager;

import app.location.AMapLocationProvider;
import app.location.LocationInfo;
import app.location.LocationListener;

import com.xaircraft.support.geo.LatLng;

public final class LocationProviderImpl implements LocationProvider, LocationListener {
    /**
     * Only one listener is kept; a later requestUpdates overwrites it, and fixes that arrive
     * before the first call are dropped.
     */
    public LocationProvider.LocationListener listener;

    @Override
    public void onLocationChanged(LocationInfo location) {
        LocationProvider.LocationListener local = this.listener;
        if (local != null) {
            local.onLocation(new LatLng(location.latitude, location.longitude));
        }

    }

    @Override
    public void onLocationError(int errorCode, String message) {
        // errors are ignored
    }

    @Override
    @SuppressLint("MissingPermission")
    public boolean requestUpdates(LocationProvider.LocationListener listener) {
        this.listener = listener;
        ConfigManager manager = ConfigManager.instance;
        if (manager == null) {
            throw new RuntimeException("LocationHelper: Please init first");
        }
        AMapLocationProvider instance = manager.config;
        instance.startLocation();

        return true;
    }

    @Override
    public void destroy() {
        ConfigManager manager = ConfigManager.instance;
        if (manager == null) {
            throw new RuntimeException("LocationHelper: Please init first");
        }
        AMapLocationProvider provider = manager.config;
        // This stops the shared provider itself, not just this subscriber.
        provider.stopLocation();
        ConfigManager currentManager = ConfigManager.instance;
        if (currentManager == null) {
            throw new RuntimeException("LocationHelper: Please init first");
        }
        provider = currentManager.config;
        // Removes this object so the shared provider no longer calls it after destroy.
        if (provider.listeners.contains(this)) {
            provider.listeners.remove(this);
        }
    }

    public LocationProviderImpl(Context context) {
        super();
        ConfigManager manager = ConfigManager.instance;
        if (manager == null) {
            throw new RuntimeException("LocationHelper: Please init first");
        }
        AMapLocationProvider provider = manager.config;
        provider.addListener(this);
    }

}
