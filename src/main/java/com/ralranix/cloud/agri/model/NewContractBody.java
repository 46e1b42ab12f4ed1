/*
 * Mutable request body describing a new contract: identifiers, crop, address and coordinates, a
 * start and end time, unit price, area size, a description, and a Range naming who the contract
 * applies to. Every string field starts empty, the numbers start at zero, and range starts as a
 * fresh Range of type 3 with an empty target list. A new body therefore has no null fields until a
 * setter is passed null. The getters and setters copy nothing, so the Range and its list are
 * shared by reference.
 */
package com.ralranix.cloud.agri.model;

import java.util.ArrayList;
import java.util.List;

public final class NewContractBody {

    private String guid = "";

    private String name = "";

    private String crop = "";

    private String address = "";
    private double lng;
    private double lat;
    /**
     * No check relates start_at to end_at; any pair of values is stored.
     */
    private long start_at;
    private long end_at;
    private double unit_price;
    private double area_size;

    /**
     * Each NewContractBody gets its own Range instance, so changing one body's targets does not
     * affect another body.
     */
    private NewContractBody.Range range = new Range();

    private String description = "";

    private String user_uid = "";

    public final String getGuid() {
        return this.guid;
    }

    public final void setGuid(String guid) {
        this.guid = guid;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getCrop() {
        return this.crop;
    }

    public final void setCrop(String crop) {
        this.crop = crop;
    }

    public final String getAddress() {
        return this.address;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public final double getLng() {
        return this.lng;
    }

    public final void setLng(double lng) {
        this.lng = lng;
    }

    public final double getLat() {
        return this.lat;
    }

    public final void setLat(double lat) {
        this.lat = lat;
    }

    public final long getStart_at() {
        return this.start_at;
    }

    public final void setStart_at(long start_at) {
        this.start_at = start_at;
    }

    public final long getEnd_at() {
        return this.end_at;
    }

    public final void setEnd_at(long end_at) {
        this.end_at = end_at;
    }

    public final double getUnit_price() {
        return this.unit_price;
    }

    public final void setUnit_price(double unit_price) {
        this.unit_price = unit_price;
    }

    public final double getArea_size() {
        return this.area_size;
    }

    public final void setArea_size(double area_size) {
        this.area_size = area_size;
    }

    public final NewContractBody.Range getRange() {
        return this.range;
    }

    public final void setRange(NewContractBody.Range range) {
        this.range = range;
    }

    public final String getDescription() {
        return this.description;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final String getUser_uid() {
        return this.user_uid;
    }

    public final void setUser_uid(String user_uid) {
        this.user_uid = user_uid;
    }




    /**
     * Holds an integer type and a list of target strings. Both have setters, and the two-argument
     * constructor stores the list reference it is given.
     */
    public static final class Range {
        private int type;
        private List<String> targets;

        public final int getType() {
            return this.type;
        }

        public final void setType(int type) {
            this.type = type;
        }

        public final List<String> getTargets() {
            return this.targets;
        }

        public final void setTargets(List<String> targets) {
            this.targets = targets;
        }

        public Range(int type, List<String> targets) {
            this.type = type;
            this.targets = targets;
        }

        // Defaults to type 3 with an empty target list.
        public Range() {
            // Delegates to the two-argument constructor with a new ArrayList, so each default
            // Range owns a separate list that can be modified.
            this(3, new ArrayList<>());
        }
    }
}
