/*
 * Small mutable pairing of a tag string with a landUid, plus a numeric id, with unchecked
 * accessors and a one-line toString.
 */
package com.ralranix.agri.mapping.database.entity;

public final class LandTagData {
    private long id;
    /**
     * Both text fields start as empty strings through field initializers, so a fresh instance
     * prints as LandTagData(id=0, tag=, landUid=).
     */
    private String landUid = "";
    private String tag = "";

    public final long getId() {
        return this.id;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final String getTag() {
        return this.tag;
    }

    public final void setTag(String tag) {
        this.tag = tag;
    }

    public final String getLandUid() {
        return this.landUid;
    }

    public final void setLandUid(String landUid) {
        this.landUid = landUid;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("LandTagData(id=");
        sb.append(this.id);
        sb.append(", tag=");
        sb.append(this.tag);
        sb.append(", landUid=");
        sb.append(this.landUid);
        sb.append(')');
        return sb.toString();
    }
}
