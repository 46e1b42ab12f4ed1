/*
 * Gives screen measurements for a map: its center as a pixel point and dp values scaled to pixels.
 * The density is read once from the map view's display metrics when the object is built.
 */
package app.map.measure;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;

import app.map.core.MapController;
import app.geo2.GeoPoint2;
import app.geo2.PlanarPoint;

public final class DisplayScreenMetrics implements ScreenMetrics {

    public float density;
    public final MapController map;

    @Override
    public Point getMapCenter() {
        GeoPoint2 center = map.getCenter();
        // Projects the geographic center back to pixels; the coordinates are truncated to int.
        PlanarPoint planar = map.getProjection().toPoint(center);
        return new Point((int) planar.getX(),(int) planar.getY());
    }

    @Override
    public float scaleDp(float value) {
        // Multiplies by density, e.g. 16 dp at density 3.0 gives 48 px.
        return value * density;
    }

    public DisplayScreenMetrics(MapController map) {
        this.map = map;
        // Falls back to a density of 1.0 when the context, resources or display metrics are null.
        float resolvedDensity = 1.0F;
        this.density = 1.0F;
        Context context2 = map.getView().getContext();
        if (context2 != null) {
            Resources resources = context2.getResources();
            if (resources != null) {
                DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                if (displayMetrics != null) {
                    resolvedDensity = displayMetrics.density;
                }
            }
        }
        this.density = resolvedDensity;
    }
}
