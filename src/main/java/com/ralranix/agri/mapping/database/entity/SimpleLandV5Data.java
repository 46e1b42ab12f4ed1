/*
 * Mutable holder with the same twenty-two fields, defaults and accessors as LandV5Data, but
 * without the gis string. Neither class has a constructor or method that takes the other, so
 * copying between them means calling each getter and setter in turn. Every setter stores its
 * argument directly. Because equals and hashCode are not overridden, two instances with equal
 * values remain different objects to collections.
 */
package com.ralranix.agri.mapping.database.entity;

public final class SimpleLandV5Data {
    private long areaId;
    private String areaName;
    private double boundAreaSize;
    private int boundCount;
    private double centerLat;
    private double centerLng;
    private long cityId;
    private String cityName;
    private String containerFieldGuid;
    /**
     * containerFieldId pairs with containerFieldGuid, but the two are set independently and
     * nothing here stops them from disagreeing.
     */
    private long containerFieldId;
    private long createAt;
    private String fieldGuid;
    private long fieldId;
    private long id;
    private String name;
    private long provinceId;
    private String provinceName;
    private int source;
    private int status;
    private int type;
    /**
     * updateAt and updateMicrots are separate longs with no link between them; both start at 0,
     * and setting one does not change the other.
     */
    private long updateAt;
    private long updateMicrots;

    /**
     * Matches the LandV5Data constructor: -1 for the two field ids and empty strings for all six
     * text fields, so every String here starts non-null. Region ids, timestamps, counts, sizes and
     * coordinates start at zero.
     */
    public SimpleLandV5Data() {
        this.containerFieldId = -1L;
        this.fieldId = -1L;
        this.containerFieldGuid = "";
        this.fieldGuid = "";
        this.name = "";
        this.areaName = "";
        this.cityName = "";
        this.provinceName = "";
    }

    public final long getId() {
        return this.id;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final long getProvinceId() {
        return this.provinceId;
    }

    public final void setProvinceId(long provinceId) {
        this.provinceId = provinceId;
    }

    public final long getCityId() {
        return this.cityId;
    }

    public final void setCityId(long cityId) {
        this.cityId = cityId;
    }

    public final long getAreaId() {
        return this.areaId;
    }

    public final void setAreaId(long areaId) {
        this.areaId = areaId;
    }

    /**
     * Returns -1 if setContainerFieldId was never called, because of the constructor default, not
     * 0.
     */
    public final long getContainerFieldId() {
        return this.containerFieldId;
    }

    public final void setContainerFieldId(long containerFieldId) {
        this.containerFieldId = containerFieldId;
    }

    public final long getFieldId() {
        return this.fieldId;
    }

    public final void setFieldId(long fieldId) {
        this.fieldId = fieldId;
    }

    public final String getContainerFieldGuid() {
        return this.containerFieldGuid;
    }

    public final void setContainerFieldGuid(String containerFieldGuid) {
        this.containerFieldGuid = containerFieldGuid;
    }

    public final String getFieldGuid() {
        return this.fieldGuid;
    }

    public final void setFieldGuid(String fieldGuid) {
        this.fieldGuid = fieldGuid;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final long getCreateAt() {
        return this.createAt;
    }

    public final void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public final long getUpdateAt() {
        return this.updateAt;
    }

    public final void setUpdateAt(long updateAt) {
        this.updateAt = updateAt;
    }

    public final int getType() {
        return this.type;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final int getSource() {
        return this.source;
    }

    public final void setSource(int source) {
        this.source = source;
    }

    public final int getStatus() {
        return this.status;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final double getBoundAreaSize() {
        return this.boundAreaSize;
    }

    public final void setBoundAreaSize(double boundAreaSize) {
        this.boundAreaSize = boundAreaSize;
    }

    public final double getCenterLat() {
        return this.centerLat;
    }

    public final void setCenterLat(double centerLat) {
        this.centerLat = centerLat;
    }

    public final double getCenterLng() {
        return this.centerLng;
    }

    public final void setCenterLng(double centerLng) {
        this.centerLng = centerLng;
    }

    public final int getBoundCount() {
        return this.boundCount;
    }

    /**
     * boundCount is an int with no bound check, so a negative value is stored and returned as
     * given.
     */
    public final void setBoundCount(int boundCount) {
        this.boundCount = boundCount;
    }

    public final long getUpdateMicrots() {
        return this.updateMicrots;
    }

    public final void setUpdateMicrots(long updateMicrots) {
        this.updateMicrots = updateMicrots;
    }

    public final String getProvinceName() {
        return this.provinceName;
    }

    public final void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public final String getCityName() {
        return this.cityName;
    }

    public final void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public final String getAreaName() {
        return this.areaName;
    }

    /**
     * Accepts null with no check, which replaces the empty-string default set in the constructor,
     * so getAreaName can return null afterwards.
     */
    public final void setAreaName(String areaName) {
        this.areaName = areaName;
    }
}
