/*
 * Pairs one task record with its log entries. The record is null until set, and the logs list
 * starts empty and is shared, not copied, through its getter and setter.
 */
package com.ralranix.agri.operation.ugv.r.mission.db.data;

import java.util.ArrayList;
import java.util.List;

public final class DeviceTaskRecordWithLogs {

    private List<DeviceTaskRecordLogData> logs = new ArrayList<>();

    private DeviceTaskData record;


    public final List<DeviceTaskRecordLogData> getLogs() {
        return this.logs;
    }

    public final DeviceTaskData getRecord() {
        return this.record;
    }

    public final void setLogs(List<DeviceTaskRecordLogData> logs) {
        this.logs = logs;
    }

    public final void setRecord(DeviceTaskData record) {
        this.record = record;
    }

}
