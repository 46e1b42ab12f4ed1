/*
 * Mutable holder for one string value addressed by object, objectId and key. All three must be
 * given at construction, and each can be replaced later through its setter.
 */
package com.ralranix.agri.operation.db.data;

import kotlin.jvm.internal.Intrinsics;

/**
 * Key/value entry scoped by object and objectId, with no defaults. value is the only field stored
 * without the preceding Intrinsics.checkNotNullParameter call, in both the constructor and setValue.
 */
public final class ProfileData {
    private String object;
    private String objectId;
    private String key;
    private String value;

    public ProfileData(String object, String objectId, String key, String value) {
        // Passes each parameter's own name to the check, so a null argument is reported by that
        // name, whereas the setters pass "<set-?>".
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
        Intrinsics.checkNotNullParameter(key, "<set-?>");
        this.key = key;
    }

    public final void setObject(String object) {
        Intrinsics.checkNotNullParameter(object, "<set-?>");
        this.object = object;
    }

    public final void setObjectId(String objectId) {
        Intrinsics.checkNotNullParameter(objectId, "<set-?>");
        this.objectId = objectId;
    }

    public final void setValue(String value) {
        // Accepts null, so setValue(null) clears the entry's value without touching its three
        // scoping strings.
        this.value = value;
    }
}
