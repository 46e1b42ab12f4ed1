/*
 * Route overlay that only prepares paint state. The constructor sets up a 3 px anti-aliased stroke
 * paint, an anti-aliased fill paint for labels and a LabelledPolygonPainter marked visible. Its
 * draw method leaves the canvas unchanged.
 */
package app.map.overlay.route;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.core.content.res.ResourcesCompat;

import app.geo.coordinates.ResourceUtils;
import app.route.draw.MapDrawer;
import app.uav.resource.DrawableIds;

import com.ralranix.agri.operation.uav.p.base.map.osmdroid.overlay.route.RouteDrawing;

import java.util.ArrayList;

import org.osmdroid.views.MapView;

public final class RouteArrowOverlay extends RouteDrawing {
  /**
   * Created in the constructor with visible set to true; this class reads nothing else from it.
   */
  public final LabelledPolygonPainter options;
  // 标签画笔
  public final Paint labelPaint = new Paint();
  // 线路画笔
  public final Paint strokePaint = new Paint();
  /**
   * Stroke width in pixels, given to strokePaint during construction.
   */
  public final float strokeWidth = 3f;

  public RouteArrowOverlay() {
    final Path mDashStrokePath = new Path();

    final MapDrawer mapDrawer = MapDrawer.INSTANCE;
    final int dirLineColor = MapDrawer.yellowColor;

    new ArrayList<>();
    new ArrayList<>();
    new RectF();
    options = new LabelledPolygonPainter();
    // 初始化画笔
    strokePaint.setStyle(Paint.Style.STROKE);
    strokePaint.setStrokeWidth(strokeWidth);
    strokePaint.setAntiAlias(true);

    labelPaint.setStyle(Paint.Style.FILL);
    labelPaint.setAntiAlias(true);
    // The text size is in raw pixels, not scaled by density.
    labelPaint.setTextSize(14f);

    options.visible = true;
    final Resources resources = ResourceUtils.resources;
    ResourcesCompat.getDrawable(resources, DrawableIds.p_uav_ic_map_arrow, null);
  }

  @Override
  public void draw(Canvas canvas, MapView mapView) {
  }
}
