/*
 * Holds one device work entry: type, content, scene and status codes, contract details, linking
 * guids, a creation time, a completed flag, the last waypoint and waypoint-task indexes, and a
 * progress value. Every field is reached through an unchecked getter and setter. The completed
 * flag and progress are stored independently, so callers keep them consistent.
 */
package com.ralranix.agri.operation.ugv.r.mission.db.data;

public final class DeviceWorkData {

    private long id;

    private int type;

    /**
     * Work content starts as null, while the other strings start empty.
     */
    private String workContent;

    private int scene;
    private int status;


    private String contractGuid = "";
    private long contractId;
    private String contractName = "";



    /**
     * The guid, field, user and device links are stored as strings only. Each stays empty until a
     * setter supplies a value, and that value may be null.
     */
    private String guid = "";
    private String fieldGuid = "";

    private String userGuid = "";
    private String deviceSn = "";

    /**
     * Only a creation time is kept, with no update time, so changes after creation leave no
     * timestamp in this object.
     */
    private long createAt;

    /**
     * Completed is not derived from progress or status: changing either leaves completed as it was
     * until setCompleted is called.
     */
    private boolean completed;

    /**
     * Both last indexes start at 0, unlike the -1 start of the current indexes in the progress
     * data. So a fresh object cannot tell "no waypoint" from the first waypoint by these values
     * alone.
     */
    private int lastWPIndex;
    private int lastWPTaskIndex;

    private int progress;

    public final String getContractGuid() {
        return this.contractGuid;
    }

    public final long getContractId() {
        return this.contractId;
    }

    public final String getContractName() {
        return this.contractName;
    }

    public final long getCreateAt() {
        return this.createAt;
    }

    public final String getDeviceSn() {
        return this.deviceSn;
    }

    public final String getFieldGuid() {
        return this.fieldGuid;
    }

    public final String getGuid() {
        return this.guid;
    }

    public final long getId() {
        return this.id;
    }

    public final int getProgress() {
        return this.progress;
    }

    public final int getScene() {
        return this.scene;
    }

    public final int getStatus() {
        return this.status;
    }

    public final int getType() {
        return this.type;
    }

    public final String getUserGuid() {
        return this.userGuid;
    }

    public final String getWorkContent() {
        return this.workContent;
    }

    public final void setContractGuid(String contractGuid) {
        this.contractGuid = contractGuid;
    }

    public final void setContractId(long contractId) {
        this.contractId = contractId;
    }

    public final void setContractName(String contractName) {
        this.contractName = contractName;
    }

    public final void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public final void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public final void setFieldGuid(String fieldGuid) {
        this.fieldGuid = fieldGuid;
    }

    public final void setGuid(String guid) {
        this.guid = guid;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setProgress(int progress) {
        this.progress = progress;
    }

    public final void setScene(int scene) {
        this.scene = scene;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setUserGuid(String userGuid) {
        this.userGuid = userGuid;
    }

    public final void setWorkContent(String workContent) {
        this.workContent = workContent;
    }

    public final boolean getCompleted() {
        return completed;
    }

    public final int getLastWPIndex() {
        return lastWPIndex;
    }

    public final int getLastWPTaskIndex() {
        return lastWPTaskIndex;
    }

    public final void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public final void setLastWPIndex(int lastWPIndex) {
        this.lastWPIndex = lastWPIndex;
    }

    public final void setLastWPTaskIndex(int lastWPTaskIndex) {
        this.lastWPTaskIndex = lastWPTaskIndex;
    }

}
