package com.ralranix.support.algorithm.route;

import com.ralranix.support.algorithm.route.model.InterpolationInfo;
import com.ralranix.support.algorithm.route.model.InterpolationPoint;
import com.ralranix.support.algorithm.route.model.RouteConfig;
import com.ralranix.support.algorithm.route.model.WayPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Terrain following for a route over an elevation grid (DSM). The route's legs are sampled every
 * {@link #STEP} metres; each sample's target altitude is the ground under it plus the waypoints'
 * height above ground (linear along the leg), relative to the flight altitude that setGeometry
 * gives. Where the ground rises faster than the aircraft may climb at the leg's speed, the climb
 * starts earlier; descents are limited the same way. The profile never drops below the target.
 * Steps: setGeometry, setWaypointInfo, setMapInfo, calWaypointInterpolation, then the tables.
 */
public final class AltitudeInterpolator {
    /** Distance between two profile points along a leg, in metres. */
    public static final double STEP = 2.0;
    /** One unit of an interpolation point's height, in metres. */
    public static final double HEIGHT_UNIT = 0.02;
    private static final double EARTH_RADIUS = 6378137.0;

    private double maxClimbSpeed;
    private int startLatE7;
    private int startLonE7;
    private double baseAltitude;
    private double resolution;
    private boolean hasGeometry;
    private RouteConfig config;
    private List<WayPoint> waypoints;
    private float[] map;
    private int rows;
    private int cols;
    private String error = "";
    private InterpolationInfo info;
    private char[] waypointTable;
    private InterpolationPoint[] heightTable;

    /** Clears the results of an earlier run; with clearInputs the geometry, waypoints and map go too. */
    public void init(boolean clearInputs) {
        info = null;
        waypointTable = null;
        heightTable = null;
        error = "";
        if (clearInputs) {
            hasGeometry = false;
            config = null;
            waypoints = null;
            map = null;
        }
    }

    /** The fastest climb (and descent) in m/s; 0 or less leaves the profile unlimited. */
    public void setMaxClimbSpeed(double speed) {
        this.maxClimbSpeed = speed;
    }

    /**
     * The grid's north-west corner (degrees times 1e7), the altitude that heights are relative to,
     * the grid's extent north-south and west-east in metres, and metres per grid cell.
     */
    public void setGeometry(int startLatE7, int startLonE7, double baseAltitude, double heightMeters, double widthMeters, double resolution) {
        this.startLatE7 = startLatE7;
        this.startLonE7 = startLonE7;
        this.baseAltitude = baseAltitude;
        this.resolution = resolution;
        this.hasGeometry = resolution > 0 && heightMeters > 0 && widthMeters > 0;
    }

    public boolean setWaypointInfo(RouteConfig config, List<WayPoint> waypoints) {
        if (waypoints == null || waypoints.size() < 2) {
            error = "a route needs at least 2 waypoints";
            return false;
        }
        if (config.waypointNumber != waypoints.size()) {
            error = "waypoint number " + config.waypointNumber + " differs from the " + waypoints.size() + " waypoints";
            return false;
        }
        if (waypoints.size() > Character.MAX_VALUE) {
            error = "too many waypoints: " + waypoints.size();
            return false;
        }
        this.config = config;
        this.waypoints = new ArrayList<>(waypoints);
        return true;
    }

    /** The ground elevations, row by row from the north edge, cols values a row. */
    public boolean setMapInfo(float[] data, int rows, int cols) {
        if (data == null || rows <= 0 || cols <= 0 || data.length < rows * cols) {
            error = "the map has no " + rows + "x" + cols + " grid";
            return false;
        }
        this.map = data;
        this.rows = rows;
        this.cols = cols;
        return true;
    }

    public boolean calWaypointInterpolation() {
        if (!hasGeometry || map == null || waypoints == null) {
            error = "geometry, map and waypoints must be set first";
            return false;
        }
        int n = waypoints.size();
        List<double[]> samples = new ArrayList<>(); // row, col, height above ground
        List<Double> gaps = new ArrayList<>(); // distance to the next sample
        List<Double> slopes = new ArrayList<>(); // allowed climb per metre to the next sample
        char[] table = new char[n];
        for (int i = 0; i < n; i++) {
            WayPoint from = waypoints.get(i);
            double[] a = cell(from);
            if (a[0] < 0 || a[1] < 0 || a[0] > rows - 1 || a[1] > cols - 1) {
                error = "waypoint " + i + " is outside the map";
                return false;
            }
            if (samples.size() > Character.MAX_VALUE) {
                error = "the route is too long";
                return false;
            }
            table[i] = (char) samples.size();
            if (i == n - 1) {
                samples.add(new double[]{a[0], a[1], from.height});
                break;
            }
            WayPoint to = waypoints.get(i + 1);
            double[] b = cell(to);
            double length = Math.hypot(b[0] - a[0], b[1] - a[1]) * resolution;
            int steps = Math.max(1, (int) Math.ceil(length / STEP));
            double slope = maxClimbSpeed > 0 && from.speed > 0 ? maxClimbSpeed / from.speed : Double.POSITIVE_INFINITY;
            for (int k = 0; k < steps; k++) {
                double t = (double) k / steps;
                samples.add(new double[]{a[0] + (b[0] - a[0]) * t, a[1] + (b[1] - a[1]) * t, from.height + (to.height - from.height) * t});
                gaps.add(length / steps);
                slopes.add(slope);
            }
        }
        int count = samples.size();
        double[] profile = new double[count];
        for (int i = 0; i < count; i++) {
            double[] s = samples.get(i);
            profile[i] = ground(s[0], s[1]) + s[2] - baseAltitude;
        }
        // climbs start early enough, then descents stay as gentle; both only raise the profile
        for (int i = count - 2; i >= 0; i--) {
            profile[i] = Math.max(profile[i], profile[i + 1] - climb(slopes.get(i), gaps.get(i)));
        }
        for (int i = 0; i < count - 1; i++) {
            profile[i + 1] = Math.max(profile[i + 1], profile[i] - climb(slopes.get(i), gaps.get(i)));
        }
        InterpolationPoint[] points = new InterpolationPoint[count];
        for (int i = 0; i < count; i++) {
            points[i] = new InterpolationPoint((int) Math.ceil(profile[i] / HEIGHT_UNIT - 1e-9));
        }
        InterpolationInfo result = new InterpolationInfo();
        result.waypointNumber = n;
        result.pointNumber = count;
        result.startLatitudeE7 = startLatE7;
        result.startLongitudeE7 = startLonE7;
        result.baseAltitude = baseAltitude;
        result.resolution = resolution;
        info = result;
        waypointTable = table;
        heightTable = points;
        return true;
    }

    public InterpolationInfo getWaypointInterpolationInfo() {
        return info;
    }

    /** For each waypoint, the index of its point in the height table. */
    public char[] getWaypointToInterpolationTable() {
        return waypointTable;
    }

    public InterpolationPoint[] getInterpolationHeightTable() {
        return heightTable;
    }

    public String getErrorString() {
        return error;
    }

    /** The allowed height change over a gap; an unlimited slope allows any change, even over no distance. */
    private static double climb(double slope, double gap) {
        return Double.isInfinite(slope) ? Double.POSITIVE_INFINITY : slope * gap;
    }

    /** The waypoint's place on the grid as fractional row (south of the origin) and column (east of it). */
    private double[] cell(WayPoint point) {
        double lat0 = startLatE7 / 1e7, lon0 = startLonE7 / 1e7;
        double north = Math.toRadians(lat0 - point.latitude) * EARTH_RADIUS;
        double east = Math.toRadians(point.longitude - lon0) * EARTH_RADIUS * Math.cos(Math.toRadians(lat0));
        return new double[]{north / resolution, east / resolution};
    }

    /** The ground elevation at a fractional cell, bilinear between the four cells around it. */
    private double ground(double row, double col) {
        int r = (int) Math.min(Math.floor(row), rows - 1), c = (int) Math.min(Math.floor(col), cols - 1);
        int r1 = Math.min(r + 1, rows - 1), c1 = Math.min(c + 1, cols - 1);
        double fr = row - r, fc = col - c;
        double top = map[r * cols + c] * (1 - fc) + map[r * cols + c1] * fc;
        double bottom = map[r1 * cols + c] * (1 - fc) + map[r1 * cols + c1] * fc;
        return top * (1 - fr) + bottom * fr;
    }
}
