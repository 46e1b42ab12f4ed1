/*
 * Overlay that draws one marker icon centred on a stored position and reports a short tap on it to
 * the cluster listener as a single marker. The icon bitmap is built once in the constructor and
 * reused by each draw2 call. osmdroid's draw is empty, so drawing depends on draw2 with the
 * MapController. Drawing projects through the controller's MapProjection, while tap hit-testing
 * projects through the osmdroid MapView passed to onTouchEvent. The marker holds user data and an
 * id but no cluster.
 */
package mapping.overlay.osm;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.MotionEvent;

import app.map.core.MapController;
import app.map.core.MapProjection;
import app.map.geo.LatLngBounds;
import app.map.overlay7.OverlayRenderer;
import app.map.overlay7.TileOverlay;
import app.resource.MappingDrawableRes;
import app.cluster.ClusterRenderer;
import app.cluster.ClusterSource;
import app.cluster.SimpleClusterItem;
import app.cluster.render.ClusterMarker;
import com.xaircraft.support.geo.LatLng;
import app.map.view.MapView2;
import app.util.ContextHelper;
import app.geo2.PlanarPoint;

import com.xaircraft.support.geo.LatLng;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Overlay;

/**
 * 地块标记
 */
public final class LandMarkerOverlay extends Overlay implements TileOverlay, OverlayRenderer, ClusterMarker<SimpleClusterItem> {
    public LatLng position;
    public final Paint paint;
    public Bitmap icon;
    public final ContextHelper dpConverter;
    public String markerId;
    public final MapController map;
    /**
     * Output point reused by toPixels on each tap.
     */
    public final Point pixelPoint;
    public long downTime;
    public float downX, downY;

    /*集群数据支持*/
    public ClusterRenderer<SimpleClusterItem> clusterClickListener;
    // 用户数据对象
    public Object userData;


    public LandMarkerOverlay(Context context, MapController map) {
        this.map = map;
        markerId = "";
        position = new LatLng(0.0, 0.0);
        paint = new Paint();
        dpConverter = new ContextHelper(context);

        paint.setAntiAlias(true);
        int sdkVersion = Build.VERSION.SDK_INT;
        // Above API 21 the drawable is rasterised by hand: a bitmap of its intrinsic size is
        // created, wrapped in a Canvas, and the drawable is drawn to fill it. At 21 and below the
        // resource is decoded directly. If getDrawable returns null, icon stays null and draw2
        // draws nothing.
        if (sdkVersion > 21) {
            Drawable drawable = context.getDrawable(MappingDrawableRes.mapping_ic_land_marker);
            if (drawable != null) {
                icon = Bitmap.createBitmap(
                        drawable.getIntrinsicWidth(),
                        drawable.getIntrinsicHeight(),
                        Bitmap.Config.ARGB_4444
                );
                Bitmap bitmap = icon;
                Canvas canvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
            }
        } else {
            icon = BitmapFactory.decodeResource(context.getResources(), MappingDrawableRes.mapping_ic_land_marker);
        }
        // downTime starts at construction, so an UP with no preceding DOWN is timed from then.
        downTime = System.currentTimeMillis();
        Path path = new Path();
        pixelPoint = new Point();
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
        return userData;
    }

    @Override
    public String getId() {
        return markerId;
    }

    @Override
    public boolean isVisible() {
        return isEnabled();
    }

    @Override
    public void setData(Object data) {
        userData = data;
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
    public ClusterSource<SimpleClusterItem> getCluster() {
        // A plain marker has no cluster, so this returns null.
        return null;
    }

    @Override
    public void addToMap(MapView2 mapProvider) {
        map.getOverlayManager().add(this);
    }

    @Override
    public void dispose() {
    }

    @Override
    public void draw(Canvas c, MapView mapView, boolean shadow) {
    }

    @Override
    public void draw2(Canvas canvas, MapController map) {
        MapProjection projection = map.getProjection();
        LatLngBounds bounds = projection.getTileGrid();

        // 缩放层级大于 15 时不显示
        double zoomLevel = map.getZoom();
        // The test is strict: zoom 15.0 still draws, but 15.1 does not.
        if (zoomLevel > 15D) {
            return;
        }

        // 不在地图范围区间
        if (!bounds.contains(position.latitude, position.longitude)) {
            return;
        }
        LatLng latLng = new LatLng(position.latitude, position.longitude);
        PlanarPoint pixelXY = projection.toPoint(latLng);
        paint.setColor(Color.RED);
        Bitmap bitmap = icon;
        if (bitmap != null) {
            // Integer division halves the size, so a 33 px wide icon is offset by 16 px and sits
            // half a pixel off exact centre.
            canvas.drawBitmap(
                    bitmap,
                    (float) (pixelXY.getX() - (bitmap.getWidth() / 2)),
                    (float) (pixelXY.getY() - (bitmap.getHeight() / 2)),
                    paint
            );
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event, MapView mapView) {
        // Same tap test as the cluster bubble, but the movement limit and hit-square half-width
        // come from dpConverter.dpToPx(8F) and dpToPx(16F) instead of fixed pixels. The 150 ms
        // time limit is the same.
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
                boolean isMove = Math.abs(downX - currentX) < dpConverter.dpToPx(8F)
                        && Math.abs(downY - currentY) < dpConverter.dpToPx(8F);
                // 短按并且不移动地图
                if (isLongClick && isMove) {
                    Point screenXY = mapView.getProjection().toPixels(
                            new GeoPoint(position.latitude, position.longitude),
                            pixelPoint
                    );
                    int distance = dpConverter.dpToPx(16F);
                    Rect pixelRect = new Rect(screenXY.x - distance, screenXY.y - distance, screenXY.x + distance, screenXY.y + distance);
                    if (pixelRect.contains((int) event.getX(), (int) event.getY())) {
                        if (null != clusterClickListener) {
                            // renderMarker receives only this overlay, and its result becomes the
                            // consumed flag. Without a listener the event falls to osmdroid's
                            // default handling.
                            return clusterClickListener.renderMarker(this);
                        }
                    }
                }
                break;
            default:
                break;
        }
        // 默认事件处理
        return super.onTouchEvent(event, mapView);
    }
}
