package app.map.measure;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import app.map.core.MapController;
import app.map.overlay5.BaseOverlay;

import org.osmdroid.views.MapView;

/**
 * Draws a red plus sign at the map center, 16 dp across with 1 dp lines. Made with a map, it is a
 * map overlay of that map; made with metrics alone, others draw it through draw(Canvas).
 */
public class CrosshairOverlay extends BaseOverlay {
    public ScreenMetrics metrics;
    public Paint paint;

    public void draw(Canvas canvas){
        // Without metrics nothing is drawn.
        if (metrics == null) {
            return;
        }
        Point center = metrics.getMapCenter();
        int x = center.x;
        int y = center.y;

        float crosshairSize = metrics.scaleDp(16.0F);
        float centerX = (float) x;
        float centerY = (float) y;
        // Each arm extends halfSize from the center; at density 2 that is 16 px either way.
        float halfSize = crosshairSize / (float) 2;
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(metrics.scaleDp(1.0F));
        this.paint.setColor(0xFFFF0000);

        canvas.drawLine(centerX, centerY - halfSize, centerX, centerY + halfSize, this.paint);

        canvas.drawLine(centerX - halfSize, centerY, centerX + halfSize, centerY, this.paint);
    }

    @Override
    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
        draw(canvas);
    }

    public CrosshairOverlay(MapController map) {
        super(map);
        this.paint = new Paint();
        this.metrics = new DisplayScreenMetrics(map);
    }

    public CrosshairOverlay(ScreenMetrics metrics) {
        super(null);
        this.paint = new Paint();
        this.metrics = metrics;
    }
}
