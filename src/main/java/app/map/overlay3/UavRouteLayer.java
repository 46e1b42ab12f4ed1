/*
 * Draws the UAV route view in a fixed order: a tint over the whole canvas, then the home-point
 * targets as circles with names, then each obstacle group as a filled, outlined polygon. Last,
 * when both a UAV position and a home position are set, it draws a line and arrow between them
 * with an icon centred on the home point. The show*, setCenter and setLocked methods only store
 * references and flags, and drawContent reads them each frame; the homePoints and routes lists may
 * be null or empty. All drawing shares one Paint. Each step sets the style, color and width it
 * needs, and the line step puts the width back afterwards.
 */
package app.map.overlay3;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

import app.field.FieldData;
import app.geo2.GeoPoint2;
import app.geo.coordinates.ResourceUtils;
import app.map.overlay.base.BaseOverlay;
import app.route.draw.MapColors;
import app.route.draw.MapDrawer;
import app.uav.resource.DrawableIds;
import map.view.FieldMapView;

import com.ralranix.agri.operation.uav.p.base.model.route.HomePointTarget;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;

public final class UavRouteLayer extends BaseOverlay implements FieldMapView {

    public GeoPoint2 uavPosition;

    public GeoPoint2 homePosition;

    public List<FieldData.ObstacleGroup> routes;

    /**
     * Set by setLocked; when true the UAV-to-home line uses color -65536 instead of
     * MapColors.defaultColor.
     */
    public boolean highlighted;

    /**
     * Passed back to toPath as a reuse buffer for each group and replaced by whatever toPath
     * returns.
     */
    public Path routePath;

    public String layerId = "";

    public final Paint paint = new Paint();

    /**
     * Radius in pixels of each home-point circle, and the downward offset of its name label.
     */
    public final int pointRadius;

    public List<HomePointTarget> homePoints;

    public final Drawable uavIcon;

    /**
     * targetPixel, homePixel and uavPixel are passed as buffers to the projection calls and then
     * replaced with the returned point.
     */
    public Point targetPixel;

    public Point homePixel;

    public Point uavPixel;

    public UavRouteLayer() {
        this.pointRadius = 8;
        this.homePoints = new ArrayList<>();
        Resources resources = ResourceUtils.resources;
        // Loaded once from ResourceUtils.resources; it is the icon drawn centred on the home
        // position.
        this.uavIcon = ResourcesCompat.getDrawable(resources, DrawableIds.p_uav_ic_map_homepoint, null);
        new Path();
        this.targetPixel = new Point();
        this.homePixel = new Point();
        this.uavPixel = new Point();
        paint.setAntiAlias(true);
        this.paint.setStrokeWidth(2.0F);
        this.paint.setStyle(Paint.Style.STROKE);
        MapColors colors = MapColors.INSTANCE;
        this.paint.setColor(MapColors.transparentColor);
    }

    @Override
    public void showHome(GeoPoint2 home) {
        this.homePosition = home;
    }

    @Override
    public void showFields(List<FieldData.ObstacleGroup> fields) {
        this.routes = fields;
    }

    @Override
    public void showHomePoints(List<HomePointTarget> homePoints) {
        this.homePoints = homePoints;
    }

    @Override
    public void setLocked(boolean locked) {
        this.highlighted = locked;
    }

    @Override
    public String getId() {
        return this.layerId;
    }

    @Override
    public void setCenter(GeoPoint2 uav) {
        this.uavPosition = uav;
    }

    @Override
    public void drawContent(Canvas canvas, MapView mapView, Projection projection) {
        // Filled over the whole canvas before anything else, so everything this layer draws
        // afterwards lies on top of the tint.
        canvas.drawColor(1073741824);
        Object routeList = this.homePoints;
        if (routeList != null) {
            if (!((List)routeList).isEmpty()) {
                this.paint.setStyle(Paint.Style.STROKE);
                routeList = this.homePoints;
                int count = ((List)routeList).size();

                for(int i = 0; i < count; ++i) {
                    routeList = this.homePoints;
                    HomePointTarget homePoint = (HomePointTarget)((List)routeList).get(i);
                    MapDrawer drawer = MapDrawer.INSTANCE;
                    this.targetPixel = drawer.toPixels(projection, homePoint, this.targetPixel);
                    this.paint.setColor(MapColors.transparentColor);
                    // The circle's centre is the projected home-point target, with the 8 px
                    // radius.
                    canvas.drawCircle((float)this.targetPixel.x, (float)this.targetPixel.y, (float)this.pointRadius, this.paint);
                    float labelX = (float)this.targetPixel.x;
                    // The label is anchored at the circle's bottom edge, 8 px below the centre,
                    // and drawn with a 16-size outlined text.
                    float labelY = (float)this.targetPixel.y + (float)this.pointRadius;
                    String name = homePoint.getName();
                    drawer.drawOutlinedText(canvas, labelX, labelY, name, MapColors.transparentColor, 16.0F);
                }
            }
        }

        routeList = this.routes;
        if (routeList != null) {
            if (!((List)routeList).isEmpty()) {
                routeList = this.routes;
                int routeCount = ((List)routeList).size();

                for(int index = 0; index < routeCount; ++index) {
                    routeList = this.routes;
                    FieldData.ObstacleGroup route = (FieldData.ObstacleGroup)((List)routeList).get(index);

                    List points = route.points;
                    // Groups with no points are skipped; points itself must not be null.
                    if (!points.isEmpty()) {
                        MapDrawer drawer = MapDrawer.INSTANCE;
                        Path path = drawer.toPath(projection, points, this.routePath);
                        this.routePath = path;
                        int strokeColor = MapColors.strokeWidth;
                        // The fill is the stroke color with alpha 48, and it is drawn before the
                        // outline so the outline stays visible on top.
                        int fillColor = drawer.withAlpha(strokeColor, 48);
                        this.paint.setStyle(Paint.Style.FILL);
                        this.paint.setColor(fillColor);
                        canvas.drawPath(path, this.paint);
                        this.paint.setStyle(Paint.Style.STROKE);
                        this.paint.setColor(strokeColor);
                        canvas.drawPath(path, this.paint);
                    }
                }
            }
        }

        // The line, arrow and icon are drawn only when both the UAV and the home positions are
        // set.
        if (this.uavPosition != null) {
            GeoPoint2 home = this.homePosition;
            if (home != null) {
                this.homePixel = projectToPixels(projection, home, this.homePixel);
                GeoPoint2 uav = this.uavPosition;
                this.uavPixel = projectToPixels(projection, uav, this.uavPixel);
                this.paint.setStyle(Paint.Style.STROKE);
                // The paint is shared, so the width is set back to 2 after the line is drawn
                // and later circles and outlines keep their 2 px width.
                this.paint.setStrokeWidth(3.0F);
                // The color chosen here is also read back for the arrow below.
                if (this.highlighted) {
                    this.paint.setColor(-65536);
                } else {
                    this.paint.setColor(MapColors.defaultColor);
                }

                canvas.drawLine((float)this.uavPixel.x, (float)this.uavPixel.y, (float)this.homePixel.x, (float)this.homePixel.y, this.paint);
                // The width goes back to 2 before the arrow, so the arrow is not drawn with the 3
                // px line width.
                this.paint.setStrokeWidth(2.0F);
                // The arrow takes the UAV pixel and the home pixel in that order, and the paint's
                // current line color, with a scale of 1.
                MapDrawer.INSTANCE.drawArrow(canvas, this.uavPixel, this.homePixel, this.paint.getColor(), 1.0F);
                Drawable uavIcon = this.uavIcon;

                // Icon centered on the home point
                uavIcon.setBounds(
                        this.homePixel.x - this.uavIcon.getIntrinsicWidth() / 2,
                        this.homePixel.y - this.uavIcon.getIntrinsicHeight() / 2,
                        this.homePixel.x + this.uavIcon.getIntrinsicWidth() / 2,
                        this.homePixel.y + this.uavIcon.getIntrinsicHeight() / 2);
                // The bounds use integer half sizes, so a 33 px icon gets 16 px on each side of
                // the home pixel.
                this.uavIcon.draw(canvas);
            }
        }
    }

    @Override
    public void setId(String id) {
        this.layerId = id;
    }
}
