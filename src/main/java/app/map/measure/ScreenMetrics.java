/*
 * Supplies a map's center in pixels and dp-to-pixel scaling.
 */
package app.map.measure;

import android.graphics.Point;

public interface ScreenMetrics {
    public Point getMapCenter();
    public float scaleDp(float value);
}
