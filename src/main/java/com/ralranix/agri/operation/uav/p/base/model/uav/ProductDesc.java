/*
 * Holds descriptive text fields for a product, each filled and read through its own setter and
 * getter. Every field starts as an empty string, so a getter returns non-null text until a caller
 * stores null through a setter.
 */
package com.ralranix.agri.operation.uav.p.base.model.uav;

public final class ProductDesc {
    /**
     * An empty value here cannot tell "never set" apart from a caller that stored an empty string.
     */
    private String sn = "";
    private String name = "";
    private String series = "";
    private String type = "";
    private String model = "";
    private String edition = "";
    private String region = "";
    private String year = "";

    public final String getEdition() {
        return this.edition;
    }

    public final String getModel() {
        return this.model;
    }

    public final String getName() {
        return this.name;
    }

    public final String getRegion() {
        return this.region;
    }

    public final String getSeries() {
        return this.series;
    }

    public final String getSn() {
        return this.sn;
    }

    public final String getType() {
        return this.type;
    }

    public final String getYear() {
        return this.year;
    }

    public final boolean isValid() {
        return false;
    }

    /**
     * Setters store the given reference as is, with no trimming, format check or null guard, so a
     * null passed here comes back from the matching getter.
     */
    public final void setEdition(String edition) {
        this.edition = edition;
    }

    public final void setModel(String model) {
        this.model = model;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setRegion(String region) {
        this.region = region;
    }

    public final void setSeries(String series) {
        this.series = series;
    }

    public final void setSn(String sn) {
        this.sn = sn;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final void setYear(String year) {
        this.year = year;
    }
}
