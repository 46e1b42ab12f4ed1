/*
 * Carries a list of NoFlyArea records together with a status code, a message and a version number,
 * all set and read through plain accessors.
 */
package com.ralranix.nofly.model;

import java.util.List;
import java.util.Objects;

public final class Result {
    /**
     * Null until setData is called. getData returns the stored list itself, so callers see and
     * make changes on the same list.
     */
    private List<NoFlyArea> data;
    private String          message;
    private int             status;
    private long            version;

    public final List<NoFlyArea> getData() {
        return this.data;
    }

    public final String getMessage() {
        return this.message;
    }

    public final int getStatus() {
        return this.status;
    }

    public final long getVersion() {
        return this.version;
    }

    public final void setData(List<NoFlyArea> data) {
        this.data = data;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setVersion(long version) {
        this.version = version;
    }

    @Override
    public String toString() {
        // With three areas the output has the form {status=1, version=7, data=3 records,
        // message='ok'}, and an unset message prints as 'null'.
        StringBuilder builder = new StringBuilder("{status=");
        builder.append(this.status);
        builder.append(", version=");
        builder.append(this.version);
        builder.append(", data=");
        List<NoFlyArea> list = this.data;
        // A null data list, for example before setData has been called, is printed as zero
        // records. Only the record count is printed, not the areas themselves.
        builder.append(list == null ? 0 : list.size());
        builder.append(" records");
        builder.append(", message='");
        builder.append(this.message);
        builder.append("'");
        builder.append("}");
        return builder.toString();
    }
}
