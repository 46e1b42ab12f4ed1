/*
 * Holds one task record as a mutable bean. A no-argument constructor creates an empty instance,
 * and each field is then read and written only through its own getter and setter. No method
 * converts, checks or links values across fields, so callers must fill every value they need
 * themselves.
 */
package com.ralranix.cloud.gis.model;

public class NewAiTaskBean {

    /**
     * A boxed Long, so the creation time stays null until it is set, unlike the primitive status
     * and progress, which start at 0.
     */
    private Long createTime;
    private String extent;
    /**
     * A primitive float cannot be null, and setProgress stores whatever float it is given.
     */
    private float progress;
    private String recognitionType;
    private int status;
    private String statusDesc;
    private String taskName;
    private String taskUuid;
    private String userName;
    private String userUuid;

    /**
     * Leaves every field at its default: null for the Strings and createTime, 0 for status and
     * 0.0f for progress.
     */
    public NewAiTaskBean() {
    }

    public Long getCreateTime() {
        return createTime;
    }

    public String getExtent() {
        return extent;
    }

    public float getProgress() {
        return progress;
    }

    public String getRecognitionType() {
        return recognitionType;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getTaskUuid() {
        return taskUuid;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserUuid() {
        return userUuid;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setExtent(String extent) {
        this.extent = extent;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public void setRecognitionType(String recognitionType) {
        this.recognitionType = recognitionType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public void setTaskUuid(String taskUuid) {
        this.taskUuid = taskUuid;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserUuid(String userUuid) {
        this.userUuid = userUuid;
    }
}
