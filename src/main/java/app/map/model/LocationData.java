/*
 * Mutable holder for a latitude, longitude and altitude triple, with a bit-mask constructor that
 * zeroes chosen fields and value-based equality, hashing and text form.
 */
package app.map.model;

public final class LocationData {
    public double latitude;
    public double longitude;
    public double altitude;

    public LocationData() {
        // All three mask bits are set (7 = 1|2|4), so every coordinate starts at 0.0 whatever
        // values are passed.
        this(0.0d, 0.0d, 0.0d, 7);
    }

    // each set bit of defaults replaces the matching argument with 0.0
    public LocationData(double latitude, double longitude, double altitude, int defaults) {
        this.latitude = (defaults & 1) != 0 ? 0.0d : latitude;
        this.longitude = (defaults & 2) != 0 ? 0.0d : longitude;
        this.altitude = (defaults & 4) != 0 ? 0.0d : altitude;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LocationData)) {
            return false;
        }
        LocationData locationData = (LocationData) other;
        // Double.compare rather than == makes NaN equal to NaN and 0.0 differ from -0.0, which
        // keeps equals consistent with Double.hashCode.
        return Double.compare(this.latitude, locationData.latitude) == 0 && Double.compare(this.longitude, locationData.longitude) == 0 && Double.compare(this.altitude, locationData.altitude) == 0;
    }

    @Override
    public int hashCode() {
        // Expands to (lat*31 + lng)*31 + alt, the usual 31-based combination over the same three
        // fields equals compares.
        return Double.hashCode(this.altitude) + ((Double.hashCode(this.longitude) + (Double.hashCode(this.latitude) * 31)) * 31);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("LocationData(lat=");
        builder.append(this.latitude);
        builder.append(", lng=");
        builder.append(this.longitude);
        builder.append(", alt=");
        builder.append(this.altitude);
        builder.append(')');
        return builder.toString();
    }
}
