package com.xa.kit.widget.xrtk.cors.model;

/** The position that a caster client reports in its GGA sentence. */
public class GGAInfo {
    private final double lat;
    private final double lng;

    public GGAInfo(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
