package com.xa.kit.widget.xrtk.cors.model;

/**
 * What an RTCM request names: the station id and the position near which corrections are wanted.
 */
public final class XRTCMInfo {
    private final long id;
    private final double lat;
    private final double lng;

    public XRTCMInfo(long id, double lat, double lng) {
        this.id = id;
        this.lat = lat;
        this.lng = lng;
    }

    public final long getId() {
        return this.id;
    }

    public final double getLat() {
        return this.lat;
    }

    public final double getLng() {
        return this.lng;
    }
}
