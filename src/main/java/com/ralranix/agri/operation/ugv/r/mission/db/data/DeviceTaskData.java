/*
 * Holds one device task as a mutable set of fields: contract details, scene, type, status and
 * progress codes, log and record submission flags with their times, linking guids, and create,
 * update and date times. Every field has a plain getter and setter with no checks, conversion or
 * side effects. Any validation, and any consistency between fields, is left to the callers that
 * fill and read the object.
 */
package com.ralranix.agri.operation.ugv.r.mission.db.data;

public final class DeviceTaskData {

    /**
     * String fields start as the empty string, so a fresh object returns "" rather than null. A
     * setter given null replaces that default, because setters store their argument as is.
     */
    private String contractGuid = "";   //收费服务
    private long contractId;            //   相关信息
    private String contractName = "";

    /**
     * Scene, type, status and progress are raw ints with no range or allowed set checked here, so
     * any int is stored and returned unchanged.
     */
    private int scene;                  // 场景
    private int type;                   // 任务类型
    private int status;                 // 状态
    private int progress;               // 进度
    private boolean recovery;
    /**
     * Each submit flag is paired with the time field below it, but their setters are independent.
     * Setting the flag does not stamp the time, and clearing it does not reset the time.
     */
    private boolean submitLogs;         // 是否提交日志
    private long submitLogsAt;
    private boolean submitRecord;       // 是否提交记录
    private long submitRecordAt;

    /**
     * Unlike the other strings, the content starts as null, so callers that read it before it is
     * set must handle null.
     */
    private String taskContent;         //  内容
    private String guid = "";
    /**
     * The parent and field links are stored only as guid strings, and nothing here checks that
     * they refer to an existing object.
     */
    private String parentGuid = "";     //  父级
    private String fieldGuid = "";      //  农田

    private String userGuid = "";       //  作业者
    private String deviceSn = "";       //  设备

    /**
     * The three times are plain longs with no unit or ordering enforced, so this class does not
     * keep updateAt at or after createAt.
     */
    private long createAt;
    private long updateAt;
    private long dateAt;


    /**
     * The numeric id starts at 0 and is separate from the string guid; nothing here ties the two
     * together.
     */
    private long id;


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

    public final long getDateAt() {
        return this.dateAt;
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

    public final String getParentGuid() {
        return this.parentGuid;
    }

    public final int getProgress() {
        return this.progress;
    }

    public final boolean getRecovery() {
        return this.recovery;
    }

    public final int getScene() {
        return this.scene;
    }

    public final int getStatus() {
        return this.status;
    }

    public final boolean getSubmitLogs() {
        return this.submitLogs;
    }

    public final long getSubmitLogsAt() {
        return this.submitLogsAt;
    }

    public final boolean getSubmitRecord() {
        return this.submitRecord;
    }

    public final long getSubmitRecordAt() {
        return this.submitRecordAt;
    }

    public final String getTaskContent() {
        return this.taskContent;
    }

    public final int getType() {
        return this.type;
    }

    public final long getUpdateAt() {
        return this.updateAt;
    }

    public final String getUserGuid() {
        return this.userGuid;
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

    public final void setDateAt(long dateAt) {
        this.dateAt = dateAt;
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

    public final void setParentGuid(String parentGuid) {
        this.parentGuid = parentGuid;
    }

    public final void setProgress(int progress) {
        this.progress = progress;
    }

    public final void setRecovery(boolean recovery) {
        this.recovery = recovery;
    }

    public final void setScene(int scene) {
        this.scene = scene;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setSubmitLogs(boolean submitLogs) {
        this.submitLogs = submitLogs;
    }

    public final void setSubmitLogsAt(long submitLogsAt) {
        this.submitLogsAt = submitLogsAt;
    }

    public final void setSubmitRecord(boolean submitRecord) {
        this.submitRecord = submitRecord;
    }

    public final void setSubmitRecordAt(long submitRecordAt) {
        this.submitRecordAt = submitRecordAt;
    }

    public final void setTaskContent(String taskContent) {
        this.taskContent = taskContent;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setUpdateAt(long updateAt) {
        this.updateAt = updateAt;
    }

    public final void setUserGuid(String userGuid) {
        this.userGuid = userGuid;
    }
}
