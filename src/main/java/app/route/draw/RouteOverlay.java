/*
 * Draws a route's home marker, its dashed go-home line and its dashed lead-in flight line onto an
 * osmdroid map canvas. Each instance owns one Paint and one Path that both line methods reuse.
 * Each of those methods rewinds the path first and sets style, width and color before drawing, and
 * the dash effect is applied only around drawPath. Arrows and text go through MapDrawer, colors
 * come from MapColors and MapStyle, and the static homeIcon is loaded once at class load.
 */
package app.route.draw;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.common.ResUtils;
import app.geo2.GeoPoint2;
import app.geo.coordinates.ResourceUtils;
import app.style.MapStyle;
import app.uav.resource.DrawableIds;
import app.uav.resource.StringResources;

import com.ralranix.agri.operation.uav.p.component.route.model.Route;
import com.ralranix.agri.operation.uav.p.component.route.model.RouteOption;
import com.ralranix.agri.operation.uav.p.component.route.model.WayPoint;

import androidx.core.content.res.ResourcesCompat;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.Projection;

public final class RouteOverlay {

  public static final Companion Companion = new Companion();

  @NonNull
  public final Paint paint;
  public final float lineWidth;
  /**
   * 16 px on, 8 px off, repeating, offset by 1 px.
   */
  public final DashPathEffect dashEffect;
  @NonNull
  public Path path;

  /**
   * home point 图标
   */
  @Nullable
  public static Drawable homeIcon;
  public static int homeHaloColor;

  public RouteOverlay() {
    this.lineWidth = MapStyle.strokeWidths.lineWidth;
    this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    this.path = new Path();
    this.dashEffect = new DashPathEffect(new float[]{16.0f, 8.0f, 16.0f, 8.0f}, 1.0f);
  }

  /**
   * The label is drawn 22 px below the home point before the icon, so the icon, centred on the
   * point, lies over any overlap.
   */
  public final void drawHome(@NonNull Projection pj, @NonNull Canvas canvas,
      @NonNull GeoPoint2 home) {
    Point point = null;

    Paint paint = this.paint;

    paint.setColor(MapColors.defaultColor);
    paint.setStyle(Paint.Style.FILL);
    point = toPixels(pj, home);
    String label;
    int resId = StringResources.p_uav_map_home;
    // A failed string lookup logs the trace and falls back to a placeholder, so the icon still
    // gets drawn.
    try {
      Resources resources = ResUtils.resources;
      label = resources.getString(resId);
    } catch (Exception e) {
      e.printStackTrace();
      label = "[String Error]";
    }
    MapDrawer.INSTANCE.drawOutlinedText(canvas, point.x, point.y + 22.0f,
        label,
        MapColors.defaultColor, 16.0f);

    Drawable icon = homeIcon;
    if (icon != null) {
      // Integer halving truncates, so an odd-sized icon ends up one pixel narrower or shorter than
      // its intrinsic size.
      icon.setBounds(point.x - icon.getIntrinsicWidth() / 2,
          point.y - icon.getIntrinsicHeight() / 2,
          point.x + icon.getIntrinsicWidth() / 2,
          point.y + icon.getIntrinsicHeight() / 2);

    }

    Drawable homeDrawable = homeIcon;
    if (homeDrawable != null) {
      homeDrawable.draw(canvas);
    }

  }

  public final void drawGoHomeLine(@NonNull Canvas canvas, @NonNull Projection pj,
      @Nullable GeoPoint2 home,
      @NonNull Route<?> route) {
    Point pixel = null;
    if (home == null) {
      return;
    }
    GeoPoint2 origin = home;
    // A home with either coordinate exactly 0.0 counts as unset.
    boolean valid = origin.getLatitude() != 0.0 && origin.getLongitude() != 0.0;

    if (!valid) {
      return;
    }
    if (!((RouteOption) route.getOption()).goHomeEnabled) {
      return;
    }
    // Needs at least two waypoints, which also keeps the later last() call off an empty list.
    if (route.getWayPoints().size() <= 1) {
      return;
    }
    boolean bool = false;
    // gl trails one step behind the loop: it holds the pixel of the previous waypoint of any type.
    Point gl = null;
    Paint paint = this.paint;
    Path path = this.path;
    path.rewind();

    int size = route.getWayPoints().size();
    for (int i = 0; i < size; i++) {
      WayPoint wp = route.getWayPoints().get(i);
      pixel = toPixels(pj, wp);

      if (wp.isRefType(WayPoint.Companion.getREF_TYPE_FLAG_GOHOME())) {
        if (!bool) {
          path.moveTo(pixel.x, pixel.y);
          if (gl != null) {
            path.moveTo(gl.x, gl.y);
          }
          bool = true;
        } else {
          // Later go-home waypoints are joined to the path with straight segments.
          path.lineTo(pixel.x, pixel.y);
        }

        if (wp.isRefType(WayPoint.Companion.getREF_TYPE_GUIDE())) {
          paint.setStyle(Paint.Style.FILL);
          paint.setColor(MapColors.goHomeColor);
          canvas.drawCircle(pixel.x, pixel.y, 8.0f, paint);
        }
        // Arrows run from the previous waypoint to this one, and are drawn only when zoomed in
        // past level 15.
        if (gl != null && pj.getZoomLevel() > 15) {
          paint.setStyle(Paint.Style.STROKE);
          paint.setColor(MapColors.goHomeColor);
          MapDrawer.INSTANCE
              .drawArrow(canvas, gl, pixel, MapColors.goHomeColor, 1.0f);
        }
      }
      gl = pixel;
    }

    WayPoint wp = kotlin.collections.CollectionsKt.last(route.getWayPoints());
    // If the last waypoint is a work flag, a new subpath starts there, so the final leg to home
    // runs from it.
    if (wp.isRefType(WayPoint.Companion.getREF_TYPE_FLAG_WORK())) {
      pixel = toPixels(pj, wp);
      path.moveTo(pixel.x, pixel.y);
    }

    pixel = toPixels(pj, home);
    path.lineTo(pixel.x, pixel.y);

    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(this.lineWidth);
    paint.setColor(MapStyle.colorPalette.goHomeColor);
    // The dash is cleared right after drawing so the shared paint draws solid lines next.
    paint.setPathEffect(this.dashEffect);
    canvas.drawPath(path, paint);
    paint.setPathEffect(null);
  }

  /**
   * Traces home, then each leading avoid, guide, start-flag or go-home-flag waypoint, up to and
   * including the first other waypoint. For [start, guide, work1, work2] the path is home, start,
   * guide, work1. Unlike drawGoHomeLine, a home at 0.0 is not rejected.
   */
  public final void drawFlightLine(@NonNull Canvas canvas, @NonNull Projection pj,
      @Nullable GeoPoint2 home,
      @NonNull Route<?> route) {
    Point pixel = null;
    if (home == null) {
      return;
    }
    if (route.getWayPoints().size() <= 1) {
      return;
    }
    Point origin = pj.toPixels(new GeoPoint(home.getLatitude(), home.getLongitude()), pixel);

    Paint paint = this.paint;
    Path path = this.path;
    path.rewind();
    path.moveTo(origin.x, origin.y);

    int size = route.getWayPoints().size();
    for(int i = 0; i < size; i++){
      WayPoint wp = route.getWayPoints().get(i);
      pixel = toPixels(pj, wp);
      if (wp.isRefType(WayPoint.Companion.getREF_TYPE_AVOID())
          ||
          wp.isRefType(WayPoint.Companion.getREF_TYPE_GUIDE())
          ||
          wp.isRefType(WayPoint.Companion.getREF_TYPE_FLAG_START())
          ||
          wp.isRefType(WayPoint.Companion.getREF_TYPE_FLAG_GOHOME())) {
        path.lineTo(pixel.x, pixel.y);
      } else {
        path.lineTo(pixel.x, pixel.y);
        break;
      }
    }

    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(this.lineWidth);
    paint.setColor(MapStyle.colorPalette.guideColor);
    paint.setPathEffect(this.dashEffect);
    canvas.drawPath(path, paint);
    paint.setPathEffect(null);

    // The second pass walks the same segments, placing one arrow per segment and a dot on each
    // guide point.
    size = route.getWayPoints().size();
    for (int i = 0; i < size; i++) {
      WayPoint wp = route.getWayPoints().get(i);
      pixel = toPixels(pj, wp);
      if (wp.isRefType(WayPoint.Companion.getREF_TYPE_AVOID())
          ||
          wp.isRefType(WayPoint.Companion.getREF_TYPE_GUIDE())
          ||
          wp.isRefType(WayPoint.Companion.getREF_TYPE_FLAG_START())
          ||
          wp.isRefType(WayPoint.Companion.getREF_TYPE_FLAG_GOHOME())) {
        int dx = origin.x - pixel.x;
        int dy = origin.y - pixel.y;
        // Leading segments of 100 px or less get no arrow; the segment to the first other waypoint
        // always reaches drawArrow, which applies its own length check.
        if (Math.sqrt(dx * dx + dy * dy) > 100) {
          MapDrawer.INSTANCE
              .drawArrow(canvas, origin, pixel,
                  MapColors.guideColor, 1.0f);
        }

      } else {
        MapDrawer.INSTANCE
            .drawArrow(canvas, origin, pixel, MapColors.guideColor, 1.0f);
        break;
      }
      if (wp.isRefType(WayPoint.Companion.getREF_TYPE_GUIDE())) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(MapColors.guideColor);
        canvas.drawCircle(pixel.x, pixel.y, 8.0f, paint);
      }

      // origin advances so the next arrow covers the next segment.
      origin = pixel;
    }

  }

  /**
   * Always allocates a new Point.
   */
  @NonNull
  public final Point toPixels(@NonNull Projection pj, @NonNull GeoPoint2 wp) {
    Point pixel = pj.toPixels(
        new GeoPoint(wp.getLatitude(), wp.getLongitude()), null);
    return pixel;
  }

  public static final class Companion {

    private Companion() {
    }
  }

  static {

    homeIcon = ResourcesCompat.getDrawable(ResourceUtils.resources, DrawableIds.p_uav_ic_map_homepoint, null);
    homeHaloColor = 1610678016;

  }
}
