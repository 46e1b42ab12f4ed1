/*
 * Mutable record for one piece of land tied to a contract through contractId. It holds field and
 * container-field identifiers, a center lat/lng, a bound area and count, source and type codes,
 * timestamps, and province, city and area ids with their names. The constructor sets
 * containerFieldId and fieldId to -1 and gives six of the seven String fields an empty string; the
 * remaining one, gis, starts as null. Values move in and out only through getters and setters. The
 * String setters for those six fields reject null with the Kotlin runtime check.
 */
package com.ralranix.agri.operation.db.data;

import kotlin.jvm.internal.Intrinsics;

public final class ContractLandData {
    private long id;
    private long updateMicrots;
    /**
     * Together with fieldId, starts at -1 from the constructor, while contractId, id, cityId,
     * provinceId and areaId start at 0, so only the two field ids read -1 on a fresh instance.
     */
    private long containerFieldId;
    private long fieldId;
    private long contractId;
    private long createAt;
    private long cityId;
    private long provinceId;
    private double centerLat;
    private double centerLng;
    private double boundAreaSize;
    private int boundCount;
    /**
     * source, type and boundCount are ints that start at 0, and no setter limits the values they
     * accept.
     */
    private int source;
    private int type;
    private long updateAt;
    private long areaId;
    private String fieldGuid;
    private String containerFieldGuid;
    /**
     * The only String field without a default or a null check: it starts as null and setGis stores
     * null as given, so getGis may return null.
     */
    private String gis;
    private String name;
    private String areaName;
    private String cityName;
    private String provinceName;

    public ContractLandData() {
        containerFieldId = -1L;
        fieldId = -1L;
        // Empty strings keep the six checked String fields non-null from construction onward,
        // matching the checks in their setters.
        fieldGuid = "";
        containerFieldGuid = "";
        name = "";
        areaName = "";
        cityName = "";
        provinceName = "";
    }

    public final long getAreaId() {
        return this.areaId;
    }

    public final String getAreaName() {
        return this.areaName;
    }

    public final double getBoundAreaSize() {
        return this.boundAreaSize;
    }

    public final int getBoundCount() {
        return this.boundCount;
    }

    public final double getCenterLat() {
        return this.centerLat;
    }

    public final double getCenterLng() {
        return this.centerLng;
    }

    public final long getCityId() {
        return this.cityId;
    }

    public final String getCityName() {
        return this.cityName;
    }

    public final String getContainerFieldGuid() {
        return this.containerFieldGuid;
    }

    public final long getContainerFieldId() {
        return this.containerFieldId;
    }

    public final long getContractId() {
        return this.contractId;
    }

    public final long getCreateAt() {
        return this.createAt;
    }

    public final String getFieldGuid() {
        return this.fieldGuid;
    }

    public final long getFieldId() {
        return this.fieldId;
    }

    public final String getGis() {
        return this.gis;
    }

    public final long getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final long getProvinceId() {
        return this.provinceId;
    }

    public final String getProvinceName() {
        return this.provinceName;
    }

    public final int getSource() {
        return this.source;
    }

    public final int getType() {
        return this.type;
    }

    public final long getUpdateAt() {
        return this.updateAt;
    }

    public final long getUpdateMicrots() {
        return this.updateMicrots;
    }

    public final void setAreaId(long areaId) {
        this.areaId = areaId;
    }

    public final void setAreaName(String areaName) {
        // Throws before the assignment on a null argument, leaving the old value in place; the
        // same rule holds for the other checked String setters.
        Intrinsics.checkNotNullParameter(areaName, "<set-?>");
        this.areaName = areaName;
    }

    /**
     * Stored as given: no setter here validates numbers, so negative sizes, NaN coordinates or
     * negative counts pass through unchanged.
     */
    public final void setBoundAreaSize(double boundAreaSize) {
        this.boundAreaSize = boundAreaSize;
    }

    public final void setBoundCount(int boundCount) {
        this.boundCount = boundCount;
    }

    public final void setCenterLat(double centerLat) {
        this.centerLat = centerLat;
    }

    public final void setCenterLng(double centerLng) {
        this.centerLng = centerLng;
    }

    public final void setCityId(long cityId) {
        this.cityId = cityId;
    }

    public final void setCityName(String cityName) {
        Intrinsics.checkNotNullParameter(cityName, "<set-?>");
        this.cityName = cityName;
    }

    public final void setContainerFieldGuid(String containerFieldGuid) {
        Intrinsics.checkNotNullParameter(containerFieldGuid, "<set-?>");
        this.containerFieldGuid = containerFieldGuid;
    }

    public final void setContainerFieldId(long containerFieldId) {
        this.containerFieldId = containerFieldId;
    }

    public final void setContractId(long contractId) {
        this.contractId = contractId;
    }

    public final void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public final void setFieldGuid(String fieldGuid) {
        Intrinsics.checkNotNullParameter(fieldGuid, "<set-?>");
        this.fieldGuid = fieldGuid;
    }

    public final void setFieldId(long fieldId) {
        this.fieldId = fieldId;
    }

    public final void setGis(String gis) {
        this.gis = gis;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final void setProvinceId(long provinceId) {
        this.provinceId = provinceId;
    }

    public final void setProvinceName(String provinceName) {
        Intrinsics.checkNotNullParameter(provinceName, "<set-?>");
        this.provinceName = provinceName;
    }

    public final void setSource(int source) {
        this.source = source;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setUpdateAt(long updateAt) {
        this.updateAt = updateAt;
    }

    public final void setUpdateMicrots(long updateMicrots) {
        this.updateMicrots = updateMicrots;
    }
}
