/*
 * Request body for a log upload: the record GUID plus its parsed log entries, filled and
 * serialized with Gson by the submit service.
 */
package com.ralranix.agri.operation.ugv.r.mission.record.model;

import java.util.ArrayList;
import java.util.List;

public final class RouteRecordLogPackBean {

    /**
     * Both fields start non-null, so an untouched pack serializes as an empty guid and an empty
     * logs array.
     */
    private String guid = "";
    private List<TaskRecordLogBean> logs = new ArrayList<>();

    public final String getGuid() {
        return this.guid;
    }

    public final List<TaskRecordLogBean> getLogs() {
        return this.logs;
    }

    public final void setGuid( String guid) {
        this.guid = guid;
    }

    public final void setLogs( List<TaskRecordLogBean> logs) {
        this.logs = logs;
    }
}
