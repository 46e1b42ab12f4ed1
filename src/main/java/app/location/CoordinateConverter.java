/*
 * Moves a latitude/longitude pair by an offset computed from a polynomial-and-sine model of its
 * distance from 105°E, 35°N. Points outside a rough bounding box come back unchanged. Inside the
 * box, the model gives a shifted position, and convert returns the input moved the same distance
 * the other way.
 */
package app.location;

public class CoordinateConverter {
    public static class LatLng2 {
        public double lat;
        public double lng;

        public LatLng2(double lat, double lng) {
            this.lat = lat;
            this.lng = lng;
        }

        public LatLng2() {
        }
    }

    public static LatLng2 convert(LatLng2 wgsLoc) {
        double gcjLat;
        double gcjLng;
        // Any coordinate outside its range skips the model; for example longitude 10 leaves gcjLat
        // and gcjLng equal to the input, so both offsets are 0 and the result equals the input.
        if ((wgsLoc.lng < 72.004 || wgsLoc.lng > 137.8347) || (wgsLoc.lat < 0.8293 || wgsLoc.lat > 55.8271)) {
            // No need to offset
            gcjLat = wgsLoc.lat;
            gcjLng = wgsLoc.lng;
        } else {
            // The model works on distances from 105, 35; for example an input of longitude 116,
            // latitude 40 gives x = 11 and y = 5.
            double x = wgsLoc.lng - 105.0d;
            double y = wgsLoc.lat - 35.0d;

            double dLat = -100.0d + 2.0d * x + 3.0d * y + 0.2d * y * y + 0.1d * x * y + 0.2d * Math.sqrt(Math.abs(x));
            dLat += (20.0d * Math.sin(6.0d * x * Math.PI) + 20.0d * Math.sin(2.0d * x * Math.PI)) * 2.0d / 3.0d;
            dLat += (20.0d * Math.sin(y * Math.PI) + 40.0d * Math.sin(y / 3.0d * Math.PI)) * 2.0d / 3.0d;
            dLat += (160.0d * Math.sin(y / 12.0d * Math.PI) + 320.0d * Math.sin(y * Math.PI / 30.0d)) * 2.0d / 3.0d;

            double dLng = 300.0d + x + 2.0d * y + 0.1d * x * x + 0.1d * x * y + 0.1d * Math.sqrt(Math.abs(x));
            dLng += (20.0d * Math.sin(6.0d * x * Math.PI) + 20.0d * Math.sin(2.0d * x * Math.PI)) * 2.0d / 3.0d;
            dLng += (20.0d * Math.sin(x * Math.PI) + 40.0d * Math.sin(x / 3.0d * Math.PI)) * 2.0d / 3.0d;
            dLng += (150.0d * Math.sin(x / 12.0d * Math.PI) + 300.0d * Math.sin(x / 30.0d * Math.PI)) * 2.0d / 3.0d;

            // The modelled offsets dLat and dLng are scaled into degrees using the sine and cosine
            // of the latitude, so the longitude shift grows as cos(lat) gets smaller.
            double radLat = wgsLoc.lat / 180.0d * Math.PI;
            double magic = Math.sin(radLat);
            double magic2 = 1.0d - 0.006693421622965943d * magic * magic;
            double sqrtMagic = Math.sqrt(magic2);
            gcjLat = wgsLoc.lat + dLat * 180.0d / (6335552.717000426d / (magic2 * sqrtMagic) * Math.PI);
            gcjLng = wgsLoc.lng + dLng * 180.0d / (6378245.0d / sqrtMagic * Math.cos(radLat) * Math.PI);
        }

        // apply the computed offset in the opposite direction
        double lngOffset = gcjLng - wgsLoc.lng;
        double latOffset = gcjLat - wgsLoc.lat;
        LatLng2 result = new LatLng2();
        // The result is the input minus the shift, that is 2·input − shifted; a modelled latitude
        // shift of +0.001 returns latitude − 0.001.
        result.lat = wgsLoc.lat - latOffset;
        result.lng = wgsLoc.lng - lngOffset;
        return result;
    }
}
