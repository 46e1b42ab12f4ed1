/*
 * Key and value record attached to an object, identified by the object and objectId strings. The
 * object, objectId and key strings are required non-null by both the constructor and their
 * setters, while value may be null.
 */
package com.ralranix.agri.operation.uav.p.base.db.db.personal.entity;


import kotlin.jvm.internal.Intrinsics;

public final class ProfileEntity {
    private String key;
    private String object;
    private String objectId;
    private String value;

    /**
     * Null checks come before any assignment, so a null object, objectId or key throws before any
     * field is set.
     */
    public ProfileEntity(String object, String objectId, String key, String value) {
        Intrinsics.checkNotNullParameter(object, "object");
        Intrinsics.checkNotNullParameter(objectId, "objectId");
        Intrinsics.checkNotNullParameter(key, "key");
        this.object = object;
        this.objectId = objectId;
        this.key = key;
        this.value = value;
    }

    public final String getKey() {
        return this.key;
    }

    public final String getObject() {
        return this.object;
    }

    public final String getObjectId() {
        return this.objectId;
    }

    public final String getValue() {
        return this.value;
    }

    public final void setKey(String key) {
        Intrinsics.checkNotNullParameter(key, (String)"<set-?>");
        this.key = key;
    }

    public final void setObject(String object) {
        Intrinsics.checkNotNullParameter(object, (String)"<set-?>");
        this.object = object;
    }

    public final void setObjectId(String objectId) {
        Intrinsics.checkNotNullParameter(objectId, (String)"<set-?>");
        this.objectId = objectId;
    }

    /**
     * Unlike the other setters, this accepts null, which lets an entry exist with no value.
     */
    public final void setValue(String value) {
        this.value = value;
    }
}
