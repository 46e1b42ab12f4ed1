/*
 * Draws AI task lands, their number labels and their obstacles on an osmdroid map, and reports
 * short taps on a land. Positions in plans drive both selectedIndices and the listener callback.
 * toPath writes every outline into the single shared Path, so each outline is drawn or hit-tested
 * right after it is built. Tree and land plans get a fill, an outline and, from zoom 18, a
 * two-pass label from LabelDrawer. Tea gardens also get an open outline from their altitude
 * points. Obstacles of every plan are drawn last.
 */
package app.map.overlay4;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.view.MotionEvent;

import app.land.model.AiTaskLand;
import app.map.core.MapController;
import app.map.overlay5.BaseOverlay;
import app.style.MapStyle;
import app.util.ContextHelper;

import com.xaircraft.support.geo.LatLng;
import com.xaircraft.support.geo.LatLngAlt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;

import app.uav.route.planning.UnitFormatter;

public final class PlanOverlay extends BaseOverlay {
    public final ContextHelper dpHelper;
    /**
     * Screen position of the last ACTION_DOWN, compared with the ACTION_UP position to tell a tap
     * from a drag.
     */
    public float downX;
    public float downY;
    public LandClickListener listener;
    /**
     * Time of the last ACTION_DOWN, used as the start of the 300 ms tap window.
     */
    public long lastDownTime;
    public final List<LatLng> points;
    /**
     * Read by LabelDrawer to format areaSize for tea-garden labels.
     */
    public final UnitFormatter.AreaFormatter teaFormatter;
    /**
     * Formats the calculateArea result shown under land and tree numbers. Both formatters hold
     * UnitFormatter.AREA.
     */
    public final UnitFormatter.AreaFormatter percentFormatter;
    public final Path path;
    public final Paint paint;
    /**
     * Holds positions in plans, not ids, so reordering plans moves the selection onto other lands.
     */
    public final ArrayList<Integer> selectedIndices;
    public final List<AiTaskLand> plans;

    public PlanOverlay(MapController map) {
        super(map);

        Intrinsics.checkNotNullParameter(map, "map");
        this.path = new Path();
        this.paint = new Paint();
        Context context = map.getView().getContext();

        Intrinsics.checkNotNullExpressionValue(context, "map.getView().context");

        this.dpHelper = new ContextHelper(context);
        this.percentFormatter = UnitFormatter.AREA;
        this.teaFormatter = UnitFormatter.AREA;
        this.plans = new ArrayList();
        this.points = new ArrayList();
        this.selectedIndices = new ArrayList<>();
        this.paint.setAntiAlias(true);
        // Starting the clock at construction gives an up event a reference time even if no down
        // was seen.
        this.lastDownTime = System.currentTimeMillis();
    }

    @Override
    public boolean onTouchEvent( MotionEvent event,  MapView mapView) {
        Intrinsics.checkNotNullParameter(event, "event");
        Intrinsics.checkNotNullParameter(mapView, "mapView");
        // Action 0 is ACTION_DOWN and 1 is ACTION_UP; every other action only reaches the super
        // call.
        int action = event.getAction();
        if (action == 0) {
            this.lastDownTime = System.currentTimeMillis();
            this.downX = event.getX();
            this.downY = event.getY();
        } else if (action == 1) {
            // For example, an up 150 ms after the down and 1 dp away counts as a tap, while 400 ms
            // or 3 dp does not.
            float x = event.getX();
            float y = event.getY();
            // A short tap that barely moved selects the first land under the finger.
            if (System.currentTimeMillis() - this.lastDownTime < 300 && Math.abs(x - this.downX) < this.dpHelper.dpToPx(2.0f) && Math.abs(y - this.downY) < this.dpHelper.dpToPx(2.0f)) {
                ArrayList arrayList = new ArrayList();
                for (AiTaskLand it : this.plans) {
                    List<LatLng> list = it.landPoints;
                    Projection projection = mapView.getProjection();
                    Intrinsics.checkNotNullExpressionValue(projection, "mapView.projection");
                    // toPath overwrites the shared path, so each plan's outline is tested
                    // immediately after it is built.
                    Path toPath = toPath(list, projection);
                    // The loop breaks at the first hit, so at most one index is collected and
                    // earlier plans win over later ones.
                    if (toPath != null && hitTestPath(toPath, event)) {
                        arrayList.add(Integer.valueOf(this.plans.indexOf(it)));
                        break;
                    }
                }
                if (!arrayList.isEmpty()) {
                    Object obj = arrayList.get(0);
                    Intrinsics.checkNotNullExpressionValue(obj, "hitLand[0]");
                    int intValue = ((Number) obj).intValue();
                    // With no listener set, a tap is detected but has no effect.
                    LandClickListener landClickListener = this.listener;
                    if (landClickListener != null) {
                        landClickListener.onLandClick(intValue);
                    }
                }
            }
        }
        // The event always reaches super, whether or not a land was tapped.
        return super.onTouchEvent(event, mapView);
    }

    /**
     * Each plan is drawn by type in list order, followed by its obstacles; selection is looked up
     * by position.
     */
    @Override
    public void draw( Canvas canvas, MapView mapView, boolean shadow) {
        if (!isEnabled() || canvas == null || mapView == null) {
            return;
        }
        Projection projection = mapView.getProjection();
        if (projection == null) {
            return;
        }
        int size = this.plans.size();

        for (int i = 0; i < size; i++) {
            AiTaskLand land = this.plans.get(i);

            boolean contains = this.selectedIndices.contains(i);
            String recognitionType = land.recognitionType;
            // Types other than tree, land and teaGarden skip straight to the obstacles.
            switch (recognitionType) {
                case "tree":
                case "land":
                    // Fill and stroke share the landWidth stroke width; only the colour and style
                    // change between the two passes.
                    Path path = toPath(land.landPoints, projection);
                    if (path != null) {
                        Paint paint = this.paint;
                        paint.setPathEffect(null);
                        paint.setStyle(Paint.Style.FILL_AND_STROKE);
                        paint.setColor(contains ? MapStyle.colors.selectedLandFill : MapStyle.colors.landFill);
                        paint.setStrokeWidth(MapStyle.strokes.landWidth);
                        canvas.drawPath(path, paint);
                        paint.setStyle(Paint.Style.STROKE);
                        paint.setColor(contains ? MapStyle.colors.selectedLandStroke : MapStyle.colors.landStroke);
                        canvas.drawPath(path, paint);
                    }

                    // Below zoom 18 this only ends the switch, so obstacles are still drawn
                    // afterwards.
                    if (projection.getZoomLevel() < 18) {
                        break;
                    }

                    // The empty check also guards the get(size - 1) call used for lastPoint.
                    if (!land.landPoints.isEmpty()) {
                        List<LatLng> partialPolyLine = land.landPoints;


                        Intrinsics.checkNotNullParameter(partialPolyLine, "partialPolyLine");

                        // Same bounding-box centre as AreaOverlay: points (10, 20) and (12, 24)
                        // give (11, 22).
                        double minLat = Double.MAX_VALUE;
                        double minLng = Double.MAX_VALUE;
                        double maxLat = -1.7976931348623157E308d;
                        double maxLng = -1.7976931348623157E308d;
                        Iterator<LatLng> iterator = partialPolyLine.iterator();
                        while (true) {
                            if (!iterator.hasNext()) {
                                break;
                            }
                            LatLng point = (LatLng) iterator.next();
                            double lat = point.getLatitude();
                            double lng = point.getLongitude();
                            minLat = Math.min(minLat, lat);
                            minLng = Math.min(minLng, lng);
                            maxLat = Math.max(maxLat, lat);
                            maxLng = Math.max(maxLng, lng);
                        }
                        double centerLat2 = (minLat + maxLat) / 2.0d;
                        double centerLng2 = (minLng + maxLng) / 2.0d;
                        if (maxLng < minLng) {
                            centerLng2 += 180.0d;
                        }
                        while (centerLng2 < -180) {
                            centerLng2 += 360.0d;
                        }
                        while (centerLng2 > 180) {
                            centerLng2 -= 360.0d;
                        }
                        LatLng center = new LatLng(centerLat2, Math.min(Math.max(centerLng2, -180.0d), 180.0d));

                        Point centerPoint = projection.toPixels(new GeoPoint(center.getLatitude(), center.getLongitude()), null);
                        // Last vertex on screen, passed as LabelDrawer's anchor for its tea-garden
                        // branch.
                        Point lastPoint = projection.toPixels(new GeoPoint(land.landPoints.get(land.landPoints.size() - 1).getLatitude(), land.landPoints.get(land.landPoints.size() - 1).getLongitude()), null);
                        Paint paint2 = this.paint;
                        // The id is drawn as "#id"; the width below is measured without the '#'.
                        int id = land.id;
                        // The area is recomputed from the land on every frame.
                        double area = land.calculateArea();
                        String percentStr = this.percentFormatter.format(area);
                        paint2.setStyle(Paint.Style.FILL_AND_STROKE);
                        paint2.setColor(MapStyle.colors.textOutline);
                        paint2.setStrokeWidth(MapStyle.strokes.textOutlineWidth);
                        paint2.setTextSize(MapStyle.strokes.textSize);
                        paint2.setPathEffect(null);
                        float textWidth1 = paint2.measureText(String.valueOf(id));
                        float lineHeight = paint2.descent() - paint2.ascent();
                        // The label is drawn twice: an outline pass, then a fill pass in the text
                        // colour.
                        LabelDrawer drawer = new LabelDrawer(this, land, projection, canvas, id, centerPoint, textWidth1, paint2, lastPoint, lineHeight, percentStr);

                        // Outline pass first, then the fill pass on top.
                        drawer.run();
                        if (contains) {
                            paint2.setColor(MapStyle.colors.selectedText);
                        } else {
                            paint2.setColor(MapStyle.colors.text);
                        }
                        paint2.setStyle(Paint.Style.FILL);
                        drawer.run();
                    }
                    break;


                // Tea gardens get an open stroke through landPointsAlt at teaGardenWidth, then the
                // landPoints polygon drawn over it; this branch draws no label.
                case "teaGarden":

                    List<LatLngAlt> landPointsAlt = land.landPointsAlt;
                    Path teaPath = null;
                    if (!landPointsAlt.isEmpty()) {
                        teaPath = this.path;
                        teaPath.rewind();

                        LatLngAlt firstPoint = landPointsAlt.get(0);


                        // This outline is never closed, whatever the number of altitude points.
                        Point startPoint = projection.toPixels(new GeoPoint(
                                firstPoint.getLatitude(),
                                firstPoint.getLongitude()), null);
                        teaPath.moveTo(startPoint.x, startPoint.y);


                        for (LatLngAlt point : landPointsAlt) {


                            Point altPoint = projection.toPixels(new GeoPoint(
                                    point.getLatitude(),
                                    point.getLongitude()), null);
                            teaPath.lineTo(altPoint.x, altPoint.y);
                        }

                    }
                    if (teaPath != null) {
                        Paint paint3 = this.paint;
                        paint3.setColor(contains ? MapStyle.colors.selectedLandStroke : MapStyle.colors.landStroke);
                        paint3.setStyle(Paint.Style.STROKE);
                        paint3.setStrokeWidth(MapStyle.strokes.teaGardenWidth);
                        canvas.drawPath(teaPath, paint3);
                    }
                    // This call rewinds the same shared path, which is why teaPath had to be
                    // stroked first.
                    Path teaPath2 = toPath(land.landPoints, projection);
                    if (teaPath2 != null) {
                        Paint paint4 = this.paint;
                        paint4.setPathEffect(null);
                        paint4.setStyle(Paint.Style.FILL_AND_STROKE);
                        paint4.setColor(contains ? MapStyle.colors.selectedLandFill : MapStyle.colors.landFill);
                        paint4.setStrokeWidth(MapStyle.strokes.landWidth);
                        canvas.drawPath(teaPath2, paint4);
                        paint4.setStyle(Paint.Style.STROKE);
                        paint4.setColor(contains ? MapStyle.colors.selectedLandStroke : MapStyle.colors.landStroke);
                        canvas.drawPath(teaPath2, paint4);
                    }

            }

            // Obstacles follow every plan type and are painted over that plan's land.
            List<AiTaskLand.Boundary> list = land.obstacles;
            if (true ^ list.isEmpty()) {
                for (AiTaskLand.Boundary obstacle : list) {
                    List<LatLng> list2 = obstacle.points;
                    Path toPath = toPath(list2, projection);
                    if (toPath != null) {
                        Paint paint5 = this.paint;
                        paint5.setPathEffect(null);
                        // For example, an obstacle colour of 0xFFFF0000 gives a fill of 0x30FF0000
                        // and a stroke of 0xFFFF0000.
                        int obstacleColor = MapStyle.colors.obstacle;
                        paint5.setStyle(Paint.Style.FILL);
                        // Same RGB as the stroke with a low alpha for the fill.
                        paint5.setColor((obstacleColor & 16777215) ^ 805306368);
                        paint5.setStrokeWidth(MapStyle.strokes.obstacleWidth);
                        canvas.drawPath(toPath, paint5);
                        paint5.setStyle(Paint.Style.STROKE);
                        paint5.setColor(obstacleColor);
                        canvas.drawPath(toPath, paint5);
                    }
                }
            }
        }
    }

    /**
     * Returns null for an empty list; otherwise it returns this.path rebuilt in screen pixels,
     * which the next call overwrites.
     */
    public final Path toPath( List<LatLng> points,  Projection projection) {
        if (!(!points.isEmpty())) {
            return null;
        }
        Path it = this.path;
        it.rewind();
        LatLng firstPoint = points.get(0);


        Point screenPoint = projection.toPixels(new GeoPoint(firstPoint.getLatitude(), firstPoint.getLongitude()), null);
        it.moveTo(screenPoint.x, screenPoint.y);


        for (LatLng point : points) {


            Point altPoint = projection.toPixels(new GeoPoint(
                    point.getLatitude(),
                    point.getLongitude()), null);
            it.lineTo(altPoint.x, altPoint.y);
        }
        // Two points stay an open line; three or more are closed back to the first vertex.
        if (points.size() >= 3) {
            it.close();
        }
        return it;
    }

    /**
     * Adds a position once; the index is not checked against the size of plans.
     */
    public final void selectItem(int i) {
        if (!this.selectedIndices.contains(i)) {
            this.selectedIndices.add(i);
        }
    }

    public final void deselectItem(int i) {
        if (this.selectedIndices.contains(i)) {
            // Integer.valueOf selects remove(Object), which removes the value; passing the int
            // would remove by position.
            this.selectedIndices.remove(Integer.valueOf(i));
        }
    }

    /**
     * Receives the index in plans of the land hit by a tap.
     */
    public interface LandClickListener {
        void onLandClick(int i);
    }
}
