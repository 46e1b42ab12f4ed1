package com.ralranix.agri.mapping.map.overlay;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;

import java.util.ArrayList;

import app.map.core.MapController;
import app.map.overlay5.BaseOverlay;
import app.style.MapStyle;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;

/**
 * The rover's recent track in the survey editor: a line through {@link #points}, oldest first.
 * The editor adds and drops the points; this overlay only draws them.
 */
public final class TrackingOverlay extends BaseOverlay {

    public final ArrayList<GeoPoint> points = new ArrayList<>();

    private final Paint paint = new Paint();
    private final Path path = new Path();
    private final Point screen = new Point();

    public TrackingOverlay(MapController map) {
        super(map);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
        if (shadow || canvas == null || mapView == null || points.size() < 2) {
            return;
        }
        Projection projection = mapView.getProjection();
        path.reset();
        for (int i = 0; i < points.size(); i++) {
            projection.toPixels(points.get(i), screen);
            if (i == 0) {
                path.moveTo(screen.x, screen.y);
            } else {
                path.lineTo(screen.x, screen.y);
            }
        }
        paint.setColor(MapStyle.palette.trackStroke);
        paint.setStrokeWidth(MapStyle.strokeWidths.boundaryWidth);
        canvas.drawPath(path, paint);
    }
}
