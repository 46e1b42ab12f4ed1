/*
 * Mutable record of one location fix with public fields. It serves as an AltitudePoint through its
 * getters and its latitude and longitude setters, and toString prints every field.
 */
package app.location;

import app.geo2.AltitudePoint;

public final class LocationInfo implements AltitudePoint {
    public double latitude;
    public double longitude;
    public double altitude;
    public float accuracy;
    public String city;
    public int locationType;
    /**
     * Defaults to -1 rather than 0, while every other numeric field defaults to 0 until a fix
     * fills it.
     */
    public int gpsAccuracyStatus = -1;
    public long time;
    public int satellites;
    public float speed;
    public float bearing;

    @Override
    public double getLatitude() {
        return latitude;
    }

    @Override
    public double getLongitude() {
        return longitude;
    }

    @Override
    public double getAltitude() {
        return altitude;
    }

    /**
     * Only latitude and longitude have setters in this class; altitude is written through its
     * public field.
     */
    @Override
    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    @Override
    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Location(");
        // Strings are appended as they are, so a null city prints as "null".
        sb.append("lat=").append(latitude).append(", lng=").append(longitude).append(", alt=")
                .append(altitude).append(", accuracy=").append(accuracy).append(", city=")
                .append(city).append(", ").append("locationType=").append(locationType)
                .append(", gpsAccuracyStatus=").append(gpsAccuracyStatus).append(',')
                .append(" time=").append(time).append(", satellites=").append(satellites)
                .append(", speed=").append(speed).append(", bearing=").append(bearing).append(')');
        return sb.toString();
    }
}
