/*
 * Holds one row of the route_record table, one public field for each column of the same name in
 * snake case, with a toString that prints every field.
 */
package com.ralranix.agri.operation.uav.p.base.db.db.record.entity;

public class RouteRecord {
    public String routeGuid;
    /**
     * The primitive fields line up with the table's NOT NULL columns, and the String fields line
     * up with its nullable TEXT columns. The exception is routeGuid, which the table makes its NOT
     * NULL primary key, so it needs a non-null, unique value.
     */
    public long routeId;
    public int routeType;
    public int routeProgress;
    public int routeState;
    public int routeSeq;
    public String userGuid;
    public String uavSn;
    public long landId;
    public String landGuid;
    public String object;
    public boolean submitRecord;
    public long submitRecordAt;
    public boolean submitLogs;
    public long submitLogsAt;
    public long createAt;
    public long updateAt;
    public long dateAt;

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, and a null prints as 'null'. Numbers and
        // flags print bare, so routeGuid "a1" with routeId 7 starts RouteRecord{routeGuid='a1',
        // routeId=7, …
        StringBuilder builder = new StringBuilder("RouteRecord{routeGuid='");
        builder.append(routeGuid).append('\'').append(", routeId=");
        builder.append(routeId);
        builder.append(", routeType=");
        builder.append(routeType);
        builder.append(", routeProgress=");
        builder.append(routeProgress);
        builder.append(", routeState=");
        builder.append(routeState);
        builder.append(", routeSeq=");
        builder.append(routeSeq);
        builder.append(", userGuid='");
        builder.append(userGuid).append('\'').append(", uavSn='");
        builder.append(uavSn).append('\'').append(", landId=");
        builder.append(landId);
        builder.append(", landGuid='");
        builder.append(landGuid).append('\'').append(", object='");
        builder.append(object).append('\'').append(", submitRecord=");
        builder.append(submitRecord);
        builder.append(", submitRecordAt=");
        builder.append(submitRecordAt);
        builder.append(", submitLogs=");
        builder.append(submitLogs);
        builder.append(", submitLogsAt=");
        builder.append(submitLogsAt);
        builder.append(", createAt=");
        builder.append(createAt);
        builder.append(", updateAt=");
        builder.append(updateAt);
        builder.append(", dateAt=");
        return builder.append(dateAt).append('}').toString();
    }
}
