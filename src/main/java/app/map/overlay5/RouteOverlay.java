/*
 * Renders a MeasureTrack on the map. The osmdroid draw pass undoes the map rotation, then draws
 * the shapes in order: the translucent polygon fill (closed tracks only), a dot at each vertex,
 * and each segment stroked with its own length label rotated along it. For a closed track of three
 * or more points it also adds a dashed closing edge with its length. draw2 paints the crosshair
 * helper and a summary of area and perimeter under the track. One Paint, one Path, two
 * projected-point fields and two LatLng holders serve as shared scratch across these steps, so
 * each step sets the style, colour, width and effect it needs before drawing.
 */
package app.map.overlay5;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;

import com.vividsolutions.jts.algorithm.Angle;
import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.LineSegment;
import com.xaircraft.support.geo.LatLng;
import com.xaircraft.support.geo.Point;

import org.osmdroid.views.MapView;

import app.common.ResUtils;
import app.map.core.MapController;
import app.map.core.MapProjection;
import app.geo2.GeoPoint2;
import app.geo2.PlanarPoint;
import app.map.measure.CrosshairOverlay;
import app.map.measure.DisplayScreenMetrics;
import app.map.measure.MeasureTrack;
import app.map.overlay7.OverlayRenderer;
import app.resources5.StringIds;
import app.util.TextUtils2;

public final class RouteOverlay extends BaseOverlay implements OverlayRenderer {
    
    /**
     * Drawn first in draw2, whether or not a route is set.
     */
    public final CrosshairOverlay labelPainter;
    /**
     * Scratch endpoints for a segment's length calculation, overwritten before each use.
     */
    public final LatLng fromLatLng;
    public final LatLng toLatLng;
    /**
     * Shared by every shape and by drawOutlinedText; its style, colour, width and text size are
     * whatever the previous step left.
     */
    public final Paint paint;
    public final Path path;
    /**
     * Prefixes of the summary line; each keeps a fixed error text when its string resource cannot
     * be loaded.
     */
    public String areaLabel;
    public String lengthLabel;
    public final Paint textPaint;
    
    // Configurable properties
    public int routeColor = (int) 0xFFFF7F44;
    /**
     * Colour of the vertex dots' centres; the polygon fill uses a fixed translucent black instead.
     */
    public int fillColor = (int) 0xFFFF7F44;
    public int dashColor = (int) 0xFFFFCC44;
    /**
     * Fill colour of the segment labels; textPaint takes it once in the constructor.
     */
    public int textColor = (int) 0xFFFFFFFF;
    /**
     * Sizes in density-independent units, multiplied by density when drawing.
     */
    public float strokeWidth = 2.0f;
    public float pointRadius = 2.0f;
    /**
     * With more than two points, this enables both the area fill and the dashed closing edge.
     */
    public boolean closed = true;

    /**
     * When null, draw paints nothing and draw2 paints only the crosshair.
     */
    public MeasureTrack route;
    public PlanarPoint previousPoint;
    public PlanarPoint currentPoint;
    public float textSize = 10.0f;
    public final MapController mapController;
    /**
     * Pixel density and font scale of the display; each stays 1.0 when the view's context,
     * resources or metrics are missing.
     */
    public float density = 1.0f;
    public float textScale = 1.0f;

    public RouteOverlay(MapController map) {
        super(map);
        this.mapController = map;
        this.labelPainter = new CrosshairOverlay(new DisplayScreenMetrics(map));
        this.previousPoint = new Point();
        this.currentPoint = new Point();
        this.fromLatLng = new LatLng(0.0, 0.0);
        this.toLatLng = new LatLng(0.0, 0.0);
        
        // Flag 1 is ANTI_ALIAS_FLAG.
        this.paint = new Paint(1);
        this.path = new Path();
        
        String areaStr = "[String Error]";
        // Any exception while loading prints its stack trace and keeps the placeholder label.
        try {
            Resources resources = ResUtils.resources;
            areaStr = resources.getString(StringIds.xdk_map_area);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.areaLabel = areaStr;

        String lengthStr = "[String Error]";
        try {
            Resources resources = ResUtils.resources;
            lengthStr = resources.getString(StringIds.xdk_map_length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.lengthLabel = lengthStr;

        this.textPaint = new Paint(1);
        
        Context context = map.getView().getContext();
        float d = 1.0f;
        if (context != null) {
            android.content.res.Resources res = context.getResources();
            if (res != null) {
                android.util.DisplayMetrics metrics = res.getDisplayMetrics();
                if (metrics != null) {
                    d = metrics.density;
                }
            }
        }
        this.density = d;
        
        float scale = 1.0f;
        Context ctx = map.getView().getContext();
        if (ctx != null) {
            android.content.res.Resources res = ctx.getResources();
            if (res != null) {
                android.util.DisplayMetrics metrics = res.getDisplayMetrics();
                if (metrics != null) {
                    scale = metrics.scaledDensity;
                }
            }
        }
        this.textScale = scale;
        // Summary text is 12 scaled pixels, so 24 px when scaledDensity is 2.
        this.textPaint.setTextSize(12.0f * scale);
        
        this.textPaint.setColor(this.textColor);
    }

    @Override
    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
        if (canvas == null || mapView == null) return;
        
        android.graphics.Point center = mapView.getProjection().toPixels(mapView.getMapCenter(), null);
        
        // Undo the map rotation around the map center
        canvas.save();
        canvas.rotate(-mapView.getMapOrientation(), (float)center.x, (float)center.y);
        MapController map = this.mapController;
        MeasureTrack currentRoute = this.route;
        if (currentRoute != null) {
            MapProjection projection = map.getProjection();
            // Also gates the dashed closing edge; two points make a line with no area, so neither
            // is drawn for them.
            boolean fillArea = this.closed && currentRoute.size() > 2;

            // Translucent polygon fill
            if (fillArea) {
                this.paint.setColor((int) 0x40000000);
                this.paint.setStyle(Paint.Style.FILL);
                // Clears the shared path, which still holds the previous frame's closing edge.
                this.path.rewind();
                int count = currentRoute.size();
                for (int i = 0; i < count; i++) {
                    PlanarPoint pos = projection.toPoint(currentRoute.getPoint(i));
                    // previousPoint is set to pos first, so both coordinates below come from the
                    // same vertex.
                    this.previousPoint = pos;
                    if (i == 0) {
                        this.path.moveTo((float) pos.getX(), (float) this.previousPoint.getY());
                    } else {
                        this.path.lineTo((float) pos.getX(), (float) this.previousPoint.getY());
                    }
                }
                canvas.drawPath(this.path, this.paint);
            }

            // Vertex markers
            if (currentRoute.points.size() != 0) {
                int count = currentRoute.size();
                for (int i = 0; i < count; i++) {
                    PlanarPoint pos = projection.toPoint(currentRoute.getPoint(i));
                    // Each vertex is a white fill-and-stroke circle with a fillColor circle of the
                    // same radius on top, which leaves a white ring half the stroke wide. With
                    // density 2, pointRadius 2 and strokeWidth 2, the radius is 4 px and the
                    // stroke 4 px, so the ring reaches 2 px past the centre dot.
                    float radius = this.density * this.pointRadius;
                    this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
                    this.paint.setColor((int) 0xFFFFFFFF);
                    this.paint.setStrokeWidth(this.density * this.strokeWidth);
                    canvas.drawCircle((float) pos.getX(), (float) pos.getY(), radius, this.paint);
                    this.paint.setStyle(Paint.Style.FILL);
                    this.paint.setColor(this.fillColor);
                    canvas.drawCircle((float) pos.getX(), (float) pos.getY(), radius, this.paint);
                }
            }

            // Segments with their length labels
            int count = currentRoute.size();
            // Null before the first vertex, so a line is drawn from vertex i-1 to vertex i for
            // each i from 1 on.
            GeoPoint2 previous = null;
            for (int i = 0; i < count; i++) {
                GeoPoint2 current = currentRoute.getPoint(i);
                if (previous != null) {
                    this.previousPoint = projection.toPoint(previous);
                    PlanarPoint end = projection.toPoint(current);
                    this.currentPoint = end;
                    PlanarPoint start = this.previousPoint;
                    // Set back to stroke because the vertex dots and drawOutlinedText leave the
                    // paint in fill style.
                    this.paint.setStyle(Paint.Style.STROKE);
                    this.paint.setStrokeWidth(this.density * this.strokeWidth);
                    this.paint.setColor(this.routeColor);
                    canvas.drawLine((float) start.getX(), (float) start.getY(), (float) end.getX(), (float) end.getY(), this.paint);
                    this.fromLatLng.setLatitude(previous.getLatitude());
                    this.fromLatLng.setLongitude(previous.getLongitude());
                    this.toLatLng.setLatitude(current.getLatitude());
                    this.toLatLng.setLongitude(current.getLongitude());
                    LineSegment segment = new LineSegment(this.previousPoint.getX(), this.previousPoint.getY(),
                            this.currentPoint.getX(), this.currentPoint.getY());
                    // JTS Angle.angle gives the direction from start to end in radians; it is
                    // turned into degrees for canvas.rotate so the label runs along the segment.
                    double angle = Math.toDegrees(Angle.angle(
                            new Coordinate(this.previousPoint.getX(), this.previousPoint.getY()),
                            new Coordinate(this.currentPoint.getX(), this.currentPoint.getY())));
                    double midX = segment.midPoint().x;
                    double midY = segment.midPoint().y;
                    // Length of this one segment, computed from its two geographic endpoints, not
                    // from screen pixels.
                    String label = currentRoute.formatPerimeter(
                            currentRoute.computePerimeter(kotlin.collections.CollectionsKt.arrayListOf(new LatLng[]{this.fromLatLng, this.toLatLng})));
                    // save and restore keep the label's rotation from carrying over to the next
                    // segment.
                    canvas.save();
                    float labelX = (float) midX;
                    float labelY = (float) midY;
                    canvas.rotate((float) angle, labelX, labelY);
                    // Lifted 4 dp off the line in the rotated frame so the text does not sit on
                    // the stroke.
                    drawOutlinedText(canvas, label, labelX, labelY - this.density * 4.0f);
                    canvas.restore();
                }
                previous = current;
            }

            // Dashed closing segment from the last point back to the first
            if (fillArea) {
                this.previousPoint = projection.toPoint(currentRoute.getPoint(currentRoute.size() - 1));
                PlanarPoint end = projection.toPoint(currentRoute.getPoint(0));
                this.currentPoint = end;
                PlanarPoint start = this.previousPoint;
                this.paint.setStyle(Paint.Style.STROKE);
                // Dashes 8 px on and 4 px off, with the pattern shifted by 1 px.
                this.paint.setPathEffect(new DashPathEffect(new float[]{8.0f, 4.0f, 8.0f, 4.0f}, 1.0f));
                this.paint.setStrokeWidth(this.density * this.strokeWidth);
                this.paint.setColor(this.dashColor);
                this.path.rewind();
                this.path.moveTo((float) start.getX(), (float) start.getY());
                this.path.lineTo((float) end.getX(), (float) end.getY());
                canvas.drawPath(this.path, this.paint);
                // Cleared straight away, otherwise every later stroke on the shared paint,
                // including the next frame's segments, would be dashed.
                this.paint.setPathEffect(null);
                this.fromLatLng.setLatitude(currentRoute.getPoint(currentRoute.size() - 1).getLatitude());
                this.fromLatLng.setLongitude(currentRoute.getPoint(currentRoute.size() - 1).getLongitude());
                this.toLatLng.setLatitude(currentRoute.getPoint(0).getLatitude());
                this.toLatLng.setLongitude(currentRoute.getPoint(0).getLongitude());
                // The label sits at the midpoint, computed as start minus half the difference:
                // start x 100 and end x 40 give 100 − 60/2 = 70. Unlike the segment labels, it is
                // not rotated.
                double startX = this.previousPoint.getX();
                double deltaX = this.previousPoint.getX() - this.currentPoint.getX();
                double two = 2;
                double startY = this.previousPoint.getY();
                double deltaY = this.previousPoint.getY() - this.currentPoint.getY();
                drawOutlinedText(canvas,
                        currentRoute.formatPerimeter(
                                currentRoute.computePerimeter(kotlin.collections.CollectionsKt.arrayListOf(new LatLng[]{this.fromLatLng, this.toLatLng}))),
                        (float) (startX - deltaX / two), (float) (startY - deltaY / two));
            }
        }
        // Matches the save made before the rotation.
        canvas.restore();
    }

    /**
     * Empty, so disposing does not detach the overlay from the map.
     */
    @Override
    public void dispose() {
    }

    @Override
    public void draw2(Canvas canvas, MapController map) {
        MapProjection projection = map.getProjection();
        // Drawn before the summary, even when no route is set.
        this.labelPainter.draw(canvas);
        
        MeasureTrack currentRoute = this.route;
        if (currentRoute != null) {
            int length = currentRoute.size();
            double totalX = 0.0;
            // Sentinel below any real screen y; the loop keeps the largest y, which is the lowest
            // vertex on screen.
            double maxY = -99999999.0;
            
            for (int i = 0; i < length; i++) {
                PlanarPoint pos = projection.toPoint(currentRoute.getPoint(i));
                totalX += pos.getX();
                double y = pos.getY();
                if (y > maxY) {
                    maxY = y;
                }
            }
            
            if (currentRoute.size() > 2) {
                projection.toPoint(map.getCenter());
                // Area and perimeter come from values the track already holds, not from the
                // projected points.
                String text = TextUtils2.concat(this.areaLabel + currentRoute.formatArea(currentRoute.area), "  ", this.lengthLabel + currentRoute.formatPerimeter(currentRoute.perimeter));
                float textWidth = this.textPaint.measureText(text);
                // Centres the text on the average x: vertices at x 0, 60 and 120 average to 60, so
                // a 100 px text starts at 10.
                double centerX = totalX / currentRoute.size();
                double halfTextWidth = textWidth / 2;
                float startX = (float) (centerX - halfTextWidth);
                // Baseline 16 dp below the lowest vertex.
                float startY = (float) maxY + 16 * this.density;
                
                // An outline pass with a stroke twice the font scale, then a white fill pass at
                // the same spot.
                this.textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                this.textPaint.setStrokeWidth(this.textScale * 2.0f);
                this.textPaint.setColor((int) 0x40000000);
                canvas.drawText(text, startX, startY, this.textPaint);
                
                this.textPaint.setStyle(Paint.Style.FILL);
                this.textPaint.setColor((int) 0xFFFFFFFF);
                canvas.drawText(text, startX, startY, this.textPaint);
            }
        }
    }

    /**
     * Draws text horizontally centred on x with its baseline at y: first a translucent black
     * fill-and-stroke halo 3 dp wide, then a fill in textColor. The size is textSize times
     * density, so 10 × 2 = 20 px. It leaves the shared paint in fill style with textColor and this
     * text size, so callers set the style and colour again before stroking.
     */
    public final void drawOutlinedText(Canvas canvas, String text, float x, float y) {
        this.paint.setTextSize(this.textSize * this.density);
        float textWidth = this.paint.measureText(text);
        this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.paint.setStrokeWidth(this.density * 3.0f);
        this.paint.setColor((int) 0x40000000);
        canvas.drawText(text, x - (textWidth / 2), y, this.paint);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(this.textColor);
        canvas.drawText(text, x - (textWidth / 2), y, this.paint);
    }
}
