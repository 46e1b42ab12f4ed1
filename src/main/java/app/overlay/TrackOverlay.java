package app.overlay;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;

import app.map.overlay.base.BaseOverlay;
import app.style.MapStyle;

import com.xaircraft.support.geo.LatLng;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;

/** The outline of an area (the map downloader's survey task extent), drawn as a closed line. */
public final class TrackOverlay extends BaseOverlay {

    private final List<LatLng> bound = new ArrayList<>();
    private final Paint paint = new Paint();
    private final Path path = new Path();
    private final Point screen = new Point();

    public TrackOverlay() {
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(MapStyle.palette.boundaryStroke);
        paint.setStrokeWidth(MapStyle.strokeWidths.boundaryWidth);
    }

    public void setBound(List<LatLng> points) {
        bound.clear();
        bound.addAll(points);
    }

    @Override
    public void drawContent(Canvas canvas, MapView mapView, Projection pj) {
        if (bound.size() < 2) {
            return;
        }
        path.reset();
        for (int i = 0; i < bound.size(); i++) {
            projectToPixels(pj, bound.get(i), screen);
            if (i == 0) {
                path.moveTo(screen.x, screen.y);
            } else {
                path.lineTo(screen.x, screen.y);
            }
        }
        path.close();
        canvas.drawPath(path, paint);
    }
}
