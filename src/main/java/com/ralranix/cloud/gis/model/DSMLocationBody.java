/*
 * An immutable latitude and longitude pair; both fields are final, and the no-argument constructor
 * yields 0.0, 0.0.
 */
package com.ralranix.cloud.gis.model;

public final class DSMLocationBody {
    private final double lat;
    private final double lng;

    public DSMLocationBody(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    public final double getLat() {
        return this.lat;
    }

    public final double getLng() {
        return this.lng;
    }

    public DSMLocationBody() {
        this(0.0d, 0.0d);
    }
}
