/*
 * Draws map overlay pieces on an Android Canvas, converting GeoPoint2 positions to screen pixels
 * through an osmdroid Projection. The static paint is shared by drawOutlinedText and drawLabel,
 * which reset its text size, style, stroke width and color on each call. drawArrow leaves new
 * bounds and a color filter on the static arrowIcon and does not restore them. Colors, the icon
 * and density are read from resources once, at class load.
 */
package app.route.draw;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.geo2.GeoPoint2;
import app.geo2.PlanarPoint;
import app.geo.coordinates.ResourceUtils;
import app.uav.resource.ColorRes;
import app.uav.resource.DrawableIds;
import app.util.TextUtils2;

import com.vividsolutions.jts.geom.Coordinate;
import com.ralranix.agri.operation.uav.p.component.route.model.Route;
import com.ralranix.agri.operation.uav.p.component.route.model.WayPoint;

import java.util.List;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.Projection;

/**
 * 地图绘画工具
 */
public final class MapDrawer {

  public static final MapDrawer INSTANCE = new MapDrawer();

  public static final Paint paint;

  public static int greenColor;
  public static int yellowColor;
  public static int whiteColor;
  public static int greyColor;

  public static Drawable arrowIcon;

  /**
   * Pixels per density-independent pixel of the current display.
   */
  public static final float density;

  static {
    int colorRes = ColorRes.p_uav_green;
    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    greenColor = ResourceUtils.getColor(colorRes);
    yellowColor = ResourceUtils.getColor(ColorRes.p_uav_yellow);
    ResourceUtils.getColor(ColorRes.p_uav_orange);
    ResourceUtils.getColor(ColorRes.p_uav_blue);
    whiteColor = ResourceUtils.getColor(ColorRes.p_uav_white);
    ResourceUtils.getColor(ColorRes.p_uav_cyan);
    greyColor = ResourceUtils.getColor(ColorRes.p_uav_grey);
    arrowIcon = ResourceUtils.getDrawable(DrawableIds.p_uav_ic_map_arrow);

    new Paint(Paint.ANTI_ALIAS_FLAG);
    density = ResourceUtils.resources.getDisplayMetrics().density;
    new Matrix();
  }

  /**
   * Skips segments shorter than three drawn icon widths: a 40 px icon at scale 1 is drawn 30 px
   * wide, so segments under 90 px get no arrow.
   */
  public final void drawArrow(@NonNull Canvas canvas, @NonNull Point from, @NonNull Point to,
      int color, float scale) {
    float width = arrowIcon.getIntrinsicWidth() * 0.75F * scale;
    float height = arrowIcon.getIntrinsicHeight() * 0.75F * scale;
    float arrowIconPxMapLineLength = width * 3;
    PlanarPoint start = new com.xaircraft.support.geo.Point(from.x, from.y);
    PlanarPoint end = new com.xaircraft.support.geo.Point(to.x, to.y);
    double dx = start.getX() - end.getX();
    double dy = start.getY() - end.getY();
    if (Math.sqrt(dy * dy + dx * dx) < arrowIconPxMapLineLength) {
      return;
    }
    // heading of the segment, converted from radians to degrees
    float degree = (float) (Math.atan2(dx * -1.0 - dy * 0.0, dy * -1.0 + dx * 0.0)
        * 57.29577951308232);
    // The icon is centred on this anchor, which is computed from both endpoints.
    float nx = TextUtils2.midpoint(to.x, from.x, 2, from.x);
    float ny = TextUtils2.midpoint(to.y, from.y, 2, from.y);
    canvas.save();
    // For a segment pointing right (same y, to.x greater than from.x), degree is 90, so the canvas
    // turns 90 degrees about the anchor.
    canvas.rotate(-degree + 180.0F, nx, ny);
    arrowIcon
        .setBounds((int) (nx - width / 2), (int) (ny - height / 2), (int) (nx + width / 2),
            (int) (ny + height / 2));
    // SRC_ATOP paints color only where the icon is opaque, keeping its shape.
    arrowIcon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    arrowIcon.draw(canvas);
    // Undoes the rotation so later drawing on this canvas is unaffected.
    canvas.restore();
  }

  /**
   * Text is centred on pixelX, and its baseline sits textSize below pixelY, so it hangs under the
   * point. The 3 px black outline is drawn first so the colored fill lands on top of it.
   */
  public final void drawOutlinedText(@NonNull Canvas cacheCanvas, float pixelX, float pixelY,
      @NonNull String text, int color, float textSize) {

    paint.setTextSize(textSize);
    float overhang = paint.measureText(text) / 2;
    paint.setStyle(Paint.Style.FILL_AND_STROKE);
    paint.setStrokeWidth(3f);
    paint.setColor(Color.BLACK);
    cacheCanvas.drawText(text, pixelX - overhang, pixelY + textSize, paint);
    paint.setStyle(Paint.Style.FILL);
    paint.setStrokeWidth(0);
    paint.setColor(color);
    cacheCanvas.drawText(text, pixelX - overhang, pixelY + textSize, paint);
  }

  /**
   * pivotX and pivotY are fractions of the intrinsic size placed at the point: a 40×20 drawable
   * with pivot (0.5, 1) gets box (-20, -20, 20, 0), putting its bottom centre on the point.
   */
  public final void drawDrawable(@NonNull Canvas canvas, @NonNull Drawable drawable,
      float pixelX, float pixelY, float pivotX, float pivotY, float degree) {
    int width = drawable.getIntrinsicWidth();
    int height = drawable.getIntrinsicHeight();
    Rect box = new Rect(0, 0, width, height);
    box.offset(-(int) (pivotX * width), -(int) (pivotY * height));
    drawable.setBounds(box);
    if (degree == 0) {
      drawable.setBounds((int) (box.left + pixelX), (int) (box.top + pixelY),
          (int) (box.right + pixelX), (int) (box.bottom + pixelY));
      drawable.draw(canvas);
    } else {
      canvas.save();
      canvas.rotate(-degree, pixelX, pixelY);
      drawable.copyBounds(box);
      drawable.setBounds((int) (box.left + pixelX), (int) (box.top + pixelY),
          (int) (box.right + pixelX), (int) (box.bottom + pixelY));
      drawable.draw(canvas);
      // Puts back the pivot-relative bounds after the rotated draw.
      drawable.setBounds(box);
      canvas.restore();
    }
  }

  /**
   * Skips avoid, guide, start-flag and go-home-flag waypoints and uses the caller's paint rather
   * than the shared one.
   */
  public final void drawWayPoints(@NonNull Canvas canvas, @NonNull Projection pj,
      @NonNull Route<?> route,
      @NonNull Paint paint, int color, int sprayColor) {
    Point pixel = null;

    paint.setStyle(Paint.Style.FILL);
    float r = 5.0f;
    for (WayPoint wp : route.getWayPoints()) {
      if (wp.isRefType(WayPoint.Companion.getREF_TYPE_AVOID())) {
        continue;
      }
      if (wp.isRefType(WayPoint.Companion.getREF_TYPE_GUIDE())
          ||
          wp.isRefType(WayPoint.Companion.getREF_TYPE_FLAG_START())
          ||
          wp.isRefType(WayPoint.Companion.getREF_TYPE_FLAG_GOHOME())) {
        continue;
      }
      pixel = toPixels(pj, wp, null);
      // Spraying waypoints (spray above 0) get sprayColor; all others get color.
      if (wp.getSpray() > 0) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(sprayColor);
        canvas.drawCircle(pixel.x, pixel.y, r, paint);
      } else {
        paint.setColor(color);
        canvas.drawCircle(pixel.x, pixel.y, r, paint);
      }
    }

  }

  /**
   * Draws every point the same way, with no type filtering.
   */
  public final void drawControlPoints(@NonNull Canvas canvas, @NonNull Projection pj,
      @NonNull List<? extends GeoPoint2> controlPoints,
      @NonNull Paint paint, int color) {
    Point pixel = null;

    paint.setStyle(Paint.Style.FILL);
    float r = 5.0f;
    for (GeoPoint2 wp : controlPoints) {
      pixel = toPixels(pj, wp, null);
      paint.setColor(color);
      canvas.drawCircle(pixel.x, pixel.y, r, paint);

    }

  }

  /**
   * Same two-pass drawing as drawOutlinedText, but with a faint translucent outline and a baseline
   * fixed 8 px below pixelY whatever the text size.
   */
  public final void drawLabel(@NonNull Canvas canvas, @NonNull String text, float pixelX,
      float pixelY, int color, float textSize) {
    paint.setTextSize(textSize);
    float w = paint.measureText(text);
    paint.setStyle(Paint.Style.FILL_AND_STROKE);
    paint.setStrokeWidth(3f);
    paint.setColor(0x20000000);
    canvas.drawText(text, pixelX - (w / 2), pixelY + 8, paint);
    paint.setStyle(Paint.Style.FILL);
    paint.setStrokeWidth(0);
    paint.setColor(color);
    canvas.drawText(text, pixelX - (w / 2), pixelY + 8, paint);
  }

  /**
   * Appends the first coordinate again to close the ring; an empty list yields a one-element array
   * holding null.
   */
  @NonNull
  public final Coordinate[] toCoordinates(@NonNull Projection pj,
      @NonNull List<? extends GeoPoint2> latLngs) {
    Coordinate[] coordinates = new Coordinate[latLngs.size() + 1];
    int size = latLngs.size();
    for (int i = 0; i < size; i++) {
      Point point = toPixels(pj, latLngs.get(i), null);
      coordinates[i] = new Coordinate(point.x, point.y);
    }
    coordinates[latLngs.size()] = coordinates[0];
    return coordinates;
  }

  /**
   * Rewinds and refills the given path, or a new one, as a closed polygon; an empty list returns
   * null.
   */
  @Nullable
  public final Path toPath(@NonNull Projection pj, @NonNull List<? extends GeoPoint2> bound,
      @Nullable Path path) {
    int size = bound.size();
    if (size == 0) {
      return null;
    }
    if (path == null) {
      path = new Path();
    }
    Point point = toPixels(pj, bound.get(0), null);
    path.rewind();
    path.moveTo(point.x, point.y);
    for (int i = 1; i < size; i++) {
      point = toPixels(pj, bound.get(i), null);
      path.lineTo(point.x, point.y);
    }
    path.close();
    return path;
  }

  /**
   * All callers in MapDrawer pass null for reuse, so each of those calls gets a fresh Point.
   */
  @NonNull
  public final Point toPixels(@NonNull Projection pj, @NonNull GeoPoint2 wp,
      @Nullable Point reuse) {
    return pj.toPixels(new GeoPoint(wp.getLatitude(), wp.getLongitude()), reuse);
  }

  /**
   * The alpha and RGB parts share no bits, so the XOR acts as an OR: withAlpha(0xFF336699, 0x80)
   * gives 0x80336699. Only alpha's low 8 bits survive the shift.
   */
  public final int withAlpha(int colorInt, int alpha) {
    return (alpha << 24) & ~0x00FFFFFF ^ colorInt & 0x00FFFFFF;
  }
}
