/*
 * Draws a UAV's fault marker and route on an osmdroid map from the Uav passed to showRange. Each
 * drawContent call reads the task status and position. It takes the exception location from spray
 * data first and spread data second, and draws an error icon there above zoom level 15. Unless the
 * status is one of seven excluded codes, it then renders the status route: a solid stroke for
 * spraying task legs, a thinner dashed stroke for the other legs, then waypoints, control points,
 * the flight line and the go-home line. The home and take-off labels are resolved once, when the
 * class loads.
 */
package app.map.overlay.route;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import app.common.ResUtils;
import app.device.status.UavPosition;
import app.geo2.GeoPoint2;
import app.map.overlay.base.BaseOverlay;
import map.view.RangeMapView;
import app.route.draw.MapDrawer;
import app.route.draw.RouteOverlay;
import app.style.MapStyle;
import app.uav.model.Uav;
import app.uav.resource.DrawableIds;
import app.uav.resource.StringResources;

import com.ralranix.agri.operation.uav.p.base.model.uav.DeviceTaskStatus;
import com.ralranix.agri.operation.uav.p.base.model.uav.SprayExceptionData;
import com.ralranix.agri.operation.uav.p.base.model.uav.SpraySystemData;
import com.ralranix.agri.operation.uav.p.base.model.uav.SpreadSystemData;
import com.ralranix.agri.operation.uav.p.component.route.model.Route;
import com.ralranix.agri.operation.uav.p.component.route.model.RouteOption;
import com.ralranix.agri.operation.uav.p.component.route.model.StandardRoute;
import com.ralranix.agri.operation.uav.p.component.route.model.WayPoint;
import com.ralranix.agri.operation.uav.p.component.route.model.spread.ControlPoint;

import java.util.List;
import java.util.Objects;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;

/**
 * 航点覆盖层
 * 绘制航线和相关覆盖物
 */
public final class WaypointRouteOverlay extends BaseOverlay implements RangeMapView {
  /**
   * Resolved from string resources in the static block; each falls back to [String Error] if the
   * lookup throws.
   */
  public static final String homeLabel;
  public static final String takeOffLabel;

  static {
    String takeOffText = "[String Error]";
    int homeResId = StringResources.p_uav_map_home;
    String homeText;

    // Each lookup has its own try, so a failing home string does not stop the take-off string from
    // loading.
    try {
      Resources resources = ResUtils.resources;
      homeText = resources.getString(homeResId);
    } catch (Exception e) {
      e.printStackTrace();
      homeText = "[String Error]";
    }

    homeLabel = homeText;
    int takeOffResId = StringResources.p_uav_map_takeoff;

    try {
      Resources resources = ResUtils.resources;
      takeOffText = resources.getString(takeOffResId);
    } catch (Exception e) {
      e.printStackTrace();
    }

    takeOffLabel = takeOffText;
  }

  public Context context;
  public final Path routePath;
  public final Drawable targetIcon;
  public final Drawable errorIcon;
  public final Paint routePaint;
  public final DashPathEffect dashEffect;
  /**
   * Replaced with a new GeoPoint on each reported exception. Without one it keeps its old value,
   * but hasError is false, so it is not drawn.
   */
  public GeoPoint exceptionPoint;
  /**
   * Reset to false at the start of every drawContent that has a Uav.
   */
  public boolean hasError;
  public final GeoPoint originGeo;
  public final GeoPoint spareGeo;
  public final GeoPoint positionGeo;
  /**
   * Reused pixel buffer for the error icon position.
   */
  public final Point pixelPoint;
  public final Point pixelPoint2;
  public final Point pixelPoint3;
  public final Point pixelPoint4;
  public final Point pixelPoint5;
  public Uav uav;
  /**
   * Refreshed from the task status on each drawContent that passes the status checks; a status
   * with no route sets it to null.
   */
  public Route<?> route;
  public int color;
  public final Paint strokePaint;

  @Override
  public void setContext(Context context) {
    this.context = context;
  }

  @Override
  public Context getContext() {
    return this.context;
  }

  public WaypointRouteOverlay(Context context) {
    super();
    this.context = context;
    this.routePath = new Path();
    this.targetIcon = ContextCompat.getDrawable(this.context, DrawableIds.p_uav_ic_map_target);
    // Construction fails with NullPointerException if either icon cannot be loaded.
    Objects.requireNonNull(this.targetIcon);
    this.errorIcon = ContextCompat.getDrawable(this.context, DrawableIds.p_uav_ic_map_error);
    Objects.requireNonNull(this.errorIcon);
    this.routePaint = new Paint(1);
    this.dashEffect = new DashPathEffect(new float[]{8.0F, 4.0F, 8.0F, 4.0F}, 1.0F);
    this.exceptionPoint = new GeoPoint(0.0D, 0.0D);
    this.originGeo = new GeoPoint(0.0D, 0.0D);
    this.spareGeo = new GeoPoint(0.0D, 0.0D);
    this.positionGeo = new GeoPoint(0.0D, 0.0D);
    this.pixelPoint = new Point();
    this.pixelPoint2 = new Point();
    this.pixelPoint3 = new Point();
    this.pixelPoint4 = new Point();
    this.pixelPoint5 = new Point();
    // (int)4294967295L is -1, with all ARGB bits set.
    this.color = (int)4294967295L;
    this.strokePaint = new Paint();
  }

  @Override
  public void showRange(Uav uav) {
    this.uav = uav;
  }

  /**
   * Every call recomputes position and exception state from uav, so only exceptionPoint and route
   * carry over between frames.
   */
  @Override
  public void drawContent(Canvas canvas, MapView mapView, Projection pj) {
    Uav currentUav = this.uav;
    if(currentUav != null) {
      DeviceTaskStatus status = currentUav.getDeviceTaskStatus();
      UavPosition position = currentUav.getFlightMode();
      this.positionGeo.setLatitude(position.latitude);
      this.positionGeo.setLongitude(position.longitude);
      this.originGeo.setLatitude(position.homeLatitude);
      this.originGeo.setLongitude(position.homeLongitude);
      this.hasError = false;
      SpraySystemData sprayData = currentUav.sprayData;
      SpreadSystemData spreadData = currentUav.spreadData;
      // 异常坐标以 1e-7 度为单位
      if(sprayData.hasException()) {
        // Example: a raw latitude of 301234567 times 1e-7 gives 30.1234567 degrees.
        SprayExceptionData exception = sprayData.getException();
        this.hasError = true;
        double latitude = exception.getLatitude();
        double longitude = exception.getLongitude();
        this.exceptionPoint = new GeoPoint(latitude * 1e-07, longitude * 1e-07);
      } else if(spreadData.hasException()) {
        SpreadSystemData.Exception exception = spreadData.getException();
        this.hasError = true;
        double latitude = exception.getLatitude();
        double longitude = exception.getLongitude();
        this.exceptionPoint = new GeoPoint(latitude * 1e-07, longitude * 1e-07);
      }

      int zoomLevel = mapView.getZoomLevel();
      // The error icon appears only above zoom level 15; at 15 or below it stays hidden even when
      // hasError is true.
      if(this.hasError && zoomLevel > 15) {
        Paint paint = this.strokePaint;
        paint.setStrokeWidth(4.0F);
        paint.setColor(-65536);
        pj.toPixels(this.exceptionPoint, this.pixelPoint);
        Point point = this.pixelPoint;
        float mapOrientation = mapView.getMapOrientation();
        MapDrawer.INSTANCE.drawDrawable(canvas, this.errorIcon, point.x, point.y, 0.5F, 1.0F, mapOrientation);
      }

      // 以下任务状态不绘制航线
      if(status.getStatus() == 5) {
        return;
      }

      if(status.getStatus() == 3) {
        return;
      }

      if(status.getStatus() == 6) {
        return;
      }

      if(status.getStatus() == 11) {
        return;
      }

      if(status.getStatus() == 12) {
        return;
      }

      if(status.getStatus() == 13) {
        return;
      }

      if(status.getStatus() == 14) {
        return;
      }

      // Any status that passes the checks replaces route, even with null, which skips all route
      // drawing below.
      Route newRoute = status.getRoute();
      this.uav = currentUav;
      this.route = newRoute;
      if(newRoute != null) {
        RouteOption option = (RouteOption)newRoute.getOption();
        if(option instanceof StandardRoute.Option) {
          double sprayWidth = ((StandardRoute.Option)option).sprayWidth;
        }
      }

      Route<?> route = this.route;
      if(route != null) {
        // An empty waypoint list skips both strokes, yet waypoints, control points and the flight
        // and go-home lines are still drawn.
        if(!route.getWayPoints().isEmpty()) {
          int pointCnt = route.getWayPoints().size();
          Paint paint = this.routePaint;
          int routeColor = MapStyle.colors.routeColor;
          Path fullPath = this.routePath;
          fullPath.rewind();
          boolean first = false;

          // 实线：喷洒作业段
          for(int i = 0; i < pointCnt; ++i) {
            WayPoint wp = (WayPoint)route.getWayPoints().get(i);
            Point pt = new RouteOverlay().toPixels(pj, wp);
            // The first waypoint only starts the path. A later waypoint draws a solid leg from its
            // predecessor when its spray is above 0 and it has the task reference type; otherwise
            // the pen just moves. Example: A (spray 0), B (spray 1, task) and C (spray 0) give a
            // solid A-B leg and no B-C leg.
            if(!first) {
              first = true;
              fullPath.moveTo(pt.x, pt.y);
            } else if(wp.getSpray() > 0 && wp.isRefType(WayPoint.Companion.getREF_TYPE_TASK())) {
              fullPath.lineTo(pt.x, pt.y);
            } else {
              fullPath.moveTo(pt.x, pt.y);
            }
          }

          // The paint keeps this style and color into the dashed pass and the waypoint drawing
          // below.
          paint.setStyle(Paint.Style.STROKE);
          paint.setStrokeWidth(MapStyle.dimens.routeStrokeWidth);
          paint.setColor(routeColor);
          canvas.drawPath(fullPath, paint);
          // Rewinding lets routePath be reused for the dashed pass.
          fullPath.rewind();

          // 虚线：非喷洒段
          boolean firstDash = false;

          for(int i = 0; i < pointCnt; ++i) {
            WayPoint wp = (WayPoint)route.getWayPoints().get(i);
            Point pt = new RouteOverlay().toPixels(pj, wp);
            // This is the exact opposite of the solid-pass test, so no segment is drawn both solid
            // and dashed. The first waypoint only starts the path.
            if(wp.getSpray() <= 0 || !wp.isRefType(WayPoint.Companion.getREF_TYPE_TASK())) {
              // Continuing the example, A and B only move the pen, and C draws a dashed B-C leg.
              if(i == 0) {
                firstDash = true;
                fullPath.moveTo(pt.x, pt.y);
              } else {
                fullPath.lineTo(pt.x, pt.y);
              }
            } else {
              fullPath.moveTo(pt.x, pt.y);
            }
          }

          // Dashed legs are drawn at half the solid route width.
          paint.setStrokeWidth(MapStyle.dimens.routeStrokeWidth / 2);
          paint.setPathEffect(this.dashEffect);
          canvas.drawPath(fullPath, paint);
          // Clearing the dash effect stops the shared routePaint from drawing the waypoints and
          // control points dashed.
          paint.setPathEffect(null);
        }

        MapDrawer mapDrawer = MapDrawer.INSTANCE;
        mapDrawer.drawWayPoints(canvas, pj, route, this.routePaint, MapDrawer.yellowColor, MapDrawer.greenColor);
        List<ControlPoint> contortPoints = ((RouteOption)route.getOption()).spread.contortPoints;
        // Control points are drawn only when the list is non-empty and the spread distance is not
        // exactly 0.0.
        if(!contortPoints.isEmpty() && ((RouteOption)route.getOption()).spread.distance != 0.0) {
          mapDrawer.drawControlPoints(canvas, pj, contortPoints, this.routePaint, MapDrawer.greyColor);
        }

        // The flight line is drawn from the route's take-off point.
        new RouteOverlay().drawFlightLine(canvas, pj, route.getTakeOffPoint(), route);
        GeoPoint2 takeOffPoint = route.getTakeOffPoint();
        GeoPoint2 homePoint;
        // A goHome index above 0 selects the configured home point; 0 or below falls back to the
        // take-off point.
        if(((RouteOption)route.getOption()).goHome.index > 0) {
          homePoint = ((RouteOption)route.getOption()).goHome.homePoint;
        } else {
          homePoint = takeOffPoint;
        }

        (new RouteOverlay()).drawGoHomeLine(canvas, pj, homePoint, route);
      }
    }

  }
}
