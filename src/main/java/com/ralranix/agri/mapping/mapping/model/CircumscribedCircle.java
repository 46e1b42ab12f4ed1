/*
 * Builds the circle that passes through three points, using JTS. The three-point create finds the
 * centre with Triangle.circumcentre, takes its distance to the first point as the radius, and
 * returns null when the centre has a NaN or infinite coordinate. The Geometry overload accepts
 * only a geometry with exactly three coordinates, so a closed triangle polygon, whose ring repeats
 * its first point to make four, yields null. getCircle turns the centre and radius into a buffered
 * point geometry.
 */
package com.ralranix.agri.mapping.mapping.model;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.Triangle;

/**
 * 外接圆
 */
public class CircumscribedCircle {
    private Coordinate cc = null;
    private double radius = 0.0;

    private CircumscribedCircle() {

    }

    /**
     * Averages the distances from the candidate centre to the three points and accepts it only if
     * no distance is below that average. For example, distances 2, 2, 2 pass, while 1, 2, 3
     * (average 2) fail because of the 1.
     */
    public static boolean isValidCenter(Coordinate coordinate, Coordinate a, Coordinate b, Coordinate c) {
        double r1 = coordinate.distance(a);
        double r2 = coordinate.distance(b);
        double r3 = coordinate.distance(c);
        double r_ave = (r1 + r2 + r3) / 3;
        if (r1 < r_ave || r2 < r_ave || r3 < r_ave) {
            return false;
        } else {
            return true;
        }
    }

    public Coordinate getCenter() {
        return cc;
    }

    public Geometry getCircle(GeometryFactory gf) {
        Geometry center = gf.createPoint(cc);
        // A zero radius skips the buffer, so the result is the bare point rather than a buffered
        // shape.
        if (radius != 0.0) {
            return center.buffer(radius);
        }
        return center;
    }

    public double getDiameter() {
        return radius * 2.0;
    }

    public double getRadius() {
        return radius;
    }

    /**
     * Needs a centre, a non-zero radius and finite centre coordinates. Circles built by create
     * already have a finite centre.
     */
    public boolean isValid() {
        if (cc == null) return false;
        if (radius == 0.0) return false;
        if (Double.isNaN(cc.x) || Double.isInfinite(cc.x) || Double.isNaN(cc.y) || Double.isInfinite(cc.y))
            return false;
        return true;
    }

    public static CircumscribedCircle create(Coordinate a, Coordinate b, Coordinate c) {
        Coordinate cc = Triangle.circumcentre(a, b, c);
        if (Double.isNaN(cc.x) || Double.isInfinite(cc.x) || Double.isNaN(cc.y) || Double.isInfinite(cc.y))
            return null;

        CircumscribedCircle circumcircle = new CircumscribedCircle();
        circumcircle.cc = cc;
        circumcircle.radius = cc.distance(a);
        return circumcircle;
    }

    public static CircumscribedCircle create(Geometry geom) {
        if (geom == null) return null;

        Coordinate[] points = geom.getCoordinates();
        if (points == null) return null;
        if (points.length != 3) return null;

        return CircumscribedCircle.create(points[0], points[1], points[2]);
    }

}
