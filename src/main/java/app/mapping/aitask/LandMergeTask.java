/*
 * Merges all lands held by the fragment into a single AiTaskLand, off the UI thread. Every land's
 * points are projected onto a plane centred on the first land's bounding box and closed into JTS
 * polygons. The polygons are merged with PolygonMerger, and the resulting outline is projected
 * back through the same projection. The result goes into fragment.selectedLand together with the
 * obstacles of every land. A LandMergeResultRunnable with status 0, 1 or 2 is then posted so the
 * UI can react.
 */
package app.mapping.aitask;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.Polygon;
import com.vividsolutions.jts.operation.buffer.BufferParameters;
import com.xaircraft.support.geo.LatLng;
import com.xaircraft.support.math.jts.JtsHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.geo.PolygonMerger;
import app.geo2.GeoPoint2;
import app.geo2.GeoProjection;
import app.geo2.PlanarPoint;
import app.land.model.AiTaskLand;
import app.ui.dialog.MessageDialog;
import kotlin.jvm.internal.Intrinsics;

public final class LandMergeTask implements Runnable {
    public final LandMergeFragment fragment;
    public final MessageDialog loadingHelper;

    public LandMergeTask(LandMergeFragment fragment, MessageDialog messageDialog3) {
        this.fragment = fragment;
        this.loadingHelper = messageDialog3;
    }

    @Override
    public final void run() {
        // A merge needs at least two lands. With fewer, status 0 is posted and selectedLand is not
        // touched.
        if (fragment.lands.size() < 2) {
            fragment.getKit().runOnUi(new LandMergeResultRunnable(0, this));
            return;
        }

        Object firstItem = fragment.lands.get(0);
        Intrinsics.checkNotNullExpressionValue(firstItem, "lands[0]");
        AiTaskLand firstLand = (AiTaskLand) firstItem;
        List<LatLng> partialPolyLine = firstLand.landPoints;
        Intrinsics.checkNotNullParameter(partialPolyLine, "partialPolyLine");

        // Each bound starts at the opposite extreme, so the first point sets all four.
        // -1.7976931348623157E308 equals -Double.MAX_VALUE.
        double maxLat = -1.7976931348623157E308;
        double minLat = Double.MAX_VALUE;
        double minLon = Double.MAX_VALUE;
        double maxLon = -1.7976931348623157E308;
        for (GeoPoint2 it : partialPolyLine) {
            double lat = it.getLatitude();
            double lon = it.getLongitude();
            minLat = Math.min(minLat, lat);
            minLon = Math.min(minLon, lon);
            maxLat = Math.max(maxLat, lat);
            maxLon = Math.max(maxLon, lon);
        }

        // Center of the first land's bounds, longitude wrapped into [-180, 180]
        double centerLat = (maxLat + minLat) / 2.0D;
        // Example: latitudes from 30.0 to 30.2 and longitudes from 120.0 to 120.4 give a centre of
        // (30.1, 120.2).
        double centerLong = (maxLon + minLon) / 2.0D;
        if (maxLon < minLon) {
            centerLong += 180.0D;
        }

        while (centerLong < -180.0D) {
            centerLong += 360.0D;
        }

        // Example: a centre longitude of 190 becomes -170, and -200 becomes 160.
        while (centerLong > 180.0D) {
            centerLong -= 360.0D;
        }

        centerLong = Math.min(Math.max(centerLong, -180.0D), 180.0D);
        LatLng center = new LatLng(centerLat, centerLong);

        // One projection is shared by every land and by the back-projection of the result. This
        // keeps all polygons in the same planar frame and returns the merged outline to the same
        // geographic frame.
        GeoProjection projection = new GeoProjection(center);
        GeometryFactory factory = JtsHelper.getGeometryFactory();
        ArrayList<Polygon> polygons = new ArrayList<>();

        for (AiTaskLand land : fragment.lands) {
            List<LatLng> points = land.landPoints;
            // Lands without points add no polygon.
            if (points.isEmpty()) {
                continue;
            }
            Objects.requireNonNull(fragment);
            Coordinate[] coordinates;
            if (points.isEmpty()) {
                coordinates = new Coordinate[0];
            } else {
                // The ring is closed by repeating the first point at the end. For example, 4 land
                // points give 5 coordinates, and index 4 projects points.get(0) again. A land with
                // fewer than three points gives a ring that JTS rejects, and that exception is
                // caught below.
                int count = points.size() + 1;
                coordinates = new Coordinate[count];
                for (int index = 0; index < count; index++) {
                    Coordinate vertex;
                    if (index == points.size()) {
                        PlanarPoint xYPoint = projection.toPlanar((LatLng) points.get(0));
                        Intrinsics.checkNotNullExpressionValue(xYPoint, "point");
                        double x = xYPoint.getX();
                        double y = xYPoint.getY();
                        vertex = new Coordinate(x, y);
                    } else {
                        PlanarPoint xYPoint = projection.toPlanar((LatLng) points.get(index));
                        Intrinsics.checkNotNullExpressionValue(xYPoint, "point");
                        double x = xYPoint.getX();
                        double y = xYPoint.getY();
                        vertex = new Coordinate(x, y);
                    }
                    coordinates[index] = vertex;
                }
            }
            // One bad land aborts the whole merge with status 2, and the polygons built so far are
            // dropped.
            try {
                polygons.add(factory.createPolygon(coordinates));
            } catch (Exception e) {
                e.printStackTrace();
                fragment.getKit().runOnUi(new LandMergeResultRunnable(2, this));
                return;
            }
        }

        try {
            BufferParameters bufferParameters = PolygonMerger.bufferParams;
            // The merge uses the fragment's defaultZoom. The coordinates of the merged geometry
            // are converted back to LatLng one by one, in order.
            Coordinate[] cs = PolygonMerger.mergePolygons(polygons, fragment.defaultZoom).getCoordinates();
            ArrayList<LatLng> polygon = new ArrayList<>();
            for (int i = 0; i < cs.length; i++) {
                Coordinate coordinate = cs[i];
                GeoPoint2 it = projection.toGeo(coordinate.x, coordinate.y);
                Intrinsics.checkNotNullExpressionValue(it, "it");
                double latitude = it.getLatitude();
                double longitude = it.getLongitude();
                polygon.add(new LatLng(latitude, longitude));
            }

            LandMergeFragment mergeFragment = fragment;
            // The merged land takes its task, recognition type, id and elevation from the first
            // land and starts with its own empty obstacle list. The three text fields are set empty.
            mergeFragment.selectedLand = new AiTaskLand(firstLand.taskUuid, firstLand.taskName, firstLand.recognitionType, "", "", "", firstLand.id, firstLand.elevation, new ArrayList<>());
            AiTaskLand merged = fragment.selectedLand;
            if (merged == null) {
                return;
            }
            // Clearing first makes the land hold only the merged outline.
            merged.landPoints.clear();
            merged.landPoints.addAll(polygon);
            // Obstacles of every land, the first one included, are appended in list order.
            // Duplicates are kept.
            for (AiTaskLand land : fragment.lands) {
                merged.obstacles.addAll(land.obstacles);
            }
            // Posted only after the land is complete, so the UI runnable reads a finished land.
            fragment.getKit().runOnUi(new LandMergeResultRunnable(1, this));
        } catch (Exception e) {
            // Any failure in the merge or the back-projection ends with the same status 2 toast.
            e.printStackTrace();
            fragment.getKit().runOnUi(new LandMergeResultRunnable(2, this));
        }
    }
}
