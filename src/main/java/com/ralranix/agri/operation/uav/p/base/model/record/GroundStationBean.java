/*
 * Mutable holder for a position as lat and lng plus os and version strings. Coordinates start at
 * 0.0 and strings at null, and the setters apply no range check.
 */
package com.ralranix.agri.operation.uav.p.base.model.record;

public final class GroundStationBean {
    private double lat;
    private double lng;

    private String os;

    private String version;

    public final double getLat() {
        return this.lat;
    }

    public final double getLng() {
        return this.lng;
    }

    public final String getOs() {
        return this.os;
    }

    public final String getVersion() {
        return this.version;
    }

    public final void setLat(double lat) {
        this.lat = lat;
    }

    public final void setLng(double lng) {
        this.lng = lng;
    }

    public final void setOs(String os) {
        this.os = os;
    }

    public final void setVersion(String version) {
        this.version = version;
    }
}
