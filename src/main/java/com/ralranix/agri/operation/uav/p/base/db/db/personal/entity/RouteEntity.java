/*
 * Storage row for a route, built from a Route by the companion's create method. The id, type,
 * sequence, guid, contract and land references and state are copied into plain fields.
 * progressInfo holds the route's progress serialized separately to JSON, and rawData holds the
 * whole route as JSON. Every string field except rawData starts as "" and rejects null through its
 * setter, so only rawData may be null.
 */
package com.ralranix.agri.operation.uav.p.base.db.db.personal.entity;


import com.google.gson.Gson;
import com.ralranix.agri.operation.session.util.JsonUtils;
import com.ralranix.agri.operation.uav.p.component.route.model.Route;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RouteEntity {
    /**
     * Single shared Companion, built through the marker constructor; the static create below
     * delegates to it.
     */
    public static final Companion Companion = new Companion(null);
    private long contractId;
    /**
     * Starts empty rather than null, matching the non-null check in setContractUid.
     */
    private String contractUid = "";
    private long id;
    private long landId;
    private String landUid = "";
    private String progressInfo = "";
    /**
     * The only string field with no default, so it stays null until create or setRawData assigns
     * it.
     */
    private String rawData;
    private String recordUid = "";
    private int seq;
    private int status;
    private int type;

    public final long getContractId() {
        return this.contractId;
    }

    public final String getContractUid() {
        return this.contractUid;
    }

    public final long getId() {
        return this.id;
    }

    public final long getLandId() {
        return this.landId;
    }

    public final String getLandUid() {
        return this.landUid;
    }

    public final String getProgressInfo() {
        return this.progressInfo;
    }

    public final String getRawData() {
        return this.rawData;
    }

    public final String getRecordUid() {
        return this.recordUid;
    }

    public final int getSeq() {
        return this.seq;
    }

    public final int getStatus() {
        return this.status;
    }

    public final int getType() {
        return this.type;
    }

    public final void setContractId(long contractId) {
        this.contractId = contractId;
    }

    public final void setContractUid(String contractUid) {
        Intrinsics.checkNotNullParameter(contractUid, (String)"<set-?>");
        this.contractUid = contractUid;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setLandId(long landId) {
        this.landId = landId;
    }

    public final void setLandUid(String landUid) {
        Intrinsics.checkNotNullParameter(landUid, (String)"<set-?>");
        this.landUid = landUid;
    }

    public final void setProgressInfo(String progressInfo) {
        Intrinsics.checkNotNullParameter(progressInfo, (String)"<set-?>");
        this.progressInfo = progressInfo;
    }

    public final void setRawData(String rawData) {
        this.rawData = rawData;
    }

    public final void setRecordUid(String recordUid) {
        Intrinsics.checkNotNullParameter(recordUid, (String)"<set-?>");
        this.recordUid = recordUid;
    }

    public final void setSeq(int seq) {
        this.seq = seq;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("RouteEntity(id=");
        stringBuilder.append(this.id);
        stringBuilder.append(", type=");
        stringBuilder.append(this.type);
        stringBuilder.append(", seq=");
        stringBuilder.append(this.seq);
        stringBuilder.append(", contractId=");
        stringBuilder.append(this.contractId);
        // Uid and progress strings are wrapped in single quotes while rawData is not, so a null
        // rawData prints as null.
        stringBuilder.append(", contractUid='");
        stringBuilder.append(this.contractUid);
        stringBuilder.append("', landId=");
        stringBuilder.append(this.landId);
        stringBuilder.append(", landUid='");
        stringBuilder.append(this.landUid);
        stringBuilder.append("', recordUid='");
        stringBuilder.append(this.recordUid);
        stringBuilder.append("', status=");
        stringBuilder.append(this.status);
        stringBuilder.append(", progressInfo='");
        stringBuilder.append(this.progressInfo);
        stringBuilder.append("', rawData=");
        stringBuilder.append(this.rawData);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }

    /** Companion.create under the static name that the Kotlin callers use. */
    public static RouteEntity create(Route<?> route) {
        return Companion.create(route);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker argument is ignored; this constructor only forwards to the private one.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final RouteEntity create(Route<?> route) {
            Intrinsics.checkNotNullParameter(route, (String)"route");
            RouteEntity routeEntity = new RouteEntity();
            routeEntity.setId(route.getId());
            routeEntity.setType(route.getType());
            routeEntity.setSeq(route.getSequence());
            // The route guid becomes recordUid.
            routeEntity.setRecordUid(route.getGuid());
            routeEntity.setContractId(route.getContractId());
            String contractUid = route.getContractUid();
            String landUid = "";
            // A null contract uid is stored as "" so that setContractUid's non-null check passes;
            // landUid gets the same treatment just below.
            String contractUidOrEmpty = contractUid != null ? contractUid : "";
            routeEntity.setContractUid(contractUidOrEmpty);
            routeEntity.setLandId(route.getLandId());
            String routeLandUid = route.getLandUid();
            if (routeLandUid != null) {
                landUid = routeLandUid;
            }
            routeEntity.setLandUid(landUid);
            // The route's state is stored as status.
            routeEntity.setStatus(route.getState());
            JsonUtils jsonUtils = JsonUtils.INSTANCE;
            Gson gson = JsonUtils.getGson();
            // Gson serializes a null progressInfo to the text null, so this value is not null and
            // the non-null check that follows holds.
            String progressJson = gson.toJson(route.getProgressInfo());
            Intrinsics.checkNotNullExpressionValue((Object)progressJson, (String)"JsonUtils.gson.toJson(route.progressInfo)");
            routeEntity.setProgressInfo(progressJson);
            // Serializes the whole route with the same Gson instance; unlike the progress JSON,
            // this result goes into the nullable rawData without a null check.
            String rawJson = JsonUtils.getGson().toJson((Object)route);
            routeEntity.setRawData(rawJson);
            return routeEntity;
        }
    }

}
