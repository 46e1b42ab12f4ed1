/*
 * Map marker that shows a fixed icon centred on its position and, at zoom 10 and above, accepts
 * taps up to 50 pixels outside the icon. It does this by widening the icon bounds only for the
 * duration of the base class hit test, then putting them back. Visibility is mapped onto the
 * marker's enabled flag, and an id string supplied through MarkerLayer is stored alongside.
 */
package app.map.overlay3;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.view.MotionEvent;

import app.uav.resource.DrawableIds;

import map.view.MarkerLayer;

import kotlin.jvm.internal.Intrinsics;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.infowindow.InfoWindow;

public final class FieldMarker extends Marker implements MarkerLayer {

    public int color;
    /**
     * Starts as an empty string, so getId never returns null, and setId rejects null.
     */
    public String markerId = "";
    public final MapView mapView;
    public final Paint paint;
    public final TextPaint textPaint;
    public final Point point;
    public final Rect bounds;
    public final Rect scratchRect;
    public float threshold;

    public FieldMarker(MapView mapView2) {
        super(mapView2);
        Intrinsics.checkNotNullParameter(mapView2, "mapView");
        this.mapView = mapView2;
        this.paint = new Paint();
        this.textPaint = new TextPaint();
        this.bounds = new Rect();
        new Rect();
        this.scratchRect = new Rect();
        this.threshold = 1500.0f;
        this.color = (int) 4278190335L;
        this.point = new Point();
        this.textPaint.setAntiAlias(true);
        this.textPaint.setTextSize(16.0f);
        this.textPaint.setColor((int) 4294967295L);
        setIcon(androidx.core.content.ContextCompat.getDrawable(mapView2.getContext(), DrawableIds.p_uav_ic_map_station));
        setInfoWindow((InfoWindow) null);
        // Anchor 0.5/0.5 puts the icon's centre on the geographic position, and with no info
        // window set a tap opens no popup.
        setAnchor(0.5f, 0.5f);
        setFlat(true);
    }

    @Override
    public boolean isVisible() {
        return isEnabled();
    }

    @Override
    public void setVisible(boolean z) {
        setEnabled(z);
    }

    @Override
    public String getId() {
        return this.markerId;
    }

    @Override
    public void setId(String str) {
        Intrinsics.checkNotNullParameter(str, "id");
        this.markerId = str;
    }

    @Override // org.osmdroid.views.overlay.Marker
    public boolean hitTest(MotionEvent motionEvent, MapView mapView2) {
        // A null map view counts as zoom 0, so below zoom 10 or without a view the marker is never
        // hit.
        if ((mapView2 != null ? mapView2.getZoomLevelDouble() : 0.0d) < 10.0d) {
            return false;
        }
        // Temporarily enlarge the icon bounds so taps near the marker still hit it
        Drawable drawable = this.mIcon;
        Rect copyBounds = drawable.copyBounds();
        Intrinsics.checkNotNullExpressionValue(copyBounds, "mIcon.copyBounds()");
        // Example: icon bounds (100,100)-(140,140) become (50,50)-(190,190), a 140-pixel square
        // tested by the base class.
        Rect rect = new Rect(copyBounds.left - 50, copyBounds.top - 50, copyBounds.right + 50, copyBounds.bottom + 50);
        Drawable drawable2 = this.mIcon;
        Intrinsics.checkNotNullExpressionValue(drawable2, "mIcon");
        drawable2.setBounds(rect);
        boolean hitTest = super.hitTest(motionEvent, mapView2);
        Drawable drawable3 = this.mIcon;
        Intrinsics.checkNotNullExpressionValue(drawable3, "mIcon");
        // Restoring the saved bounds is required: copyBounds reads the current bounds, so without
        // this each later hit test would grow the icon by another 50 pixels per side, and drawing
        // would use the enlarged box.
        drawable3.setBounds(copyBounds);
        return hitTest;
    }

    @Override
    public void refresh() {
    }

    @Override
    public void dispose() {
    }

    @Override
    public void draw(Canvas canvas, MapView mapView2, boolean z) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(mapView2, "mapView");
    }
}
