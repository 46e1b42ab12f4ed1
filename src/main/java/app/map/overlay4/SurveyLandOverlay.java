package app.map.overlay4;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;

import java.util.List;

import app.land.model.LandDetail;
import app.map.core.MapController;
import app.map.overlay5.BaseOverlay;
import app.style.MapStyle;

import com.ralranix.agri.mapping.model.RecordPoint;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;

/**
 * The land being surveyed in the editor: its boundaries (segments), obstacles (sectors), no-spray
 * paths (tracks), records (stages) and sample markers, each with the item that the survey board
 * selected drawn in the highlight colour. The board registers it under its class's simple name,
 * and its fragments set the selected indexes (below 0: none) and redraw the map.
 */
public final class SurveyLandOverlay extends BaseOverlay {

    public LandDetail landData;
    /** While true, the vertices of the boundary and of the records are drawn too. */
    public boolean drawingMode;
    /** The selected boundary (segment). */
    public int selectedIndex = -1;
    /** The selected point of the first boundary. */
    public int selectedVertexIndex = -1;
    /** The selected obstacle (sector). */
    public int selectedRefLineIndex = -1;
    /** The selected no-spray path (track). */
    public int selectedPolygonIndex = -1;
    /** The selected record (stage), as the spot board names it. */
    public int selectedCurveIndex = -1;
    /** The selected record (stage), as the segment board names it. */
    public int selectedLoopIndex = -1;
    /** The selected point of the selected record. */
    public int selectedPointIndex = -1;
    /** The selected sample marker. */
    public int selectedMarkerIndex = -1;

    private final Paint paint = new Paint();
    private final Path path = new Path();

    public SurveyLandOverlay(MapController map) {
        super(map);
        paint.setAntiAlias(true);
    }

    @Override
    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
        LandDetail land = landData;
        if (shadow || canvas == null || mapView == null || land == null) {
            return;
        }
        Projection projection = mapView.getProjection();
        if (projection == null) {
            return;
        }
        MapStyle.ColorPalette c = MapStyle.palette;
        float width = MapStyle.strokeWidths.boundaryWidth;
        for (int i = 0; i < land.segments.size(); i++) {
            drawPart(canvas, projection, land.segments.get(i).recordPoints, true,
                    i == selectedIndex ? c.boundaryFillSelectedColor : c.boundaryFill, c.boundaryStroke, width);
        }
        for (int i = 0; i < land.sectors.size(); i++) {
            drawPart(canvas, projection, land.sectors.get(i).recordPoints, true,
                    c.barrierFillColor, i == selectedRefLineIndex ? c.highlight : c.barrierStrokeColor, width);
        }
        for (int i = 0; i < land.tracks.size(); i++) {
            drawPart(canvas, projection, land.tracks.get(i).recordPoints, true,
                    i == selectedPolygonIndex ? c.noSprayFillSelected : c.noSprayFill, c.noSprayStroke, width);
        }
        int record = selectedLoopIndex >= 0 ? selectedLoopIndex : selectedCurveIndex;
        for (int i = 0; i < land.stages.size(); i++) {
            drawPart(canvas, projection, land.stages.get(i).recordPoints, false,
                    0, i == record ? c.highlight : c.trackStroke, width);
        }
        float radius = MapStyle.strokeWidths.pointRadius;
        if (drawingMode && !land.segments.isEmpty()) {
            drawPoints(canvas, projection, land.segments.get(0).recordPoints, selectedVertexIndex, radius);
        }
        if (record >= 0 && record < land.stages.size()) {
            drawPoints(canvas, projection, land.stages.get(record).recordPoints, selectedPointIndex, radius);
        }
        for (int i = 0; i < land.samples.size(); i++) {
            List<RecordPoint> points = land.samples.get(i).recordPoints;
            if (points.isEmpty()) {
                continue;
            }
            Point p = projection.toPixels(new GeoPoint(points.get(0).getLatitude(), points.get(0).getLongitude()), null);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(i == selectedMarkerIndex ? c.highlight : c.curveDot);
            canvas.drawCircle(p.x, p.y, i == selectedMarkerIndex ? MapStyle.strokeWidths.largeRadius : radius, paint);
        }
    }

    /** A closed part is filled with fill and outlined; an open one is only stroked. */
    private void drawPart(Canvas canvas, Projection projection, List<RecordPoint> points, boolean closed,
                          int fill, int stroke, float width) {
        if (points.isEmpty()) {
            return;
        }
        path.rewind();
        for (int i = 0; i < points.size(); i++) {
            RecordPoint point = points.get(i);
            Point p = projection.toPixels(new GeoPoint(point.getLatitude(), point.getLongitude()), null);
            if (i == 0) {
                path.moveTo(p.x, p.y);
            } else {
                path.lineTo(p.x, p.y);
            }
        }
        paint.setPathEffect(null);
        paint.setStrokeWidth(width);
        if (closed && points.size() >= 3) {
            path.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(fill);
            canvas.drawPath(path, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(stroke);
        canvas.drawPath(path, paint);
    }

    /** Draws each point as a dot; the selected one (if its index is in range) in the highlight colour. */
    private void drawPoints(Canvas canvas, Projection projection, List<RecordPoint> points, int selected, float radius) {
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < points.size(); i++) {
            RecordPoint point = points.get(i);
            Point p = projection.toPixels(new GeoPoint(point.getLatitude(), point.getLongitude()), null);
            paint.setColor(i == selected ? MapStyle.palette.highlight : MapStyle.palette.vertexColor);
            canvas.drawCircle(p.x, p.y, i == selected ? MapStyle.strokeWidths.largeRadius : radius, paint);
        }
    }
}
