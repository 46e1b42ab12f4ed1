/*
 * Storage row for a single UAV, holding name, identifiers, a lock value and its raw data. Only sn
 * is non-null: it starts as "" and its setter rejects null. The other strings may be null, and
 * lockAt defaults to 0.
 */
package com.ralranix.agri.operation.uav.p.base.db.db.personal.entity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UavEntity {
    public static final Companion Companion = new Companion(null);
    private String aAddr;
    private String fcId;
    private int lockAt;
    private String name;
    private String rawData;
    /**
     * The one field with a non-null default, matching the check in setSn.
     */
    private String sn = "";

    public final String getAAddr() {
        return this.aAddr;
    }

    public final String getFcId() {
        return this.fcId;
    }

    public final int getLockAt() {
        return this.lockAt;
    }

    public final String getName() {
        return this.name;
    }

    public final String getRawData() {
        return this.rawData;
    }

    public final String getSn() {
        return this.sn;
    }

    public final void setAAddr(String aAddr) {
        this.aAddr = aAddr;
    }

    public final void setFcId(String fcId) {
        this.fcId = fcId;
    }

    public final void setLockAt(int lockAt) {
        this.lockAt = lockAt;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setRawData(String rawData) {
        this.rawData = rawData;
    }

    public final void setSn(String sn) {
        Intrinsics.checkNotNullParameter(sn, (String)"<set-?>");
        this.sn = sn;
    }

    /**
     * Companion with no members beyond its constructors; only the static Companion field creates
     * it.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker argument is ignored and only selects this constructor over the private one.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}
