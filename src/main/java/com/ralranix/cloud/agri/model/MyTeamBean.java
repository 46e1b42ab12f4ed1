/*
 * Mutable team record with an id, guid, name, leader name and avatar, plus a toString that prints
 * all of them.
 */
package com.ralranix.cloud.agri.model;

public final class MyTeamBean {

    /**
     * Starts at -1 rather than 0, so a bean whose id was never set can be told apart from one
     * whose id was set to 0.
     */
    private long id = -1L;
    private String guid = "";
    private String name = "";
    private String leader_name = "";
    private String avatar = "";

    public final long getId() {
        return this.id;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final String getGuid() {
        return this.guid;
    }

    public final void setGuid(String guid) {
        this.guid = guid;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getLeader_name() {
        return this.leader_name;
    }

    public final void setLeader_name(String leader_name) {
        this.leader_name = leader_name;
    }

    public final String getAvatar() {
        return this.avatar;
    }

    public final void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    @Override
    public String toString() {
        // Labels the output TeamBean, not MyTeamBean, and quotes each string field, so an empty
        // guid prints as guid=''.
        return "TeamBean(id=" + this.id + ", guid='" + this.guid + "', name='" + this.name + "', leader_name='" + this.leader_name + "', avatar='" + this.avatar + "')";
    }

}
