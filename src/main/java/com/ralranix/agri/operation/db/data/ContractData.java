/*
 * Mutable record for a contract: identifiers, timestamps, a lng/lat coordinate pair, address, area
 * sizes, crop, unit price and free text, all read and written only through plain getters and
 * setters. The no-argument constructor sets contractId to -1 and gives seven of the eight String
 * fields an empty string. A fresh instance is therefore usable without further setup. The setters
 * for those seven fields then keep them non-null by rejecting null through the Kotlin runtime
 * check.
 */
package com.ralranix.agri.operation.db.data;

import kotlin.jvm.internal.Intrinsics;

public final class ContractData {
    /**
     * Starts at -1 from the constructor, unlike id and the other numeric fields, which start at 0,
     * so a fresh instance reports -1 here but 0 from getId.
     */
    private long contractId;
    private long id;
    private long updateMicrots;
    private long createAt;
    private long startAt;
    private long endAt;
    private double lng;
    private double lat;
    private String address;
    private String guid;
    private String name;
    private double areaSize;
    private double surveyAreaSize;
    private double sprayAreaSize;
    private String crop;
    /**
     * The only String field left out of both the constructor and the null checks: it starts as
     * null and setRange stores null as given, so getRange may return null.
     */
    private String range;
    private String description;
    private double unitPrice;
    private String contractContent;
    private String userUid;
    private long contractLandOffset;

    public ContractData() {
        contractId = -1L;
        // Empty strings rather than null match the checks in the setters below, so the getters for
        // these seven fields return non-null from the start.
        guid = "";
        name = "";
        address = "";
        crop = "";
        description = "";
        userUid = "";
        contractContent = "";
    }

    public final String getAddress() {
        return this.address;
    }

    public final double getAreaSize() {
        return this.areaSize;
    }

    public final String getContractContent() {
        return this.contractContent;
    }

    public final long getContractId() {
        return this.contractId;
    }

    public final long getContractLandOffset() {
        return this.contractLandOffset;
    }

    public final long getCreateAt() {
        return this.createAt;
    }

    public final String getCrop() {
        return this.crop;
    }

    public final String getDescription() {
        return this.description;
    }

    public final long getEndAt() {
        return this.endAt;
    }

    public final String getGuid() {
        return this.guid;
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

    public final String getName() {
        return this.name;
    }

    public final String getRange() {
        return this.range;
    }

    public final double getSprayAreaSize() {
        return this.sprayAreaSize;
    }

    public final long getStartAt() {
        return this.startAt;
    }

    public final double getSurveyAreaSize() {
        return this.surveyAreaSize;
    }

    public final double getUnitPrice() {
        return this.unitPrice;
    }

    public final long getUpdateMicrots() {
        return this.updateMicrots;
    }

    public final String getUserUid() {
        return this.userUid;
    }

    public final void setAddress(String address) {
        // Throws on a null argument before the assignment, so the field keeps its old value when
        // the check fails; the same holds for every other String setter except setRange.
        Intrinsics.checkNotNullParameter(address, "<set-?>");
        this.address = address;
    }

    public final void setAreaSize(double areaSize) {
        // Plain assignment with no range check: negative, NaN or infinite values are stored as
        // given, as in every numeric setter in this class.
        this.areaSize = areaSize;
    }

    public final void setContractContent(String contractContent) {
        Intrinsics.checkNotNullParameter(contractContent, "<set-?>");
        this.contractContent = contractContent;
    }

    public final void setContractId(long contractId) {
        this.contractId = contractId;
    }

    public final void setContractLandOffset(long contractLandOffset) {
        this.contractLandOffset = contractLandOffset;
    }

    public final void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public final void setCrop(String crop) {
        Intrinsics.checkNotNullParameter(crop, "<set-?>");
        this.crop = crop;
    }

    public final void setDescription(String description) {
        Intrinsics.checkNotNullParameter(description, "<set-?>");
        this.description = description;
    }

    public final void setEndAt(long endAt) {
        this.endAt = endAt;
    }

    public final void setGuid(String guid) {
        Intrinsics.checkNotNullParameter(guid, "<set-?>");
        this.guid = guid;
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

    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final void setRange(String range) {
        this.range = range;
    }

    public final void setSprayAreaSize(double sprayAreaSize) {
        this.sprayAreaSize = sprayAreaSize;
    }

    public final void setStartAt(long startAt) {
        this.startAt = startAt;
    }

    public final void setSurveyAreaSize(double surveyAreaSize) {
        this.surveyAreaSize = surveyAreaSize;
    }

    public final void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public final void setUpdateMicrots(long updateMicrots) {
        this.updateMicrots = updateMicrots;
    }

    public final void setUserUid(String userUid) {
        Intrinsics.checkNotNullParameter(userUid, "<set-?>");
        this.userUid = userUid;
    }
}
