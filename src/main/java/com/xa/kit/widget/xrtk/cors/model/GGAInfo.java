package com.xa.kit.widget.xrtk.cors.model;

/**
 * The rover's position that a caster client sends back as a GGA sentence.
 */
public final class GGAInfo {
    private final double lat;
    private final double lng;

    public GGAInfo(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    public final double getLat() {
        return this.lat;
    }

    public final double getLng() {
        return this.lng;
    }
}
