/*
 * Holds an id, a token string and an expired number with plain accessors; it has no field
 * initializers, so a fresh instance holds 0, null and 0.
 */
package com.ralranix.cloud.agri.model;

public class TileToken {
    private long expired;
    private long id;
    private String token;

    public long getExpired() {
        return this.expired;
    }

    public long getId() {
        return this.id;
    }

    public String getToken() {
        return this.token;
    }

    public void setExpired(long expired) {
        this.expired = expired;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("{id=");
        builder.append(this.id);
        builder.append(", token='");
        builder.append(this.token).append('\'').append(", expired=");
        return builder.append(this.expired).append('}').toString();
    }
}
