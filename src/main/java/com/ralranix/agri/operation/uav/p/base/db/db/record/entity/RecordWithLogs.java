/*
 * Pairs one RouteRecord with a list of RouteRecordLog entries.
 */
package com.ralranix.agri.operation.uav.p.base.db.db.record.entity;

import java.util.List;

public class RecordWithLogs {
    public RouteRecord record;
    public List<RouteRecordLog> logs;
}
