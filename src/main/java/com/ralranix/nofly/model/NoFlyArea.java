/*
 * Describes one no-fly area as a record mapped by Gson. Plain fields use JSON keys that match
 * their names, while city and rawFrom are read from city_name and raw_from. Gson skips the
 * transient points list and isWhite flag, so they are filled only through setPoints and setWhite.
 * The Companion singleton exposes the four private int constants through getters.
 */
package com.ralranix.nofly.model;

import app.geo2.GeoPoint2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class NoFlyArea {
    /**
     * Created once when the class loads, so every caller shares the same Companion instance.
     */
    public static final Companion Companion = new Companion();

    private static final int TYPE_POLYGON = 1;

    private static final int TYPE_CIRCLE = 2;

    private static final int FROM_AC = 1;

    private static final int FROM_OTHER = 2;
    /**
     * Gson reads and writes this field under the key city_name instead of city.
     */
    @SerializedName("city_name")
    private String city     ;

    private String country  ;

    private long id         ;

    private double lat      ;

    private double lng      ;

    /**
     * Being transient keeps points out of Gson and Java serialization, so a deserialized area has
     * null points until setPoints is called.
     */
    private transient List<? extends GeoPoint2> points;

    private double radius   ;

    private String raw      ;

    @SerializedName("raw_from")
    private int rawFrom     ;

    private String shape    ;

    private int type        ;

    private long version    ;

    /**
     * Also transient, so it is false after deserialization until setWhite changes it.
     */
    private transient boolean isWhite;

    public final String getCity() {
        return this.city;
    }

    public final String getCountry() {
        return this.country;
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

    /**
     * The cast is unchecked, because the stored list may hold a subtype of GeoPoint2. Callers
     * should only read from it, since adding a plain GeoPoint2 would break the list's real element
     * type.
     */
    public final List<GeoPoint2> getPoints() {
        return (List<GeoPoint2>) this.points;
    }

    public final double getRadius() {
        return this.radius;
    }

    public final String getRaw() {
        return this.raw;
    }

    public final int getRawFrom() {
        return this.rawFrom;
    }

    public final String getShape() {
        return this.shape;
    }

    public final int getType() {
        return this.type;
    }

    public final long getVersion() {
        return this.version;
    }

    public final boolean isWhite() {
        return this.isWhite;
    }

    public final void setCity(String city) {
        this.city = city;
    }

    public final void setCountry(String country) {
        this.country = country;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setLat(double lat) {
        this.lat = lat;
    }

    public final void setLng(double lng) {
        this.lng = lng;
    }

    public final void setPoints(List<? extends GeoPoint2> points) {
        this.points = points;
    }

    public final void setRadius(double radius) {
        this.radius = radius;
    }

    public final void setRaw(String raw) {
        this.raw = raw;
    }

    public final void setRawFrom(int rawFrom) {
        this.rawFrom = rawFrom;
    }

    public final void setShape(String shape) {
        this.shape = shape;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setVersion(long version) {
        this.version = version;
    }

    public final void setWhite(boolean isWhite) {
        this.isWhite = isWhite;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and print as 'null' when unset, and points
        // uses the list's own toString.
        StringBuilder builder = new StringBuilder("{id=");
        builder.append(this.id);
        builder.append(", version=");
        builder.append(this.version);
        builder.append(", type=");
        builder.append(this.type);
        builder.append(", country='");
        builder.append(this.country);
        builder.append("'");
        builder.append(", city='");
        builder.append(this.city);
        builder.append("'");
        builder.append(", shape='");
        builder.append(this.shape);
        builder.append("'");
        builder.append(", raw='");
        builder.append(this.raw);
        builder.append("'");
        builder.append(", rawFrom=");
        builder.append(this.rawFrom);
        builder.append(", lat=");
        builder.append(this.lat);
        builder.append(", lng=");
        builder.append(this.lng);
        builder.append(", radius=");
        builder.append(this.radius);
        builder.append(", points=");
        builder.append(this.points);
        builder.append(", white=");
        builder.append(this.isWhite);
        builder.append("}");
        return builder.toString();
    }

    public static final class Companion {
        /**
         * The private constructor keeps the static Companion field as the only instance.
         */
        private Companion() {
        }

        public final int getFROM_AC() {
            return NoFlyArea.FROM_AC;
        }

        public final int getFROM_OTHER() {
            return NoFlyArea.FROM_OTHER;
        }

        public final int getTYPE_CIRCLE() {
            return NoFlyArea.TYPE_CIRCLE;
        }

        public final int getTYPE_POLYGON() {
            return NoFlyArea.TYPE_POLYGON;
        }
    }
}
