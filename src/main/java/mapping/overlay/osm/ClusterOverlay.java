/*
 * Overlay that draws a cluster bubble, two filled circles with the item count, at a stored
 * position, and turns a short tap on it into a call to the cluster listener. Drawing runs through
 * draw2 with the app's MapController, while osmdroid's own draw is empty, so the bubble depends on
 * whoever calls draw2. addToMap and removeFromMap add this object to and remove it from the
 * controller's overlay manager, and visibility is osmdroid's enabled flag. The position starts at
 * 0,0 until setPosition is called.
 */
package mapping.overlay.osm;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import app.map.core.MapController;
import app.map.overlay7.OverlayRenderer;
import app.map.overlay7.TileOverlay;
import app.cluster.ClusterRenderer;
import app.cluster.ClusterSource;
import app.cluster.SimpleClusterItem;
import app.cluster.render.ClusterMarker;
import com.xaircraft.support.geo.LatLng;
import app.map.view.MapView2;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;
import org.osmdroid.views.overlay.Overlay;

/**
 * 集群区域
 */
public final class ClusterOverlay extends Overlay implements TileOverlay, OverlayRenderer, ClusterMarker<SimpleClusterItem> {
    public LatLng position;
    public final Paint paint;
    public String markerId;
    public final int fillColor;
    public final MapController map;
    /**
     * Reused by onTouchEvent as the output point of toPixels, so a tap does not allocate a new
     * Point.
     */
    public final Point pixelPoint;
    /**
     * Press start time and coordinates recorded on ACTION_DOWN and read on ACTION_UP. downTime
     * starts at construction, so an UP with no recorded DOWN is timed from then.
     */
    public long downTime;
    public float downX;
    public float downY;
    public Object data;  // 用户数据对象
    public ClusterSource<SimpleClusterItem> cluster;
    public ClusterRenderer<SimpleClusterItem> clusterClickListener;

    public ClusterOverlay(MapController map) {
        this.map = map;
        markerId = "";
        fillColor = 0x7A0182FF;
        position = new LatLng(0.0, 0.0);
        paint = new Paint();
        downTime = System.currentTimeMillis();
        pixelPoint = new Point();
    }

    @Override
    public void setCluster(ClusterSource cluster) {
        this.cluster = cluster;
    }

    @Override
    public void removeFromMap(MapView2 mapProvider) {
        map.getOverlayManager().remove(this);
    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    @Override
    public void refresh() {
        map.redraw();
    }

    @Override
    public void setPosition(LatLng position1) {
        this.position = position1;
    }

    @Override
    public void setOnClusterClickListener(ClusterRenderer onClusterClickListener) {
        clusterClickListener = onClusterClickListener;
    }

    @Override
    public Object getData() {
        return data;
    }

    @Override
    public String getId() {
        return markerId;
    }

    @Override
    public boolean isVisible() {
        return isEnabled();
    }

    /**
     * Drawn only on an osmdroid MapView, with the position inside its bounding box. The label is
     * the cluster's item count, or 0 without a cluster.
     */
    @Override
    public void draw2(Canvas canvas, MapController map) {
        View view = map.getView();
        MapView mapView = view instanceof MapView ? (MapView) view : null;
        if (mapView != null) {
            // Returns early when the position is outside the visible bounding box, so an
            // off-screen cluster is not drawn.
            if (!mapView.getBoundingBox().contains(position.latitude, position.longitude)) {
                return;
            }
            Projection projection = mapView.getProjection();
            if (projection != null) {
                // A null reuse point makes toPixels return a new Point on each draw.
                Point screenPoint = projection.toPixels(new GeoPoint(position.latitude, position.longitude), null);
                paint.setAntiAlias(true);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(fillColor);
                ClusterSource<SimpleClusterItem> cluster = this.cluster;
                int size =
                        cluster != null
                                ? cluster.getItems().size()
                                : 0;
                // 绘制外圆
                int radius = 16;
                // The circles have radii 32 and 24 px (16 times 2 and 16 times 1.5) and share one
                // fill. The inner disc is therefore painted twice and looks denser when the fill
                // is translucent.
                canvas.drawCircle(screenPoint.x, screenPoint.y, radius * 2F, paint);
                canvas.drawCircle(screenPoint.x, screenPoint.y, radius * 1.5F, paint);
                // 绘制文本
                paint.setColor(Color.WHITE);
                int textSize = 12;
                paint.setTextSize(textSize * 2F);
                String text = String.valueOf(size);
                float textWidth = paint.measureText(text);
                Paint.FontMetrics fontMetrics = paint.getFontMetrics();
                float height = fontMetrics.descent - fontMetrics.ascent;
                // With text size 24 px and a measured width w, the count starts at x - w/2, which
                // centres it horizontally. The baseline sits a quarter of the ascent-to-descent
                // height below the centre point.
                canvas.drawText(text, screenPoint.x - textWidth / 2, screenPoint.y + (height / 4), paint);
            }
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event, MapView mapView) {
        // A tap counts only when ACTION_UP comes within 150 ms of ACTION_DOWN, the finger moved
        // under 20 px on each axis, and the up point lies in a 52 by 52 px square centred on the
        // projected position. For example, a down at (100,100) and an up at (110,105) after 90 ms
        // passes the first two tests.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                downTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_UP:
                float currentX = event.getX();// 当前坐标位置
                float currentY = event.getY();
                // 按下时间短于 150ms
                boolean isLongClick = System.currentTimeMillis() - downTime < 150;
                // 按下后未明显移动
                boolean isMove = Math.abs(downX - currentX) < 20
                        && Math.abs(downY - currentY) < 20;
                // 短按并且不移动地图
                if (isLongClick && isMove) {
                    GeoPoint geoPoint = new GeoPoint(position.latitude, position.longitude);
                    Point screenXY = mapView.getProjection().toPixels(geoPoint, pixelPoint);
                    int distance = 26;
                    // distance is the half-width, so a marker at (200,300) gives left 174, top
                    // 274, right 226 and bottom 326.
                    Rect pixelRect = new Rect(screenXY.x - distance, screenXY.y - distance, screenXY.x + distance, screenXY.y + distance);
                    if (pixelRect.contains((int) event.getX(), (int) event.getY())) {
                        if (null != clusterClickListener) {
                            // The listener's result is returned as the consumed flag. Without a
                            // listener, or when any test fails, the event falls through to
                            // osmdroid's default handling below.
                            return clusterClickListener.renderCluster(this, cluster);
                        }
                    }
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event, mapView);
    }

    @Override
    public void setData(Object data) {
        this.data = data;
    }

    @Override
    public void setId(String id) {
        markerId = id;
    }

    @Override
    public void setVisible(boolean visible) {
        setEnabled(visible);
    }

    @Override
    public void addToMap(MapView2 mapProvider) {
        map.getOverlayManager().add(this);
    }

    @Override
    public ClusterSource<SimpleClusterItem> getCluster() {
        return cluster;
    }

    @Override
    public void dispose() {
    }

    @Override
    public void draw(Canvas c, MapView osmv, boolean shadow) {
    }

}
