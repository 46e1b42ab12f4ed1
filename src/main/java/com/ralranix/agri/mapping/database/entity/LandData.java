/*
 * Mutable holder for one land record with fifteen fields, exposed through unchecked getter and
 * setter pairs, plus a toString that renders them as one line of name=value pairs. Unlike the
 * contract entity, no String field gets a default here, so guid, name, userUid, tags and gisData
 * read as null until they are set. The constructor only moves version and landId away from zero.
 */
package com.ralranix.agri.mapping.database.entity;

public final class LandData {
    private double boundsAreaSize;
    private long createAt;
    private String gisData;
    private String guid;
    private long id;
    private long landId;
    private long modifyAt;
    private String name;
    private long position;
    /**
     * source, status and type are bare ints with no range check in this class; each setter stores
     * whatever value it receives.
     */
    private int source;
    private int status;
    private String tags;
    private int type;
    private String userUid;
    private int version;

    public final long getId() {
        return this.id;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final int getVersion() {
        return this.version;
    }

    public final void setVersion(int version) {
        this.version = version;
    }

    public final long getLandId() {
        return this.landId;
    }

    public final void setLandId(long landId) {
        this.landId = landId;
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

    public final long getCreateAt() {
        return this.createAt;
    }

    public final void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public final long getModifyAt() {
        return this.modifyAt;
    }

    public final void setModifyAt(long modifyAt) {
        this.modifyAt = modifyAt;
    }

    public final long getPosition() {
        return this.position;
    }

    public final void setPosition(long position) {
        this.position = position;
    }

    public final String getUserUid() {
        return this.userUid;
    }

    public final void setUserUid(String userUid) {
        this.userUid = userUid;
    }

    public final int getType() {
        return this.type;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final int getSource() {
        return this.source;
    }

    public final void setSource(int source) {
        this.source = source;
    }

    public final int getStatus() {
        return this.status;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final double getBoundsAreaSize() {
        return this.boundsAreaSize;
    }

    public final void setBoundsAreaSize(double boundsAreaSize) {
        this.boundsAreaSize = boundsAreaSize;
    }

    public final String getTags() {
        return this.tags;
    }

    public final void setTags(String tags) {
        this.tags = tags;
    }

    public final String getGisData() {
        return this.gisData;
    }

    public final void setGisData(String gisData) {
        this.gisData = gisData;
    }

    /**
     * Appends fields in the order id, version, landId, guid, name, createAt, userUid, type,
     * source, status, boundsAreaSize, tags, gisData; modifyAt and position are not printed.
     * StringBuilder writes a null reference as the text null, so a fresh instance begins
     * LandData(id=0, version=-1, landId=-1, guid=null, name=null and ends gisData=null).
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("LandData(id=");
        sb.append(this.id);
        sb.append(", version=");
        sb.append(this.version);
        sb.append(", landId=");
        sb.append(this.landId);
        sb.append(", guid=");
        sb.append(this.guid);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", createAt=");
        sb.append(this.createAt);
        // The separate ',' and " userUid=" appends produce the same ", userUid=" text as the
        // single-string separators elsewhere in this method.
        sb.append(',');
        sb.append(" userUid=");
        sb.append(this.userUid);
        sb.append(", type=");
        sb.append(this.type);
        sb.append(", source=");
        sb.append(this.source);
        sb.append(", status=");
        sb.append(this.status);
        sb.append(", boundsAreaSize=");
        sb.append(this.boundsAreaSize);
        sb.append(',');
        sb.append(" tags=");
        sb.append(this.tags);
        sb.append(", gisData=");
        sb.append(this.gisData);
        sb.append(')');
        return sb.toString();
    }

    /**
     * version and landId start at -1 instead of 0, while every other numeric field keeps the zero
     * default and every String stays null.
     */
    public LandData() {
        this.version = -1;
        this.landId = -1;
    }
}
