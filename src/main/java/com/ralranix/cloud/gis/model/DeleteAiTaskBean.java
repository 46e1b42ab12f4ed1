/*
 * Holds a status code and a message with plain getters and setters; status is a primitive int, so
 * a missing value reads as 0.
 */
package com.ralranix.cloud.gis.model;

public final class DeleteAiTaskBean {
    private String message;
    private int status;

    public final String getMessage() {
        return this.message;
    }

    public final int getStatus() {
        return this.status;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setStatus(int status) {
        this.status = status;
    }
}
