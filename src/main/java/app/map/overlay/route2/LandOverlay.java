/*
 * Draws contract lands on an osmdroid map and turns short taps on them into click callbacks.
 * setLandData stores the list and redraws. draw fills each land's outline with a colour chosen
 * from its rounded completion percentage and strokes it according to its selection flag. At zoom
 * 18 and above it adds a label, and it draws the land's barriers on top. Selection flags are kept
 * per guid in fieldStateStore through setLandState. onTouchEvent records the touch-down; on
 * touch-up it rebuilds each outline with toPath and reports the first land hit through
 * onLandClick.
 */
package app.map.overlay.route2;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.view.MotionEvent;

import app.map.core.MapController;
import app.record.keyflag.KeyFlagStore;
import app.record.keyflag.KeyFlagStoreImpl;
import app.resources3.ColorIds;
import app.style.MapStyle;

import com.ralranix.agri.operation.record.api.model.DayWorkContractFieldBean.Land;
import com.ralranix.agri.operation.record.ui.map.overlay.LandInfoDrawAction;
import com.xaircraft.support.geo.LatLng;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.EmptyList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;

import app.unit.AreaUnit;
import app.unit.AreaUnits;
import app.geo2.GeoPoint2;

public final class LandOverlay extends BaseMapOverlay {
    /**
     * Position of the last touch-down, compared on touch-up to tell a tap from a drag.
     */
    public float downX;
    public float downY;
    /**
     * Selection flag per land guid. draw uses it to pick the outline stroke, the label text colour
     * and the barrier fill.
     */
    public final KeyFlagStore fieldStateStore = new KeyFlagStoreImpl();
    /**
     * Starts empty, so draw and onTouchEvent do nothing until setLandData is called.
     */
    public List<? extends Land> lands = (List) EmptyList.INSTANCE;
    /**
     * Formats each land's area for its label.
     */
    public final AreaUnit mapStyle = AreaUnits.getDefault();
    /**
     * One Paint serves every fill, stroke and label. Each step sets style, colour and width before
     * drawing, so a new drawing step must set all three itself.
     */
    public final Paint paint = new Paint();
    /**
     * Reused by toPath for every outline. Each call rewinds it, so a returned path stays valid
     * only until the next toPath call.
     */
    public final Path path = new Path();
    /**
     * Receives the tapped land; while null, hits are found but not reported.
     */
    public Function1<? super Land, Unit> onLandClick;
    /**
     * Outline colour and width of selected lands only; unselected lands use the MapStyle values.
     */
    public int strokeColor = (int) 4278255360L;
    public float strokeWidth = 2.0f;
    public long downTime;

    @Override
    public void refresh() {
        map.redraw();
        mapView.redraw();
    }

    /**
     * Projects each point to screen pixels and joins them into a closed polygon in the shared
     * path. An empty list gives null, which callers test before drawing. Example: corners
     * projected to (10,10), (50,10) and (30,40) give moveTo(10,10), two lineTo calls, then a
     * closing edge back to (10,10).
     */
    public final Path toPath(List<? extends LatLng> list, Projection projection) {
        int size = list.size();
        if (size <= 0) {
            return null;
        }
        LatLng latLng = list.get(0);
        Point pixels = projection.toPixels(new GeoPoint(latLng.getLatitude(), latLng.getLongitude()), null);
        Path path2 = this.path;
        // Clears the previous outline while keeping the same Path object for reuse.
        path2.rewind();
        path2.moveTo(pixels.x, pixels.y);
        for (int i = 1; i < size; i++) {
            LatLng latLng3 = list.get(i);
            Point pixels2 = projection.toPixels(new GeoPoint(latLng3.getLatitude(), latLng3.getLongitude()), null);
            path2.lineTo(pixels2.x, pixels2.y);
        }
        path2.close();
        return path2;
    }

    @Override
    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
        if (canvas != null && mapView != null) {
            Projection projection = mapView.getProjection();
            if (lands.isEmpty()) {
                return;
            }
            // Lands are drawn in list order, so a later land paints over an earlier one where they
            // overlap.
            for (Land land : lands) {
                KeyFlagStore store = this.fieldStateStore;
                String guid = land.getGuid();
                Intrinsics.checkNotNullExpressionValue(guid, "field.guid");
                boolean selected = store.getFlag(guid);
                Projection pj = mapView.getProjection();
                List<Land.BoundBean> bound = land.getBound();
                // Lands without outline points skip the fill, stroke and label, but still get
                // their barriers below.
                if (!bound.isEmpty()) {
                    Intrinsics.checkNotNullExpressionValue(bound, "bounds");
                    int capacity = kotlin.collections.CollectionsKt.collectionSizeOrDefault(bound, 10);
                    ArrayList<LatLng> outline = new ArrayList<>(capacity);
                    for (Land.BoundBean bean : bound) {
                        LatLng latLng = new LatLng();
                        Intrinsics.checkNotNullExpressionValue(bean, "it");
                        latLng.setLatitude(bean.getLat());
                        latLng.setLongitude(bean.getLng());
                        outline.add(latLng);
                    }
                    Intrinsics.checkNotNullParameter(outline, "partialPolyLine");
                    // centre of the outline's bounding box, longitude wrapped into [-180, 180]
                    double maxLat = -1.7976931348623157E308;
                    double minLat = Double.MAX_VALUE;
                    double maxLng = -1.7976931348623157E308;
                    double minLng = Double.MAX_VALUE;
                    for (GeoPoint2 coordinate : outline) {
                        double latitude = coordinate.getLatitude();
                        double longitude = coordinate.getLongitude();
                        minLat = Math.min(minLat, latitude);
                        minLng = Math.min(minLng, longitude);
                        maxLat = Math.max(maxLat, latitude);
                        maxLng = Math.max(maxLng, longitude);
                    }
                    // The centre is the midpoint of the bounding box, not the polygon's centroid,
                    // so for an L-shaped land it can fall outside the land. Example: lat
                    // 30.0..30.2 and lng 120.0..120.4 give the centre (30.1, 120.2).
                    double centerLat = (maxLat + minLat) / 2.0;
                    double centerLng = (maxLng + minLng) / 2.0;
                    if (maxLng < minLng) {
                        centerLng += 180.0;
                    }
                    // Whole turns bring the longitude into [-180, 180]; for example, 190 becomes
                    // -170. The clamp that follows only guards the bounds.
                    for (; centerLng < -180; centerLng += 360.0) {}
                    for (; centerLng > 180; centerLng -= 360.0) {}
                    double clampedLng = Math.min(Math.max(centerLng, -180.0), 180.0);
                    GeoPoint2 center = new LatLng(centerLat, clampedLng);
                    Intrinsics.checkNotNullExpressionValue(pj, "pj");
                    Path landPath = toPath(outline, pj);
                    Double scale = land.getScale();
                    Intrinsics.checkNotNullExpressionValue(scale, "field.scale");
                    // The scale is rounded to a whole percent for the fill colour. A null scale
                    // already fails the check above.
                    int percent = kotlin.math.MathKt.roundToInt(scale);
                    if (landPath != null) {
                        Paint paint = this.paint;
                        paint.setPathEffect(null);
                        paint.setStyle(Paint.Style.FILL);
                        // Percent 60 or less picks the very-low colour, 61 to 79 the low colour,
                        // and 80 or more the normal colour. For example, 59.6 rounds to 60 and is
                        // very low, while 72.4 is low. The mask keeps only the RGB bits and the
                        // XOR sets alpha to 0x80, so the fill is half transparent whatever alpha
                        // the resource has.
                        paint.setColor((61 > percent || 79 < percent
                                ? percent <= 60
                                ? this.dimens.getColor(ColorIds.operation_record_contract_fill_finish_percent_very_low)
                                : this.dimens.getColor(ColorIds.operation_record_contract_fill_finish_percent_normal)
                                : this.dimens.getColor(ColorIds.operation_record_contract_fill_finish_percent_low)) & 0xffffff
                                ^ 0x80000000);
                        // The fill is drawn first, then the stroke on the same path, so the border
                        // stays above the fill.
                        canvas.drawPath(landPath, paint);
                        paint.setStyle(Paint.Style.STROKE);
                        if (selected) {
                            paint.setStrokeWidth(strokeWidth);
                            paint.setColor(strokeColor);
                        } else {
                            MapStyle style = MapStyle.INSTANCE;
                            paint.setStrokeWidth(MapStyle.sizes.fieldStrokeWidth);
                            paint.setColor(MapStyle.colors.fieldStrokeColor);
                        }
                        canvas.drawPath(landPath, paint);
                    }
                    // Labels appear only at zoom 18 or more, and only for outlines with at least
                    // three points.
                    if (!(pj.getZoomLevel() < 18)) {
                        List<Land.BoundBean> bound1 = land.getBound();
                        if (!bound1.isEmpty() && bound1.size() >= 3) {
                            double latitude = center.getLatitude();
                            double longitude = center.getLongitude();
                            Point point = pj.toPixels(new GeoPoint(latitude, longitude), null);
                            Paint paint = this.paint;
                            String id = land.getId();
                            String name = land.getName();
                            if (name == null) {
                                name = "";
                            }
                            Double scale1 = land.getScale();
                            Intrinsics.checkNotNullExpressionValue(scale1, "land.scale");
                            int labelPercent = kotlin.math.MathKt.roundToInt(scale1);
                            Double areaSize = land.getAreaSize();
                            double area = areaSize != null ? areaSize.doubleValue() : 0.0;
                            String areaText = mapStyle.format(area);
                            MapStyle style = MapStyle.INSTANCE;
                            MapStyle.Dimens sizes = MapStyle.sizes;
                            paint.setStrokeWidth(sizes.textStrokeWidth);
                            paint.setTextSize(sizes.textSize);
                            paint.setPathEffect(null);
                            // The id's width and the line height are measured at the label text
                            // size and passed to the draw action.
                            float measureText = paint.measureText(id.toString());
                            float textHeight = paint.descent() - paint.ascent();
                            // The action captures the canvas, the texts and the shared paint.
                            // Invoking it twice lets the style and colour set before each call
                            // decide that pass.
                            Function0<Unit> drawAction = new LandInfoDrawAction(canvas, id, point,
                                    measureText, textHeight, paint, name, areaText, labelPercent);
                            // outline pass, then fill pass of the label text
                            paint.setStyle(Paint.Style.FILL_AND_STROKE);
                            MapStyle.ColorPalette colors = MapStyle.colors;
                            paint.setColor(colors.textStrokeColor);
                            // The first pass draws the texts in the stroke colour with
                            // FILL_AND_STROKE, giving each glyph a wider halo.
                            drawAction.invoke();
                            paint.setStyle(Paint.Style.FILL);
                            if (!selected) {
                                paint.setColor(colors.textColor);
                            } else {
                                paint.setColor(colors.selectedTextColor);
                            }
                            // The second pass fills the texts in the normal or the selected colour
                            // on top of that halo.
                            drawAction.invoke();
                        }
                    }
                }
                // Barriers are drawn after the land and its label, so they cover both where they
                // overlap. A null or empty barrier list is skipped, and so is a barrier with null
                // points.
                List<Land.BarriersBean> barriers = land.getBarriers();
                if (barriers != null && !barriers.isEmpty()) {
                    for (Land.BarriersBean barrier : barriers) {
                        Intrinsics.checkNotNullExpressionValue(barrier, "barrier");
                        Iterable<Land.BarriersBean.PointsBean> points = barrier.getPoints();
                        if (points != null) {
                            int capacity = kotlin.collections.CollectionsKt.collectionSizeOrDefault(points, 10);
                            ArrayList<LatLng> barrierOutline = new ArrayList<>(capacity);
                            for (Land.BarriersBean.PointsBean pointsBean : points) {
                                Intrinsics.checkNotNullExpressionValue(pointsBean, "it");
                                double lat = pointsBean.getLat();
                                double lng = pointsBean.getLng();
                                barrierOutline.add(new LatLng(lat, lng));
                            }
                            Intrinsics.checkNotNullExpressionValue(projection, "projection");
                            Path barrierPath = toPath(barrierOutline, projection);
                            if (barrierPath != null) {
                                Paint paint = this.paint;
                                paint.setPathEffect(null);
                                int fillColor;
                                // The barrier fill follows the land's selection; the barrier
                                // stroke below is the same either way.
                                if (selected) {
                                    MapStyle style = MapStyle.INSTANCE;
                                    fillColor = MapStyle.colors.selectedBarrierFillColor;
                                } else {
                                    MapStyle style = MapStyle.INSTANCE;
                                    fillColor = MapStyle.colors.barrierFillColor;
                                }
                                paint.setStyle(Paint.Style.FILL);
                                paint.setColor(fillColor);
                                canvas.drawPath(barrierPath, paint);
                                paint.setStyle(Paint.Style.STROKE);
                                MapStyle style = MapStyle.INSTANCE;
                                paint.setStrokeWidth(MapStyle.sizes.barrierStrokeWidth);
                                paint.setColor(MapStyle.colors.barrierStrokeColor);
                                canvas.drawPath(barrierPath, paint);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A touch-down followed within 300 ms by a touch-up less than dimens.dpToPx(8) away on each
     * axis counts as a tap. Example: with a 24 px threshold, down at (100,100) and up at (104,97)
     * 150 ms later is a tap, while an up at (130,100) is not. The result is always the base
     * overlay's, so a hit does not consume the event here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent, MapView mapView) {
        Intrinsics.checkNotNullParameter(motionEvent, "event");
        Intrinsics.checkNotNullParameter(mapView, "mapView");
        int action = motionEvent.getAction();
        boolean z = true;
        // 0 is MotionEvent.ACTION_DOWN and 1 is ACTION_UP. Moves and all other actions only pass
        // through to the base class.
        if (action == 0) {
            this.downTime = System.currentTimeMillis();
            this.downX = motionEvent.getX();
            this.downY = motionEvent.getY();
        } else if (action == 1) {
            float x = motionEvent.getX();
            float y = motionEvent.getY();
            // a short tap close to the touch-down point counts as a click
            if (System.currentTimeMillis() - this.downTime < 300 && Math.abs(x - this.downX) < this.dimens.dpToPx(8.0f) && Math.abs(y - this.downY) < this.dimens.dpToPx(8.0f)) {
                List<? extends Land> list = this.lands;
                if (list != null && !list.isEmpty()) {
                    // z ends up false only when there are lands to test, and that gates the loop
                    // below.
                    z = false;
                }
                if (!z) {
                    for (Land land : list) {
                        List<Land.BoundBean> bound = land.getBound();
                        if (!(bound == null || bound.isEmpty())) {
                            ArrayList<LatLng> arrayList = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(bound, 10));
                            for (Land.BoundBean boundBean : bound) {
                                Intrinsics.checkNotNullExpressionValue(boundBean, "it");
                                arrayList.add(new LatLng(boundBean.getLat(), boundBean.getLng()));
                            }
                            // Outlines are reprojected with the current projection, so the test
                            // matches what is on screen after panning or zooming.
                            Projection projection = mapView.getProjection();
                            Intrinsics.checkNotNullExpressionValue(projection, "mapView.projection");
                            // The tested path is the shared one from toPath, used here before any
                            // other call can rewind it.
                            if (hitTestPath(toPath(arrayList, projection), motionEvent)) {
                                Function1<? super Land, Unit> function1 = this.onLandClick;
                                if (function1 != null) {
                                    function1.invoke(land);
                                }
                                // The loop stops at the first land hit in list order, even without
                                // a listener. With overlapping lands, the one reported is the one
                                // drawn underneath.
                                break;
                            }
                        }
                    }
                }
            }
        }
        return super.onTouchEvent(motionEvent, mapView);
    }

    /**
     * Sets the selection flag for a land guid. Nothing is redrawn here, so refresh must follow for
     * the change to show.
     */
    public final void setLandState(String str, boolean z) {
        Intrinsics.checkNotNullParameter(str, "guid");
        this.fieldStateStore.setFlag(str, z);
    }

    public final void setOnLandClick(Function1<? super Land, Unit> listener) {
        this.onLandClick = listener;
    }

    /** The lands to draw and to test taps against; redraws the map. */
    public final void setLandData(List<? extends Land> lands) {
        // The list is stored as given, not copied, and every later draw and tap reads it.
        this.lands = lands;
        refresh();
    }

    public LandOverlay(MapController mapController) {
        super(mapController);
        // Anti-aliasing smooths the polygon edges and label text drawn with the shared paint.
        this.paint.setAntiAlias(true);
        // Seeds the down time, so a touch-up that arrives before any touch-down is timed from
        // construction.
        this.downTime = System.currentTimeMillis();
    }
}
