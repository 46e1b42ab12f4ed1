/*
 * Keeps one wrapper per SharedPreferences file name in a static map, so repeated lookups for the
 * same name return the same object. getInstance turns an empty name into the default file name
 * (package name plus "_preferences"), and getDefault passes that name directly, so both end up on
 * one map entry. Reads return the stored value or the given default. Writes go through apply(),
 * which returns at once while the change is persisted asynchronously.
 */
package app.geo.coordinates.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PrefsHelper {
    public static final PrefsHelper instance = null;
	/**
	 * Keyed by the resolved file name; entries are added on first lookup and never removed by this
	 * class.
	 */
	public static final HashMap<String, PrefsHelper> instances = new HashMap<>();

    public final SharedPreferences preferences;

    public final boolean getBoolean(String key, boolean defaultValue) {
        Intrinsics.checkNotNullParameter(key, "key");
        return this.preferences.getBoolean(key, defaultValue);
    }

    public final void putInt2(String key, int value) {
        Intrinsics.checkNotNullParameter(key, "key");
        this.preferences.edit().putInt(key, value).apply();
    }
    
    public final void put(String key, boolean value) {
        Intrinsics.checkNotNullParameter(key, "key");
        this.preferences.edit().putBoolean(key, value).apply();
    }

    public final int getInt(String key, int defaultValue) {
		 Intrinsics.checkNotNullParameter(key, "key");
        return this.preferences.getInt(key, defaultValue);
    }

    public PrefsHelper(Context context, String spName, DefaultConstructorMarker eVar) {
        // MODE_PRIVATE limits the file to this app; the helper keeps the returned
        // SharedPreferences for its whole lifetime.
        SharedPreferences sharedPreferences = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere\u2026me, Context.MODE_PRIVATE)");
        this.preferences = sharedPreferences;
    }

    public static final PrefsHelper getDefault(Context ctx) {
        Intrinsics.checkNotNullParameter(ctx, "context");
        return getInstance(ctx, ctx.getPackageName() + "_preferences");
    }

    public static final PrefsHelper getInstance(Context ctx, String spName) {
        Intrinsics.checkNotNullParameter(ctx, "context");
        Intrinsics.checkNotNullParameter(spName, "spName");
        // Example: for package a.b, an empty name becomes "a.b_preferences", the same key
        // getDefault builds.
        if (TextUtils.isEmpty(spName)) {
            spName = ctx.getPackageName() + "_preferences";
        }
        PrefsHelper prefsHelper = instances.get(spName);
        if (prefsHelper == null) {
            prefsHelper = new PrefsHelper(ctx, spName, null);
            instances.put(spName, prefsHelper);
        }
        return prefsHelper;
    }

}
