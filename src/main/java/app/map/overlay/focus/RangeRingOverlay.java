/*
 * Draws a focus overlay on the map: a filled disc with a dashed outline of radiusMeters around the
 * center point, any supplied polygons as tinted dashed shapes, and, when enabled, a dashed line
 * with an arrow and a distance label. The ZoomMapView setters only store values in fields. draw2
 * reads those fields each frame and projects them to screen pixels. onTouchEvent sets touchActive,
 * which picks where the line ends: at the map center while a finger is down or moving, and at the
 * edge point otherwise. An optional start-to-end target line comes next, and the crosshair layer
 * is painted last.
 */
package app.map.overlay.focus;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.ColorUtils;

import app.geo2.GeoPoint2;
import app.map.core.MapController;
import app.map.overlay7.OverlayRenderer;
import app.map.measure.CrosshairOverlay;
import app.map.measure.DisplayScreenMetrics;
import app.map.overlay.base.BaseOverlay;
import map.view.ZoomMapView;
import app.route.draw.MapDrawer;
import app.route.draw.RouteOverlay;
import app.uav.resource.DrawableIds;
import app.util.NumberFormats;
import app.util.TextUtils2;

import com.xaircraft.support.geo.LatLng;

import java.util.List;
import java.util.Objects;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;

/**
 * 范围覆盖层
 * 绘制虚线圆形区域
 */
public final class RangeRingOverlay extends BaseOverlay implements ZoomMapView, OverlayRenderer {
  /**
   * Picks line colors in draw2. While touching, -1 gives red and any other value gives yellow.
   * Otherwise 1 and 2 give yellow, and 2 also adds a red segment to the map center. Starts at 1.
   */
  public int arrowMode;
  public final MapController map;
  public Context context;
  public final Paint paint;
  public final RouteOverlay projectionHelper;
  /**
   * Circle center and start of the line; set by moveTo and projected to pixels on every draw2.
   */
  public final LatLng center;
  /**
   * End of the line while no touch is active; set by panBy.
   */
  public final LatLng edge;
  /**
   * Disc radius in meters, converted with metersToPixels at the current zoom each frame; defaults
   * to 20.
   */
  public float radiusMeters;
  public boolean enabled;
  /**
   * True only from an ACTION_DOWN or ACTION_MOVE event until the next other action; draw2 then
   * aims the line at the map center instead of edge.
   */
  public boolean touchActive;
  public final GeoPoint startGeo;
  public final GeoPoint endGeo;
  /**
   * Gate for the target line, which also needs all four coordinates of startGeo and endGeo to be
   * at least 1e-4 away from zero.
   */
  public boolean hasTargets;
  public final CrosshairOverlay rangeLayer;
  /**
   * Printed with one decimal and an m suffix as the line label; draw2 uses it for nothing else.
   */
  public double heading;
  /**
   * Reused for every polygon group and rewound before refilling, so all groups share one Path.
   */
  public final Path pathBuffer;
  public final Drawable arrowIcon;
  public final Drawable targetIcon;
  public final Paint linePaint;
  public final DashPathEffect dashEffect;
  public int lineColor;
  public final Point scratchPoint;
  /**
   * Polygons as lists of vertices. Null or empty means no polygons, and an empty inner list draws
   * nothing.
   */
  public List<List<GeoPoint2>> pathGroups;
  public ZoomMapView.DragListener listener;

  public RangeRingOverlay(MapController map, Context context) {
    super();
    this.map = map;
    this.context = context;
    this.arrowMode = 1;
    this.paint = new Paint();
    this.projectionHelper = new RouteOverlay();
    this.center = new LatLng(0.0D, 0.0D);
    this.edge = new LatLng(0.0D, 0.0D);
    this.radiusMeters = 20.0F;
    this.startGeo = new GeoPoint(0.0D, 0.0D);
    this.endGeo = new GeoPoint(0.0D, 0.0D);
    this.pathBuffer = new Path();
    this.linePaint = new Paint(1);
    // (int)4294967295L is -1, with every ARGB bit set, so the target line defaults to opaque
    // white.
    this.lineColor = (int)4294967295L;
    this.scratchPoint = new Point();
    Drawable icon = ContextCompat.getDrawable(this.context, DrawableIds.p_uav_ic_map_target);
    // Construction fails with NullPointerException if the target drawable cannot be loaded.
    Objects.requireNonNull(icon);
    this.targetIcon = icon;
    this.rangeLayer = new CrosshairOverlay(new DisplayScreenMetrics(map));
    Paint paint = this.paint;
    paint.setAntiAlias(true);
    this.arrowIcon = ResourcesCompat.getDrawable(this.context.getResources(), DrawableIds.p_uav_ic_map_arrow, null);
    // Dash pattern of 8 px on and 4 px off, repeated, with phase 1; shared by the polygon outlines
    // and the center lines.
    this.dashEffect = new DashPathEffect(new float[]{8.0F, 4.0F, 8.0F, 4.0F}, 1.0F);
  }

  @Override
  public void moveTo(double latitude, double longitude) {
    this.center.setLatitude(latitude);
    this.center.setLongitude(longitude);
  }

  @Override
  public void panBy(double latitude, double longitude) {
    this.edge.setLatitude(latitude);
    this.edge.setLongitude(longitude);
  }

  @Override
  public void setDrawingEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  @Override
  public void setZoom(float radiusMeters) {
    this.radiusMeters = radiusMeters;
  }

  @Override
  public void setPolygons(List<List<GeoPoint2>> pathGroups) {
    this.pathGroups = pathGroups;
  }

  @Override
  public boolean isDrawing() {
    return this.enabled;
  }

  @Override
  public void setMode(int arrowMode) {
    this.arrowMode = arrowMode;
  }

  @Override
  public void setHeading(double heading) {
    this.heading = heading;
  }

  @Override
  public void draw2(Canvas canvas, MapController map) {
    View mapView = map.getView();
    if (mapView instanceof MapView) {
      MapView view = (MapView)mapView;
      Projection pj = view.getProjection();
      RouteOverlay helper = this.projectionHelper;
      Point ptCenter = helper.toPixels(pj, this.center);
      // rotateAndScalePoint maps each projected point onto the rotated canvas. The same is done
      // for every point below except the two target line points.
      pj.rotateAndScalePoint(ptCenter.x, ptCenter.y, ptCenter);
      Point ptEdge = this.projectionHelper.toPixels(pj, this.edge);
      pj.rotateAndScalePoint(ptEdge.x, ptEdge.y, ptEdge);
      // Screen position of the map center, used as the line's end while touching.
      Point ptFocus = pj.toPixels(view.getMapCenter(), null);
      pj.rotateAndScalePoint(ptFocus.x, ptFocus.y, ptFocus);
      // The radius is converted at the current zoom, so a 20 m disc grows on screen as the map
      // zooms in.
      float rangePixels = pj.metersToPixels(this.radiusMeters);
      this.paint.setStyle(Paint.Style.FILL);
      this.paint.setColor(268435456);
      this.paint.setPathEffect(null);
      // The disc is filled first, then the same circle is stroked dashed at twice density, so the
      // outline sits on top of the fill.
      canvas.drawCircle((float)ptCenter.x, (float)ptCenter.y, rangePixels, this.paint);
      this.paint.setStyle(Paint.Style.STROKE);
      this.paint.setStrokeWidth(density * 2.0F);
      this.paint.setColor(-65536);
      this.paint.setPathEffect(new DashPathEffect(new float[]{8.0F, 4.0F, 8.0F, 4.0F}, 1.0F));
      canvas.drawCircle((float)ptCenter.x, (float)ptCenter.y, rangePixels, this.paint);
      List<List<GeoPoint2>> groups = this.pathGroups;
      if (groups != null && !groups.isEmpty()) {
        for (List<GeoPoint2> group : groups) {
          int groupSize = group.size();
          Path path;
          // An empty group leaves path null, so neither a fill nor a stroke is drawn for it.
          if (groupSize == 0) {
            path = null;
          } else {
            path = this.pathBuffer;
            GeoPoint2 first = group.get(0);
            Point ptStart = pj.toPixels(new GeoPoint(first.getLatitude(), first.getLongitude()), null);
            pj.rotateAndScalePoint(ptStart.x, ptStart.y, ptStart);
            // rewind clears the previous group's contour while keeping the buffer for reuse.
            path.rewind();
            path.moveTo((float)ptStart.x, (float)ptStart.y);

            for(int i = 1; i < groupSize; ++i) {
              GeoPoint2 vertex = group.get(i);
              Point point = pj.toPixels(new GeoPoint(vertex.getLatitude(), vertex.getLongitude()), null);
              pj.rotateAndScalePoint(point.x, point.y, point);
              path.lineTo((float)point.x, (float)point.y);
            }

            // close joins the last vertex back to the first, so a three-vertex group draws a
            // triangle.
            path.close();
          }

          Paint p = this.paint;
          p.setStyle(Paint.Style.FILL);
          // Alpha 32 gives a translucent red fill; the 1 px dashed red outline follows.
          p.setColor(ColorUtils.setAlphaComponent(-65536, 32));
          if (path != null) {
            canvas.drawPath(path, p);
          }

          p.setStyle(Paint.Style.STROKE);
          p.setStrokeWidth(1.0F);
          p.setPathEffect(this.dashEffect);
          p.setColor(-65536);
          if (path != null) {
            canvas.drawPath(path, p);
          }
        }
      }

      // The line is drawn only when enabled; the non-touch branch below has the same gate.
      if (this.touchActive) {
        if (this.enabled) {
          int lineColor;
          if (this.arrowMode == -1) {
            lineColor = -65536;
          } else {
            lineColor = -256;
          }

          Paint p = this.paint;
          p.setStyle(Paint.Style.FILL);
          // The translucent band is 1.5 m wide in map scale and lies under the thinner dashed line
          // drawn next between the same two points.
          p.setStrokeWidth(pj.metersToPixels(1.5F));
          p.setColor(ColorUtils.setAlphaComponent(lineColor, 64));
          p.setPathEffect(null);
          canvas.drawLine((float)ptCenter.x, (float)ptCenter.y, (float)ptFocus.x, (float)ptFocus.y, p);
          p.setStyle(Paint.Style.STROKE);
          p.setStrokeWidth(density * 1.0F);
          p.setPathEffect(this.dashEffect);
          p.setColor(lineColor);
          canvas.drawLine((float)ptCenter.x, (float)ptCenter.y, (float)ptFocus.x, (float)ptFocus.y, p);
          // The arrow of size 24 sits at the focus end. drawArrow skips it when the two points are
          // under 14 px apart.
          this.drawArrow(canvas, ptCenter, ptFocus, lineColor, 24);
          // The label is placed 10 px below the end point.
          this.drawLabel(canvas, (float)ptFocus.x, (float)(ptFocus.y + 10), NumberFormats.formatOneDecimal(this.heading) + "m");
        }
      } else {
        if (this.enabled) {
          Paint p = this.paint;
          p.setStyle(Paint.Style.STROKE);
          p.setStrokeWidth(density * 1.0F);
          p.setPathEffect(this.dashEffect);
          int mode = this.arrowMode;
          // Any mode other than 1 or 2, including -1, draws red here, whereas the touch branch
          // checks only -1.
          if (mode != 1 && mode != 2) {
            p.setColor(-65536);
          } else {
            p.setColor(-256);
          }

          canvas.drawLine((float)ptCenter.x, (float)ptCenter.y, (float)ptEdge.x, (float)ptEdge.y, p);
          // Reads back the color just set so that the arrow matches the line.
          this.drawArrow(canvas, ptCenter, ptEdge, p.getColor(), 24);
          this.drawLabel(canvas, (float)ptEdge.x, (float)(ptEdge.y + 10), NumberFormats.formatOneDecimal(this.heading) + "m");
          // Mode 2 adds a red segment from the edge point to the map center, without an arrow.
          if (this.arrowMode == 2) {
            p.setColor(-65536);
            canvas.drawLine((float)ptEdge.x, (float)ptEdge.y, (float)ptFocus.x, (float)ptFocus.y, p);
          }
        }
      }

      // 起止点坐标均非零时才绘制连线
      if (this.hasTargets && !(Math.abs(this.startGeo.getLatitude()) < 1.0E-4D) && !(Math.abs(this.startGeo.getLongitude()) < 1.0E-4D) && !(Math.abs(this.endGeo.getLatitude()) < 1.0E-4D) && !(Math.abs(this.endGeo.getLongitude()) < 1.0E-4D)) {
        // Example: a startGeo latitude of 0.00005 fails the test, so both the line and the icon
        // are skipped; the default (0, 0) points always fail it.
        Paint lp = this.linePaint;
        lp.setStrokeWidth(2.0F);
        lp.setPathEffect(null);
        lp.setColor(this.lineColor);
        // The start point fills scratchPoint and the end gets a new Point; neither goes through
        // rotateAndScalePoint.
        Point ptStart = pj.toPixels(this.startGeo, this.scratchPoint);
        Point ptEnd = pj.toPixels(this.endGeo, null);
        canvas.drawLine((float)ptStart.x, (float)ptStart.y, (float)ptEnd.x, (float)ptEnd.y, lp);
        float mapOrientation = view.getMapOrientation();
        // The target icon is placed at the start point, with anchors 0.5 and 1.0 and the current
        // map orientation.
        MapDrawer.INSTANCE.drawDrawable(canvas, this.targetIcon, ptStart.x, ptStart.y, 0.5F, 1.0F, mapOrientation);
      }

      // Drawn last, so the crosshair layer sits above everything else this overlay paints.
      this.rangeLayer.draw(canvas);
    }

  }

  /**
   * Empty; all drawing for this overlay happens in draw2.
   */
  @Override
  public void drawContent(Canvas canvas, MapView mapView, Projection pj) {
  }

  @Override
  public void setDragListener(ZoomMapView.DragListener listener) {
    this.listener = listener;
  }

  /**
   * Returns false without notifying the listener when disabled. ACTION_DOWN (0) and ACTION_MOVE
   * (2) call onDragStart on every such event and set touchActive. ACTION_UP (1) calls onDragEnd.
   * Any other action, such as cancel, clears touchActive without calling onDragEnd. The event then
   * goes to the base class, whose result is returned.
   */
  @Override
  public boolean onTouchEvent(MotionEvent event, MapView mapView) {
    if (!this.enabled) {
      return false;
    }
    boolean touching = false;
    if (event.getAction() == 2 || event.getAction() == 0) {
      ZoomMapView.DragListener dragListener = this.listener;
      if (dragListener != null) {
        dragListener.onDragStart();
      }

      touching = true;
    } else if (event.getAction() == 1) {
      ZoomMapView.DragListener dragListener = this.listener;
      if (dragListener != null) {
        dragListener.onDragEnd();
      }
    }

    this.touchActive = touching;
    return super.onTouchEvent(event, mapView);
  }

  /**
   * Draws arrowIcon, tinted with color, at end and rotated so that its body points back toward
   * start. dx and dy are start minus end, so atan2(-dx, -dy) converted to degrees (57.2958 is
   * 180/π) is the angle of the start-to-end vector from the downward y axis. Example: start (100,
   * 0) and end (100, 100) give dx 0, dy -100, angle 0 and a 180° turn, which flips the icon, laid
   * out below end, to lie above end toward start.
   */
  public final void drawArrow(Canvas canvas, Point start, Point end, int color, int size) {
    com.xaircraft.support.geo.Point p0 = new com.xaircraft.support.geo.Point(start.x, start.y);
    com.xaircraft.support.geo.Point p1 = new com.xaircraft.support.geo.Point(end.x, end.y);
    double dx = p0.getX() - p1.getX();
    double dy = p0.getY() - p1.getY();
    // 两点过近时不画箭头
    if (Math.sqrt(dy * dy + dx * dx) < 14.0F) {
      return;
    }

    // With size 24, half is 12 and halfWidth is 6, so the bounds are 12 px wide, centered on
    // end.x, and 24 px tall from end.y.
    int half = size / 2;
    float x = end.x;
    float y = end.y;
    float angle = (float)(Math.atan2(dx * -1.0 - dy * 0.0, dy * -1.0 + dx * 0.0) * 57.29577951308232);
    // save and restore keep the rotation from affecting later drawing on the canvas.
    canvas.save();
    canvas.rotate(-angle + 180, x, y);
    Drawable icon = this.arrowIcon;
    float halfWidth = half * 0.5F;
    icon.setBounds((int)(x - halfWidth), (int)y, (int)(x + halfWidth), (int)(y + size));
    // SRC_ATOP keeps the icon's shape and paints it with color.
    this.arrowIcon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    this.arrowIcon.draw(canvas);
    canvas.restore();
  }

  /**
   * Draws white outlined text at 12 times density through MapDrawer.
   */
  public final void drawLabel(Canvas canvas, float x, float y, String label) {
    MapDrawer.INSTANCE.drawOutlinedText(canvas, x, y, label, (int)4294967295L, density * 12.0F);
  }

  @Override
  public Context getContext() {
    return this.context;
  }

  @Override
  public void setContext(Context context) {
    this.context = context;
  }
}
