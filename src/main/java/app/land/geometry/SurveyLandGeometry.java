/*
 * Builds the JTS geometry of a surveyed land record from its LandDetail. Every geographic point is
 * projected to planar coordinates by a GeoProjection anchored at the first record point of the
 * first segment, so all shapes share that origin. The boundary and the reference line use points
 * set by callers when present, and otherwise fall back to that first segment or the record's
 * settings. Regions come from tracks and obstacles from sectors; toCoordinates closes each ring
 * and toPolygon wraps it as a polygon without holes.
 */
package app.land.geometry;

import app.land.model.DirectLine;
import app.land.model.LandDetail;

import app.geo2.GeoPoint2;
import app.geo2.GeoProjection;
import app.geo2.PlanarPoint;
import app.geo2.Projection2;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.LinearRing;
import com.vividsolutions.jts.geom.Polygon;
import com.vividsolutions.jts.geom.impl.CoordinateArraySequence;
import com.ralranix.agri.mapping.model.RecordPoint;
import com.xaircraft.support.math.jts.JtsHelper;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SurveyLandGeometry implements LandGeometry {
    public final GeometryFactory geometryFactory;
    public final LandDetail landData;
    public double spacing;
    public List<GeoPoint2> boundPoints;
    public List<GeoPoint2> directLine;
    public final GeoProjection projection;

    @Override
    public double getMinX() {
        // The bound values and the heading are read straight from the record's settings: this one
        // is the spray width, getMaxX is the no-spray bound safe distance and getHeading is the
        // obstacle bound safe distance.
        return landData.settings.sprayWidth;
    }

    @Override
    public double getMaxX() {
        return landData.settings.noSprayBoundSafeDistance;
    }

    @Override
    public double getSpacing() {
        return this.spacing;
    }

    @Override
    public void setSpacing(double spacing) {
        this.spacing = spacing;
    }

    @Override
    public double getHeading() {
        return landData.settings.obstacleBoundSafeDistance;
    }

    @Override
    public Projection2 getProjection() {
        return projection;
    }

    public SurveyLandGeometry(LandDetail surveyLand) {
        Intrinsics.checkNotNullParameter(surveyLand, "surveyLand");
        landData = surveyLand;
        GeometryFactory factory = JtsHelper.getGeometryFactory();
        Intrinsics.checkNotNullExpressionValue(factory, "JtsHelper.getGeometryFactory()");
        geometryFactory = factory;
        // Empty lists mean "not set": getBoundPolygon and getDirectLine use the record's own data
        // until callers supply points.
        boundPoints = new ArrayList();
        directLine = new ArrayList();
        // Spacing starts at the settings' bound safe distance and can be replaced later with
        // setSpacing.
        this.spacing = landData.settings.boundSafeDistance;
        // Requires at least one segment holding at least one point, otherwise this lookup throws
        // and no geometry can be built.
        projection = new GeoProjection(landData.segments.get(0).recordPoints.get(0));
    }

    @Override
    public void setDirectLine(List<GeoPoint2> directLine) {
        Intrinsics.checkNotNullParameter(directLine, "directLine");
        // The caller's list is stored by reference, so later changes to it show up in
        // getDirectLine.
        this.directLine = directLine;
    }

    @Override
    public void setBoundPoints(List<GeoPoint2> boundPoints) {
        Intrinsics.checkNotNullParameter(boundPoints, "boundPoints");
        this.boundPoints = boundPoints;
    }

    @Override
    public Polygon getBoundPolygon() {
        List<? extends GeoPoint2> points;
        // With no caller-set points, the first segment's record points form the boundary; the
        // println calls only log which source was used.
        if (boundPoints.isEmpty()) {
            System.out.println((Object) "boundPoint empty");
            points = landData.segments.get(0).recordPoints;
            System.out.println((Object) ("bound boundPoints size =" + points.size()));
        } else {
            System.out.println((Object) "boundPoint not empty");
            points = boundPoints;
        }
        Coordinate[] coordinates = toCoordinates(points);
        System.out.println((Object) ("bound point size =" + coordinates.length));
        return toPolygon(coordinates);
    }

    @Override
    public LineString getDirectLine() {
        GeoPoint2 startPoint;
        GeoPoint2 endPoint;
        // Caller points win when there are at least two, and only the first two are used. A single
        // caller point is ignored in favour of the first two record points of the first segment.
        // With none set, the settings' direct line is used if present, else those same record
        // points, so every fallback needs that segment to hold at least two points.
        if (directLine.isEmpty()) {
            DirectLine line = this.landData.settings.directLine;
            if (line == null) {
                List<RecordPoint> points = this.landData.segments.get(0).recordPoints;
                startPoint = points.get(0);
                endPoint = points.get(1);
            } else {
                startPoint = line.start;
                endPoint = line.end;
            }
        } else if (directLine.size() < 2) {
            List<RecordPoint> points2 = this.landData.segments.get(0).recordPoints;
            startPoint = points2.get(0);
            endPoint = points2.get(1);
        } else {
            startPoint = directLine.get(0);
            endPoint = directLine.get(1);
        }
        PlanarPoint startPoint2 = projection.toPlanar(startPoint);
        PlanarPoint endPoint2 = projection.toPlanar(endPoint);
        // The line is built in the projection's planar frame, the same frame as every polygon
        // here.
        LineString lineString = geometryFactory.createLineString(new Coordinate[]{new Coordinate(startPoint2.getX(), startPoint2.getY()), new Coordinate(endPoint2.getX(), endPoint2.getY())});
        Intrinsics.checkNotNullExpressionValue(lineString, "geometryFactory.createLi\u2026endPoint.x, endPoint.y)))");
        return lineString;
    }

    @Override
    public List<Polygon> getRegionPolygons() {
        ArrayList<Polygon> arrayList = new ArrayList();
        for (LandDetail.Track track : landData.tracks) {
            // Each track becomes one polygon, in track order; an empty track list gives an empty
            // result.
            arrayList.add(toPolygon(toCoordinates(track.recordPoints)));
        }
        return arrayList;
    }

    @Override
    public List<Polygon> getObstaclePolygons() {
        ArrayList<Polygon> arrayList = new ArrayList();
        for (LandDetail.Sector sector : landData.sectors) {
            arrayList.add(toPolygon(toCoordinates(sector.recordPoints)));
        }
        return arrayList;
    }

    public final Polygon toPolygon(Coordinate[] points) {
        // The ring is the shell and the hole array is empty; JTS rejects a LinearRing with fewer
        // than four coordinates, so inputs need at least three points.
        return new Polygon(new LinearRing(new CoordinateArraySequence(points), geometryFactory), new LinearRing[0], geometryFactory);
    }

    public final Coordinate[] toCoordinates(List<? extends GeoPoint2> points) {
        // 多出一个位置用于闭合环: 最后一个坐标与第一个相同
        int last = points.size() + 1;
        Function1<Integer, Coordinate> toCoordinate = new Function1<Integer, Coordinate>() {
            @Override
            public Coordinate invoke(Integer index) {
                int integer = ((Number) index).intValue();
                GeoPoint2 iPoint;
                // Index last - 1 maps back to the first point; an empty list still asks for index
                // 0 and throws.
                if (integer == last - 1) {
                    iPoint = (GeoPoint2) points.get(0);
                } else {
                    iPoint = (GeoPoint2) points.get(integer);
                }
                PlanarPoint iPoint2 = projection.toPlanar(iPoint);
                Intrinsics.checkNotNullExpressionValue(iPoint2, "iPoint");
                return new Coordinate(iPoint2.getX(), iPoint2.getY());
            }
        };
        Coordinate[] array = new Coordinate[last];
        for (int i = 0; i < last; i++) {
            array[i] = toCoordinate.invoke(i);
        }
        // The closing slot becomes the very same Coordinate object as the first, keeping the ring
        // exactly closed.
        array[last - 1] = array[0];
        return array;
    }
}
