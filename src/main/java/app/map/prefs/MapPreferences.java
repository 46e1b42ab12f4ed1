/*
 * Holds map view settings and persists them in the private SharedPreferences file "map", storing
 * coordinates and zoom as scaled longs.
 */
package app.map.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

public class MapPreferences {
    public int tileType = 1;
    /**
     * Field defaults equal the defaults that load decodes, for example 231234560 × 1e-7 =
     * 23.123456.
     */
    public double centerLat = 23.123456D;
    public double centerLng = 113.123456D;
    public double zoom = 18d;
    public boolean changed;
    public int weather = -1;
    public String prescription = "";

    public MapPreferences() {
    }

    public final void load(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences prefs = context.getSharedPreferences("map", 0);
        this.tileType = prefs.getInt("tile", 1);
        // 经纬度按 1e7 倍、缩放按 1000 倍以整数存储
        double value = (double) prefs.getLong("center_lat", 231234560L);
        value *= 1.0E-7D;
        this.centerLat = value;
        value = (double) prefs.getLong("center_lng", 1131234560L);
        value *= 1.0E-7D;
        this.centerLng = value;
        value = (double) prefs.getLong("zoom", 18000L);
        value *= 0.001D;
        this.zoom = value;
        this.weather = prefs.getInt("weather", -1);
        String prescription = prefs.getString("prescription", "");
        // Keeps prescription non-null even if getString yields null.
        if (prescription == null) {
            prescription = "";
        }

        this.prescription = prescription;
    }

    public final void save(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Casts truncate toward zero: centerLat 23.12345678 becomes 231234567 and zoom 18.2567
        // becomes 18256, so digits past seven decimals and past thousandths of a zoom level are
        // lost; apply() writes asynchronously.
        context.getSharedPreferences("map", 0).edit().putInt("tile", this.tileType).putLong("center_lat", (long) (this.centerLat *(double) 10000000f)).putLong("center_lng", (long)  (this.centerLng *(double) 10000000f)).putLong("zoom", (long) (this.zoom * (double)1000f)).putInt("weather", this.weather).putString("prescription", this.prescription).apply();
    }
}
