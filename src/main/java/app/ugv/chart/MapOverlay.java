/*
 * Turns route waypoints into screen pixel positions on an osmdroid map through the map's
 * Projection, and loads the home point icon once when the class is first initialized. The static
 * initializer reads the shared ResUtils.resources, so that field must be assigned before any
 * member of this class is first used.
 */
package app.ugv.chart;

import android.content.res.Resources;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

import app.common.ResUtils;
import app.geo2.GeoPoint2;
import app.style.MapStyle;
import app.ugv.R;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.Projection;

public final class MapOverlay {

  public static final class Companion {

    public Companion(DefaultConstructorMarker marker) {
    }
  }

  public static final Companion companion = new Companion(null);
  public static Drawable homePointIcon;

  static {
    // If ResUtils.resources has not been set yet, class initialization fails with Kotlin's
    // uninitialized-property exception and no icon is loaded.
    Resources resources = ResUtils.resources;
    if (resources == null) {
      kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("resources");
      throw null;
    }
    homePointIcon = ResourcesCompat.getDrawable(resources, R.drawable.r_ugv_ic_map_homepoint, null);
  }

  public MapOverlay() {
    MapStyle mapStyle = MapStyle.INSTANCE;
    float strokeWidth = MapStyle.dimens.strokeWidth;
    new Paint(1);
    new Path();
    new DashPathEffect(new float[]{8.0f, 4.0f, 8.0f, 4.0f}, 1.0f);
  }

  /**
   * Copies the waypoint's latitude and longitude into an osmdroid GeoPoint and asks the projection
   * for its pixel position; passing null as the reuse argument means no existing Point is
   * recycled, so each call gets a fresh Point.
   */
  public final Point toScreenPoint(Projection projection, GeoPoint2 wp) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(projection, "pj");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(wp, "wp");
    Point pixels = projection.toPixels(new GeoPoint(wp.getLatitude(), wp.getLongitude()), null);
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(pixels, "pj.toPixels(GeoPoint(wp.…ude, wp.longitude), null)");
    return pixels;
  }
}
