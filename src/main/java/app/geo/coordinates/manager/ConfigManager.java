/*
 * Wraps an AMapLocationProvider built from the given context and hands out its last known location
 * through getConfig().
 */
package app.geo.coordinates.manager;

import android.content.Context;

import app.location.AMapLocationProvider;
import app.location.LocationInfo;

import kotlin.jvm.internal.Intrinsics;

public final class ConfigManager {
	public static ConfigManager instance;
	public AMapLocationProvider config;

	/**
	 * Asks the provider for its last location on every call; nothing is cached in this class.
	 */
	public final LocationInfo getConfig() {
		return this.config.getLastLocation();
	}

	public ConfigManager(Context ctx) {
		super();
		Intrinsics.checkNotNullParameter(ctx, "context");
		this.config = new AMapLocationProvider(ctx);
	}
}
