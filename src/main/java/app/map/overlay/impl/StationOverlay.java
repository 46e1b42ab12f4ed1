/*
 * Draws one station marker as an icon centred on its projected position, with its label below in
 * an outlined white text. The marker is skipped when it sits at exactly 0,0, when the map zoom is
 * below 6, or when its centre projects outside the current screen rectangle. getData returns the
 * live MarkerData object and setData replaces it whole.
 */
package app.map.overlay.impl;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

import app.map.Drawables;
import app.map.core.MapController;
import app.map.overlay.data.MarkerOverlay;

import app.geo2.PlanarPoint;

import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;

public final class StationOverlay extends AbstractDrawableOverlay implements MarkerOverlay {
    public final Rect viewBounds = new Rect();
    public final Rect bounds;
    /**
     * Must not be null when drawOverlay runs, since its position is read without a check.
     */
    public MarkerOverlay.MarkerData station;
    public final Drawable icon;
    public final TextPaint textPaint;

    public StationOverlay(MapController map) {
        super(map);
        new Rect();
        Rect rect = new Rect();
        this.bounds = rect;
        this.station = new MarkerOverlay.MarkerData();
        Drawable drawable = ContextCompat.getDrawable(map.getView().getContext(), Drawables.ic_map_station);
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
    // app.map.overlay.data.MarkerOverlay
    public MarkerOverlay.MarkerData getData() {
        return this.station;
    }

    @Override
    public void drawOverlay(Canvas canvas, MapController iMap) {
        // A station at exactly latitude 0 and longitude 0 is treated as unset and never drawn.
        if (station.position.getLatitude() == 0.0d && station.position.getLongitude() == 0.0d) {
            return;
        }
        // Hides the station at zoom levels 0 to 5; from zoom 6 upward it is drawn when on screen.
        if (iMap.getZoom() < 6) {
            return;
        }
        PlanarPoint point = iMap.getProjection().fromLatLng(station.position.getLatitude(), station.position.getLongitude());
        // Refreshes viewBounds from the current screen rectangle before testing whether the
        // projected centre lies inside it.
        iMap.toScreenRect(viewBounds);
        if (viewBounds.contains((int) point.getX(), (int) point.getY())) {
            int intrinsicWidth = icon.getIntrinsicWidth();
            int intrinsicHeight = icon.getIntrinsicHeight();
            // Integer division before widening, so an odd icon width of 25 yields 12.0 as the half
            // width.
            double halfWidth = intrinsicWidth / 2;
            double halfHeight = intrinsicHeight / 2;
            bounds.set((int) (point.getX() - halfWidth), (int) (point.getY() - halfHeight),
                    (int) (point.getX() + halfWidth), (int) (point.getY() + halfHeight));
            icon.setBounds(bounds);
            icon.draw(canvas);
            String label = station.label;
            if (label != null) {
                float measureText = textPaint.measureText(label);
                // dark outline first, then the white text on top of it
                textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                textPaint.setStrokeWidth(2.0f);
                textPaint.setColor(0x80000000);
                // Label x is centred on the point, so a 40-pixel label starts 20 pixels left; the
                // baseline lies half the icon height plus the 16-pixel text size below the point.
                double halfText = measureText / 2;
                canvas.drawText(label, (float) (point.getX() - halfText),
                        (float) (point.getY() + halfHeight + textPaint.getTextSize()), textPaint);
                // Leaves the paint white with FILL, the state set in the constructor, for the next
                // draw.
                textPaint.setColor(0xFFFFFFFF);
                textPaint.setStyle(Paint.Style.FILL);
                canvas.drawText(label, (float) (point.getX() - halfText),
                        (float) (point.getY() + halfHeight + textPaint.getTextSize()), textPaint);
            }
        }
    }

    @Override // app.map.overlay.data.MarkerOverlay
    public void setData(MarkerOverlay.MarkerData markerData) {
        // Stores the caller's object itself, so later edits to its label or position show on the
        // next draw.
        this.station = markerData;
    }
}
