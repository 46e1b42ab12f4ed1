/*
 * Draws every marker of a caller-supplied list as an icon centred on its projected position, with
 * its label below. Markers at exactly 0,0 or whose centre projects outside the current screen
 * rectangle are skipped. One TextPaint and two Rects are reused across all markers, so the paint's
 * style and colour change during each label and are set back to white before the next.
 */
package app.map.overlay.impl;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

import app.map.Drawables;
import app.map.core.MapController;
import app.map.overlay.data.MarkerListOverlay;

import app.geo2.PlanarPoint;

import java.util.ArrayList;
import java.util.List;

import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;

public final class StationListOverlay extends AbstractDrawableOverlay implements MarkerListOverlay {
    public final Rect viewBounds = new Rect();
    public final Rect bounds;
    /**
     * Must not be null when drawOverlay runs, since the loop iterates it directly.
     */
    public List<MarkerListOverlay.Marker> markers;
    public final Drawable icon;
    public final TextPaint textPaint;

    public StationListOverlay(MapController map) {
        super(map);
        new Rect();
        Rect rect = new Rect();
        this.bounds = rect;
        this.markers = new ArrayList<>();
        Drawable drawable = ContextCompat.getDrawable(map.getView().getContext(), Drawables.ic_map_high_basepoint);
        Intrinsics.checkNotNull(drawable);
        this.icon = drawable;
        new Paint();
        TextPaint textPaint = new TextPaint();
        this.textPaint = textPaint;
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(16.0f);
        textPaint.setColor(-1);
    }

    @Override
    public void drawOverlay(Canvas canvas, MapController iMap) {
        for (MarkerListOverlay.Marker marker : markers) {
            if (marker.position.getLatitude() == 0.0d && marker.position.getLongitude() == 0.0d) {
                continue;
            }
            PlanarPoint point = iMap.getProjection().fromLatLng(marker.position.getLatitude(), marker.position.getLongitude());
            // Refreshes viewBounds from the controller's current screen rectangle for each marker
            // before the containment test.
            iMap.toScreenRect(viewBounds);
            // Only the projected centre is tested, so an icon whose centre is just off-screen is
            // skipped even if part of it would show.
            if (viewBounds.contains((int) point.getX(), (int) point.getY())) {
                int intrinsicWidth = icon.getIntrinsicWidth();
                int intrinsicHeight = icon.getIntrinsicHeight();
                double halfWidth = intrinsicWidth / 2;
                double halfHeight = intrinsicHeight / 2;
                bounds.set((int) (point.getX() - halfWidth), (int) (point.getY() - halfHeight),
                        (int) (point.getX() + halfWidth), (int) (point.getY() + halfHeight));
                icon.setBounds(bounds);
                icon.draw(canvas);
                String label = marker.label;
                if (label != null) {
                    float measureText = textPaint.measureText(label);
                    // dark outline first, then the white text on top of it
                    textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                    textPaint.setStrokeWidth(2.0f);
                    // Alpha 0x80 makes the outline half transparent, and stroke width 2 widens it
                    // beyond the later fill.
                    textPaint.setColor(0x80000000);
                    // Label x is centred on the point, so a 40-pixel label starts 20 pixels left
                    // of it; the baseline sits half the icon height plus one text size below, e.g.
                    // 12 + 16 = 28 pixels for a 24-pixel icon.
                    double halfText = measureText / 2;
                    canvas.drawText(label, (float) (point.getX() - halfText),
                            (float) (point.getY() + halfHeight + textPaint.getTextSize()), textPaint);
                    // Leaves the paint white with FILL, as the constructor set, before the next
                    // marker reuses it.
                    textPaint.setColor(0xFFFFFFFF);
                    textPaint.setStyle(Paint.Style.FILL);
                    canvas.drawText(label, (float) (point.getX() - halfText),
                            (float) (point.getY() + halfHeight + textPaint.getTextSize()), textPaint);
                }
            }
        }
    }

    @Override // app.map.overlay.data.MarkerListOverlay
    public void setMarkers(List<MarkerListOverlay.Marker> list) {
        // Keeps the caller's list itself, so later changes to that list show on the next draw.
        this.markers = list;
    }
}
