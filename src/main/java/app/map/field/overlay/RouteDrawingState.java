/*
 * Holds the paints, reusable path, dash effect, land drawer and error points that
 * MissionRouteOverlay reuses on every draw pass, plus the task it last drew.
 */
package app.map.field.overlay;

import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;

import app.land.overlay.LandOverlay;
import agri.ugv.route.task.DeviceTask;
import app.geo2.GeoPoint2;
import com.ralranix.agri.operation.ugv.r.mission.map.task.AbstractTaskDrawing;

import java.util.ArrayList;

/**
 * 路线绘制所用的画笔、路径和数据
 */
public final class RouteDrawingState extends AbstractTaskDrawing{

    /**
     * Set by MissionRouteOverlay.draw to the task being drawn; null until a pass gets past the
     * status checks.
     */
    public DeviceTask route;

    /**
     * 面绘制
     */
    public final Paint fillPaint = new Paint();

    /**
     * 线绘制
     */
    public final Paint strokePaint = new Paint();
    /**
     * 可重用路径
     */
    public final Path path = new Path();
    /**
     * 田块的绘制
     */
    public final LandOverlay landDrawer;


    /**
     * 出错误的点的位置，以红色圆圈标出
     */
    public final ArrayList<GeoPoint2> errorCrossPoints = new ArrayList<>();

    /**
     * Dash pattern of 8 units drawn and 4 skipped, repeated, starting at a phase of 1.
     */
    public final DashPathEffect dashEffect = new DashPathEffect(new float[]{8f, 4f, 8f, 4f}, 1f);


    /**
     * Gives both paints anti-aliasing; the stroke width of 1 is replaced by the route width in
     * each draw pass.
     */
    public RouteDrawingState() {
        landDrawer = new LandOverlay();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(1f);
        strokePaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
    }

}
