/*
 * Draws land plots for tap selection and reports taps on them. draw hands every plot that has a
 * LandBean to LandOverlayDrawer, marking it selected when its code is in selectedIds. It does so
 * only while enabled and zoomed in past level 15. onTouchEvent recognises a short tap, rebuilds
 * each plot's first boundary as a screen Path and reports the first plot hit to the
 * LandClickListener. Selection changes only through select and deselect, whose behaviour depends
 * on singleSelect.
 */
package app.map.overlay4;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Point;
import android.view.MotionEvent;

import com.ralranix.cloud.agri.model.LandBean;

import java.util.ArrayList;
import java.util.List;

import app.land.model.LandDraft;
import app.map.core.MapController;
import app.map.geometry.LandOverlayDrawer;
import app.map.overlay5.BaseOverlay;
import app.util.ContextHelper;
import kotlin.jvm.internal.Intrinsics;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;

/**
 * 地块多选绘制
 */
public final class LandSelectOverlay extends BaseOverlay {

    /**
     * Plot codes currently selected, matched against LandDraft.code in draw; select keeps it free
     * of duplicates, and with singleSelect on it holds at most one entry.
     */
    public final ArrayList<String> selectedIds = new ArrayList<>();
    public final ContextHelper helper;
    public final LandOverlayDrawer renderer;
    public boolean singleSelect = true;
    /**
     * Time and position of the last ACTION_DOWN, compared on ACTION_UP to tell a tap from a drag.
     */
    public long downTime = System.currentTimeMillis();
    public float downX;
    public float downY;
    /**
     * Scratch Path and Point reused across hit tests so a tap allocates no Path per plot.
     */
    public final Path path = new Path();
    public final Point point = new Point();
    public List<LandDraft> lands;

    public LandClickListener listener;

    public LandSelectOverlay(MapController map) {
        super(map);
        final Context context = map.getView().getContext();
        Intrinsics.checkNotNullExpressionValue(context, "map.getView().context");
        helper = new ContextHelper(context);
        final Context context1 = map.getView().getContext();
        Intrinsics.checkNotNullExpressionValue(context1, "map.getView().context");
        renderer = new LandOverlayDrawer(context1);
    }

    @Override
    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
        if (!isEnabled()) {
            return;
        }
        if (shadow) {
            return;
        }
        if (canvas == null || mapView == null) {
            return;
        }
        double zoomLevel = mapView.getZoomLevelDouble();
        // The zoom cutoff is exclusive: at exactly 15.0 or below no plot is drawn.
        if (zoomLevel <= 15.0) {
            return;
        }
        List<LandDraft> lands = this.lands;
        if (lands == null) {
            return;
        }
        if (lands == null) {
            return;
        }
        if (lands.isEmpty()) {
            return;
        }
        for (final LandDraft land : lands) {
            final LandBean bean = land.bean;
            if (bean != null) {
                boolean isSelected = selectedIds.contains(land.code);
                renderer.drawLand(canvas, mapView, bean, isSelected);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event, MapView mapView) {
        Intrinsics.checkNotNullParameter(event, "event");
        Intrinsics.checkNotNullParameter(mapView, "mapView");
        final int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            downTime = System.currentTimeMillis();
            downX = event.getX();
            downY = event.getY();
        } else if (action == MotionEvent.ACTION_UP) {
            final float x = event.getX();
            final float y = event.getY();
            // A tap must end within 300 ms and move less than 8 dp on each axis. If 8 dp converts
            // to 16 px, down at (100, 100) and up at (110, 105) after 200 ms counts, while a 20 px
            // horizontal move does not.
            if (System.currentTimeMillis() - downTime < 300) {
                final float dx = Math.abs(x - downX);
                final float dy = Math.abs(y - downY);
                final float touchSlop = helper.dpToPx(8f);
                if (dx < touchSlop && dy < touchSlop) {
                    final List<LandDraft> lands = this.lands;
                    if (lands == null) {
                        return super.onTouchEvent(event, mapView);
                    }
                    if (lands.isEmpty()) {
                        return super.onTouchEvent(event, mapView);
                    }
                    for (final LandDraft land : lands) {
                        final LandBean bean = land.bean;
                        if (bean == null) {
                            continue;
                        }
                        // Only the first bound of each plot is hit-tested; plots without a bean or
                        // without bounds are skipped.
                        final List<LandBean.BoundBean> boundBeans = bean.getBounds();
                        if (boundBeans.isEmpty()) {
                            continue;
                        }
                        final List<LandBean.PointBean> points = boundBeans.get(0).getPoints();
                        final Projection projection = mapView.getProjection();
                        Intrinsics.checkNotNullExpressionValue(projection, "mapView.projection");
                        Path path = null;
                        final int count = points.size();
                        if (count > 0) {
                            path = this.path;
                            LandBean.PointBean start = points.get(0);
                            // The first vertex writes into the point field; later vertices pass
                            // null, so the projection allocates a new Point for each.
                            Point point = projection.toPixels(new GeoPoint(start.getLat(), start.getLng()), this.point);
                            path.rewind();
                            path.moveTo(point.x, point.y);
                            for (int position = 1; position < count; position++) {
                                start = points.get(position);
                                point = projection.toPixels(new GeoPoint(start.getLat(), start.getLng()), null);
                                path.lineTo(point.x, point.y);
                            }
                            // The ring is always closed, so even a two-point boundary is tested as
                            // a closed shape; with no points, path stays null and is handed to
                            // hitTestPath as null.
                            path.close();
                        }
                        // Plots are tested in list order and the first hit wins; the loop stops
                        // there even when no listener is set.
                        if (hitTestPath(path, event)) {
                            final LandClickListener listener = this.listener;
                            if (listener != null) {
                                listener.onLandClick(land);
                            }
                            break;
                        }
                    }
                }
            }
        }
        // Every event is passed on to BaseOverlay, tap or not, and its result is returned, so a
        // plot tap is reported without changing what the map receives.
        return super.onTouchEvent(event, mapView);
    }

    /**
     * 选择地块
     *
     * @param uid 地块id
     */
    public final void select(final String uid) {
        Intrinsics.checkNotNullParameter(uid, "uid");
        // In single-select mode the new id replaces any previous selection; otherwise ids
        // accumulate and a repeated id is not added twice.
        if (singleSelect) {
            selectedIds.clear();
        }
        if (!selectedIds.contains(uid)) {
            selectedIds.add(uid);
        }
    }

    /**
     * 取消选择地块
     *
     * @param guid 地块id
     */
    public final void deselect(final String guid) {
        Intrinsics.checkNotNullParameter(guid, "guid");
        // In single-select mode the list is cleared afterwards, so deselecting any id, even one
        // that was not selected, empties the selection.
        if (selectedIds.contains(guid)) {
            selectedIds.remove(guid);
        }
        if (singleSelect) {
            selectedIds.clear();
        }
    }

    /**
     * 地块点击监听
     */
    public interface LandClickListener {

        /**
         * 地块点击
         *
         * @param land 地块
         */
        void onLandClick(LandDraft land);
    }

}
