package com.xa.kit.widget.xrtk.cors.model;

/** What an RTCM request names: the station id and the position near which corrections are wanted. */
public class XRTCMInfo {
    private final long id;
    private final double lat;
    private final double lng;

    public XRTCMInfo(long id, double lat, double lng) {
        this.id = id;
        this.lat = lat;
        this.lng = lng;
    }

    public long getId() {
        return id;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
