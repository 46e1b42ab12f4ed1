package com.ralranix.cloud.amap.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The body of the place text search (AMapPoiService.searchPoi): status 1 on success, info the
 * server's text, and the places found.
 */
public final class AMapPOI {
    private int status;
    private String info;
    private List<Poi> pois = new ArrayList<>();

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public List<Poi> getPois() {
        return pois == null ? new ArrayList<>() : pois;
    }

    /** One place: its id, type, name and "lng,lat" location. */
    public static final class Poi {
        private String id;
        private String type;
        private String name;
        private String location;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getLocation() {
            return location;
        }
    }
}
