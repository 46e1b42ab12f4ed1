/*
 * A fluent builder that holds one set of waypoint attributes and copies them onto each new
 * WayPoint it creates at a given coordinate. Setters change the builder and return it, so calls
 * can be chained. The values stay between builds, so one builder can turn out many waypoints that
 * differ only in position, or also in ref type through the two-argument build. Defaults come from
 * WayPoint companion constants, with refIndex at -1 and the other numbers at zero.
 */
package com.ralranix.agri.operation.uav.p.component.route.model;

import app.geo2.GeoPoint2;

public final class WayPointBuilder {
    private int refType;
    private int param2;

    /**
     * The defaults are head type HOLD, type HOVER, avoidance AVOID_ENABLE, spray SPRAY_ALL_CLOSE
     * and height type HEIGHT_TYPE_0; each is read once, when the builder is created.
     */
    private int headType = WayPoint.Companion.getHEAD_TYPE_HOLD();
    private int param3;

    private double height;
    private int type = WayPoint.Companion.getTYPE_HOVER();

    private int obstacleAvoid = WayPoint.Companion.getAVOID_ENABLE();
    /**
     * -1 makes VectorRoute's progress scan treat built waypoints as having no reference index
     * until setRefIndex is called.
     */
    private int refIndex = -1;

    private int spray = WayPoint.Companion.getSPRAY_ALL_CLOSE();
    private double speed;

    private int heightType = WayPoint.Companion.getHEIGHT_TYPE_0();
    private int param0;

    private int param1;

    /**
     * Overrides the ref type on the returned waypoint only; the builder's own refType stays as it
     * was for later builds.
     */
    public final WayPoint build(GeoPoint2 latLng, int type) {
        final WayPoint wayPoint = build(latLng);
        wayPoint.setRef_type(type);
        return wayPoint;
    }

    /**
     * Every call creates a new WayPoint. Latitude and longitude come from latLng, so a null latLng
     * throws NullPointerException, and every other field is read through the getters below.
     */
    public final WayPoint build(GeoPoint2 latLng) {
        final WayPoint wayPoint = new WayPoint();
        wayPoint.setRef_type(getRefType());
        wayPoint.setRef_index(getRefIndex());
        wayPoint.setType(getType());
        wayPoint.setHeadType(getHeadType());
        wayPoint.setAvoid(getAvoid());
        wayPoint.setLatitude(latLng.getLatitude());
        wayPoint.setLongitude(latLng.getLongitude());
        wayPoint.setHeight(getHeight());
        wayPoint.setHeightType(getHeightType());
        wayPoint.setSpeed(getSpeed());
        wayPoint.setSpray(getSpray());
        wayPoint.setParam0(getParam0());
        wayPoint.setParam1(getParam1());
        wayPoint.setParam2(getParam2());
        wayPoint.setParam3(getParam3());
        return wayPoint;
    }

    /**
     * Every setter stores a primitive, so changes affect only later build calls and never
     * waypoints already built.
     */
    public final WayPointBuilder setAvoid(int obstacleAvoid) {
        this.obstacleAvoid = obstacleAvoid;
        return this;
    }

    public final WayPointBuilder setHeadType(int headType) {
        this.headType = headType;
        return this;
    }

    public final WayPointBuilder setHeight(double height) {
        this.height = height;
        return this;
    }

    public final WayPointBuilder setHeightType(int heightType) {
        this.heightType = heightType;
        return this;
    }

    public final WayPointBuilder setParam0(int param0) {
        this.param0 = param0;
        return this;
    }

    public final WayPointBuilder setParam1(int param1) {
        this.param1 = param1;
        return this;
    }

    public final WayPointBuilder setParam2(int param2) {
        this.param2 = param2;
        return this;
    }

    public final WayPointBuilder setParam3(int param3) {
        this.param3 = param3;
        return this;
    }

    public final WayPointBuilder setRefIndex(int refIndex) {
        this.refIndex = refIndex;
        return this;
    }

    public final WayPointBuilder setRefType(int refType) {
        this.refType = refType;
        return this;
    }

    public final WayPointBuilder setSpeed(double speed) {
        this.speed = speed;
        return this;
    }

    public final WayPointBuilder setSpray(int spray) {
        this.spray = spray;
        return this;
    }

    public final WayPointBuilder setType(int type) {
        this.type = type;
        return this;
    }

    /**
     * Reads the obstacleAvoid field and returns it under the name that build passes to
     * WayPoint.setAvoid.
     */
    public final int getAvoid() {
        return this.obstacleAvoid;
    }

    public final int getHeadType() {
        return this.headType;
    }

    public final double getHeight() {
        return this.height;
    }

    public final int getHeightType() {
        return this.heightType;
    }

    public final int getParam0() {
        return this.param0;
    }

    public final int getParam1() {
        return this.param1;
    }

    public final int getParam2() {
        return this.param2;
    }

    public final int getParam3() {
        return this.param3;
    }

    public final int getRefIndex() {
        return this.refIndex;
    }

    public final int getRefType() {
        return this.refType;
    }

    public final double getSpeed() {
        return this.speed;
    }

    public final int getSpray() {
        return this.spray;
    }

    public final int getType() {
        return this.type;
    }
}
