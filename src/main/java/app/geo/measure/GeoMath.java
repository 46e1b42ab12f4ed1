/*
 * Spherical-Earth helpers for great-circle distance, path length, polygon area, initial bearing
 * and destination point. Coordinates come in as degrees and are converted to radians. distance and
 * pathLength share haversine, which returns a central angle that they multiply by 6.371009E06 to
 * get meters. destination divides by the same radius, and polygonArea scales by its square. No
 * state is kept, so the methods can be called in any order.
 */
package app.geo.measure;

import app.geo2.GeoPoint2;

import com.xaircraft.support.geo.LatLng;

import java.util.List;

public final class GeoMath {
    /**
     * @param polygon 点列表
     * @return 单位平方米
     */
    public static double polygonArea(List<LatLng> polygon) {
        double coordinatesArea = 0;  // 弧度单位
        int size = polygon.size();
        if (size >= 3) {
            LatLng prev = polygon.get(size - 1);
            // Each point becomes half its colatitude, (π/2 − lat)/2, for the tangent product
            // below. Seeding prev with the last point makes the first pass handle the edge that
            // closes the ring.
            double prevLatitudeRad = (Math.PI / 2 - Math.toRadians(prev.getLatitude())) / 2;
            double prevLongitudeRad = Math.toRadians(prev.getLongitude());
            for (LatLng loc : polygon) {
                double latitudeRad = (Math.PI / 2 - Math.toRadians(loc.getLatitude())) / 2;
                double longitudeRad = Math.toRadians(loc.getLongitude());
                // dlon only enters through sin and cos, so a jump of nearly 2π across the
                // antimeridian gives the same term as the short way round. A repeated point gives
                // dlon 0, so tl3 is 0 and nothing is added.
                double dlon = longitudeRad - prevLongitudeRad;
                double tl1 = Math.tan(prevLatitudeRad) * Math.tan(latitudeRad);
                double tl2 = 1 + tl1 * Math.cos(dlon);
                double tl3 = tl1 * Math.sin(dlon);
                // atan2 keeps the sign, so clockwise and counter-clockwise rings give opposite
                // totals; the final abs makes the result independent of winding.
                double tl4 = Math.atan2(tl3, tl2);
                coordinatesArea += 2 * tl4;  // 弧度单位

                prevLatitudeRad = latitudeRad;
                prevLongitudeRad = longitudeRad;
            }
            // This factor equals 6.371009E06 squared and turns the unit-sphere sum into square
            // meters. With fewer than 3 points nothing is summed and 0 is returned.
            coordinatesArea *= 4.0589755678081E13;
        }
        return Math.abs(coordinatesArea);
    }
    /**
     * 计算两点（经纬度）之间的大圆距离，单位米。
     *
     * @param a 第一个点
     * @param b 第二个点
     * @return 距离
     */
    public static double distance(GeoPoint2 a, GeoPoint2 b) {
        // Example: two points one degree of latitude apart on a meridian give a central angle of
        // 0.0174533 rad, and 0.0174533 × 6371009 ≈ 111,195 m.
        double an = Math.toRadians(a.getLatitude());
        double ae = Math.toRadians(a.getLongitude());
        double bn = Math.toRadians(b.getLatitude());
        double be = Math.toRadians(b.getLongitude());
        return haversine(an, ae, bn, be) * 6.371009E06;
    }

    /**
     * Initial great-circle bearing in degrees, measured from north with east positive, taken as
     * atan2 of the east and north components.
     */
    public static double bearing(GeoPoint2 begin, GeoPoint2 end) {
        double lat1 = Math.toRadians(begin.getLatitude());
        double lon1 = Math.toRadians(begin.getLongitude());
        double lat2 = Math.toRadians(end.getLatitude());
        double lon2 = Math.toRadians(end.getLongitude());
        double dlon = lon2 - lon1;
        double a = Math.sin(dlon) * Math.cos(lat2);
        double b = Math.cos(lat1) * Math.sin(lat2) - Math.cos(dlon) * (Math.cos(lat2) * Math.sin(lat1));
        // atan2 already yields −180…180, so only exactly 180 is folded. A due-south target gives
        // 180, and ((180 + 180) % 360 + 360) % 360 − 180 = −180.
        double bearing = Math.toDegrees(Math.atan2(a, b));
        // normalize to the range -180 - 180 degrees
        if (bearing < -180 || bearing >= 180)
            bearing = ((bearing - -180) % 360 + 360) % 360 + -180;
        return bearing;
    }

    /**
     *
     * @param polygon 点列表
     * @return 路径长度，单位米
     */
    public static double pathLength(List<LatLng> polygon) {
        if (polygon.size() < 2) {
            return 0;
        }
        // The first pass compares point 0 with itself and adds 0. Unlike polygonArea, no segment
        // joins the last point back to the first.
        LatLng prev = polygon.get(0);
        double prevLatitudeRad = Math.toRadians(prev.getLatitude());
        double prevLongitudeRad = Math.toRadians(prev.getLongitude());
        double length = 0;
        for (LatLng loc : polygon) {
            double latitudeRad = Math.toRadians(loc.getLatitude());
            double longitudeRad = Math.toRadians(loc.getLongitude());
            double d = haversine(prevLatitudeRad, prevLongitudeRad, latitudeRad, longitudeRad);
            length += d;

            prevLatitudeRad = latitudeRad;
            prevLongitudeRad = longitudeRad;
        }
        // The sum of central angles times the radius gives meters; lists with fewer than two
        // points have already returned 0.
        return length * 6.371009E06;
    }

    /**
     * 已知一点，距离，方位角，计算目标点。
     * @param a 起点
     * @param distance 距离，单位米
     * @param bearing 方位角，正北为0度，顺时针增大，单位度
     * @return 目标点
     */
    public static GeoPoint2 destination(GeoPoint2 a, double distance, double bearing) {
        double an = Math.toRadians(a.getLatitude());
        double ae = Math.toRadians(a.getLongitude());
        // Converts meters to a central angle: 6371009 m becomes 1 rad.
        double d = distance / 6.371009E06;  // 归一化
        double r = Math.toRadians(bearing);
        double cosd = Math.cos(d);
        double sind = Math.sin(d);
        double sinLatitude1 = Math.sin(an);
        double cosLatitude2 = sind * Math.cos(an);
        // Sine of the target latitude, from the start latitude, the angle d and the bearing r;
        // asin below keeps the latitude within −90…90.
        double sinLatitude2 = sinLatitude1 * cosd + cosLatitude2 * Math.cos(r);
        double x = Math.sin(r) * cosLatitude2;
        // The atan2 of x and y is the change in longitude. It is added to ae without wrapping, so
        // the longitude can leave −180…180 when the path crosses the antimeridian.
        double y = cosd - sinLatitude1 * sinLatitude2;
        double tanlon = Math.atan2(x, y);
        LatLng result = new LatLng(Math.toDegrees(Math.asin(sinLatitude2)), Math.toDegrees(ae + tanlon));
        return result;
    }

    /** 返回两点之间的圆心角（弧度），参数均为弧度。 */
    public static double haversine(double latitude1, double longitude1, double latitude2, double longitude2) {
        double c1 = Math.sin((latitude1 - latitude2) / 2);
        double c2 = Math.sin((longitude1 - longitude2) / 2);
        // u is sin²(Δlat/2) + cos lat1 · cos lat2 · sin²(Δlon/2). It is 0 for identical points and
        // 1 for antipodes, where d becomes π.
        double u = c1 * c1 + Math.cos(latitude2) * (Math.cos(latitude1) * (c2 * c2));
        double d = 2 * Math.asin(Math.sqrt(u));
        return d;
    }

}
