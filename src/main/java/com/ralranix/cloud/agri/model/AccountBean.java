/*
 * Mutable holder for an account's id, names, avatar and guid, together with its linked UavBean
 * list and GroundStationBean. Every field has a plain getter and setter with no checks.
 */
package com.ralranix.cloud.agri.model;

import java.util.List;

public final class AccountBean {

    private long id;
    private String username;
    private String name;
    private String avatar;
    /**
     * Only guid has a default. Until their setters run, uavs, gs and the other strings are null
     * and id is 0, so readers must allow for that.
     */
    private String guid = "";
    private List<UavBean> uavs;
    private GroundStationBean gs;

    public final long getId() {
        return this.id;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final String getUsername() {
        return this.username;
    }

    public final void setUsername(String username) {
        this.username = username;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getAvatar() {
        return this.avatar;
    }

    public final void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public final String getGuid() {
        return this.guid;
    }

    public final void setGuid(String guid) {
        this.guid = guid;
    }

    public final List<UavBean> getUavs() {
        return this.uavs;
    }

    /**
     * Stores the caller's list reference as it is, so later changes to that list show through
     * getUavs.
     */
    public final void setUavs(List<UavBean> uavs) {
        this.uavs = uavs;
    }

    public final GroundStationBean getGs() {
        return this.gs;
    }

    public final void setGs(GroundStationBean gs) {
        this.gs = gs;
    }
}
