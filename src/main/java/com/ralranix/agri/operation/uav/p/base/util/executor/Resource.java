/*
 * Immutable result wrapper that pairs a Status of SUCCESS, ERROR or LOADING with an optional
 * payload, message and error. It is compared and hashed by all four fields, like a value type.
 */
package com.ralranix.agri.operation.uav.p.base.util.executor;

import kotlin.jvm.internal.Intrinsics;

import app.util.TextUtils2;

public final class Resource<T> {

    public static enum Status {
        SUCCESS,
        ERROR,
        LOADING;
    }

    public final Throwable error;
    public final T data;
    public final String message;
    public final Status status;

    // Message and error are stored as passed by this constructor.
    public Resource(Status status, Object data, String message, Throwable error, int mask) {
        this.status = status;
        // This is an unchecked cast under type erasure. A payload of the wrong type is not caught
        // here but throws ClassCastException where data is later read as T.
        this.data = (T) data;
        this.message = message;
        this.error = error;
    }

    public Resource(Status status, T data, String message, Throwable error) {
        this.status = status;
        this.data = data;
        this.message = message;
        this.error = error;
    }

    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        // Two Resources are equal only when status, data, message and error all match by
        // Intrinsics.areEqual. That call counts two nulls as equal and otherwise uses equals.
        return other instanceof Resource ? (other == null ? true : Intrinsics.areEqual(this.status, ((Resource)other).status)) && (other == null ? true : Intrinsics.areEqual(this.data, ((Resource)other).data)) && (other == null ? true : Intrinsics.areEqual(this.message, ((Resource)other).message)) && (other == null ? true : Intrinsics.areEqual(this.error, ((Resource)other).error)) : false;
    }

    @Override
    public int hashCode() {
        int result = 0;
        // Standard 31-multiplier hash over the same four fields as equals, with each null
        // contributing 0, so an all-null Resource hashes to 0.
        int head = (this.status == null ? 0 : this.status.hashCode()) * 0x1F + (this.data == null ? 0 : this.data.hashCode());
        result = (head * 0x1F + (this.message == null ? 0 : this.message.hashCode())) * 0x1F + (this.error == null ? 0 : this.error.hashCode());
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = TextUtils2.newBuilder("Resource(status=");
        sb.append(this.status);
        sb.append(", data=");
        sb.append(this.data);
        sb.append(", message=");
        sb.append(this.message);
        sb.append(", error=");
        sb.append(this.error);
        sb.append(")");
        return sb.toString();
    }
}
