/*
 * Mutable record of one contract entry with twenty fields. Each field is read and written through
 * a plain getter and setter pair with no validation, conversion or cross-field check. The
 * no-argument constructor is the only place defaults are set, so any field a caller never sets
 * keeps that default. Nothing in the class combines fields. Because equals and hashCode are not
 * overridden, two instances holding identical values are still distinct objects to collections and
 * comparisons.
 */
package com.ralranix.agri.mapping.database.entity;

public final class ContractData {
    private String address;
    private double areaSize;
    private String contractContent;
    private long contractId;
    private long contractLandOffset;
    private String crop;
    private String description;
    private long endAt;
    private String guid;
    private long id;
    private double lat;
    private double lng;
    private String name;
    /**
     * range is the one String field the constructor leaves alone, so it reads as null until
     * setRange is called, while the other seven text fields start as empty strings.
     */
    private String range;
    private double sprayAreaSize;
    private long startAt;
    private double surveyAreaSize;
    private double unitPrice;
    private long updateMicrots;
    private String userUid;

    /**
     * contractId starts at -1 rather than Java's default of 0. id, contractLandOffset, the long
     * timestamps and every double measure, including lat, lng and unitPrice, keep the zero
     * default. guid, name, address, crop, description, userUid and contractContent start as empty
     * strings.
     */
    public ContractData() {
        this.contractId = -1;
        this.guid = "";
        this.name = "";
        this.address = "";
        this.crop = "";
        this.description = "";
        this.userUid = "";
        this.contractContent = "";
    }

    public final long getId() {
        return this.id;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final long getContractId() {
        return this.contractId;
    }

    public final void setContractId(long contractId) {
        this.contractId = contractId;
    }

    public final String getGuid() {
        return this.guid;
    }

    /**
     * Stores the reference as given, with no null check, so passing null replaces the empty-string
     * default and a later getGuid returns null; the other String setters behave the same way.
     */
    public final void setGuid(String guid) {
        this.guid = guid;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getAddress() {
        return this.address;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public final long getContractLandOffset() {
        return this.contractLandOffset;
    }

    public final void setContractLandOffset(long contractLandOffset) {
        this.contractLandOffset = contractLandOffset;
    }

    public final String getRange() {
        return this.range;
    }

    public final void setRange(String range) {
        this.range = range;
    }

    public final long getUpdateMicrots() {
        return this.updateMicrots;
    }

    public final void setUpdateMicrots(long updateMicrots) {
        this.updateMicrots = updateMicrots;
    }

    public final String getCrop() {
        return this.crop;
    }

    public final void setCrop(String crop) {
        this.crop = crop;
    }

    public final double getAreaSize() {
        return this.areaSize;
    }

    public final void setAreaSize(double areaSize) {
        this.areaSize = areaSize;
    }

    public final double getSurveyAreaSize() {
        return this.surveyAreaSize;
    }

    public final void setSurveyAreaSize(double surveyAreaSize) {
        this.surveyAreaSize = surveyAreaSize;
    }

    public final double getUnitPrice() {
        return this.unitPrice;
    }

    public final void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public final String getDescription() {
        return this.description;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final long getStartAt() {
        return this.startAt;
    }

    public final void setStartAt(long startAt) {
        this.startAt = startAt;
    }

    public final long getEndAt() {
        return this.endAt;
    }

    public final void setEndAt(long endAt) {
        this.endAt = endAt;
    }

    public final double getLat() {
        return this.lat;
    }

    public final void setLat(double lat) {
        this.lat = lat;
    }

    public final double getLng() {
        return this.lng;
    }

    public final void setLng(double lng) {
        this.lng = lng;
    }

    public final double getSprayAreaSize() {
        return this.sprayAreaSize;
    }

    public final void setSprayAreaSize(double sprayAreaSize) {
        this.sprayAreaSize = sprayAreaSize;
    }

    public final String getUserUid() {
        return this.userUid;
    }

    public final void setUserUid(String userUid) {
        this.userUid = userUid;
    }

    public final String getContractContent() {
        return this.contractContent;
    }

    public final void setContractContent(String contractContent) {
        this.contractContent = contractContent;
    }
}
