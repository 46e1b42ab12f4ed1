/*
 * Mutable row of the day_word table, read and written field by field through getters and setters,
 * with guid serving as the table's primary key.
 */
package com.ralranix.agri.operation.record.db.data;

import kotlin.jvm.internal.Intrinsics;

public final class DayWordData {
    private double areaSize;
    /**
     * guid starts non-null and setGuid throws on null, so the NOT NULL key column never gets null
     * from this object.
     */
    private String guid = "";
    private long id;
    private long dateTimestamp;
    /**
     * date is the only nullable field, matching the one column without NOT NULL.
     */
    private String date;

    public final double getAreaSize() {
        return this.areaSize;
    }

    public final String getDate() {
        return this.date;
    }

    public final long getDateTimestamp() {
        return this.dateTimestamp;
    }

    public final String getGuid() {
        return this.guid;
    }

    public final long getId() {
        return this.id;
    }

    public final void setAreaSize(double areaSize) {
        this.areaSize = areaSize;
    }

    public final void setDate(String date) {
        this.date = date;
    }

    public final void setDateTimestamp(long dateTimestamp) {
        this.dateTimestamp = dateTimestamp;
    }

    public final void setGuid(String guid) {
        Intrinsics.checkNotNullParameter(guid, "<set-?>");
        this.guid = guid;
    }

    public final void setId(long id) {
        this.id = id;
    }
}
