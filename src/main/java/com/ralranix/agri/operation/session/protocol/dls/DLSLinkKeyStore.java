/*
 * Holds four link keys named app, acb, acs and arc, each a pair of longs, with getters, setters
 * and a toString that prints all four. The getters return the stored arrays themselves, so writing
 * into an element changes the store, and a setter keeps the caller's array without copying it.
 */
package com.ralranix.agri.operation.session.protocol.dls;

import java.util.Arrays;

public final class DLSLinkKeyStore {
    /**
     * Each key starts as a two-element array; the setters do not check the length of the array
     * they receive.
     */
    private long[] appKey = {0, 0};
    private long[] acbKey = {0, 0};
    private long[] acsKey = {0, 0};
    private long[] arcKey = {0, 0};

    public final long[] getAcbKey() {
        return this.acbKey;
    }

    public final long[] getAcsKey() {
        return this.acsKey;
    }

    public final long[] getAppKey() {
        return this.appKey;
    }

    public final long[] getArcKey() {
        return this.arcKey;
    }

    public final void setAcbKey(long[] acbKey) {
        this.acbKey = acbKey;
    }

    public final void setAcsKey(long[] acsKey) {
        this.acsKey = acsKey;
    }

    public final void setAppKey(long[] appKey) {
        this.appKey = appKey;
    }

    public final void setArcKey(long[] arcKey) {
        this.arcKey = arcKey;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("LinkKeys(app=");
        String arrays = Arrays.toString(this.appKey);
        builder.append(arrays);
        builder.append(", acb=");
        String arrays2 = Arrays.toString(this.acbKey);
        builder.append(arrays2);
        builder.append(", acs=");
        String arrays3 = Arrays.toString(this.acsKey);
        builder.append(arrays3);
        builder.append(", arc=");
        String arrays4 = Arrays.toString(this.arcKey);
        builder.append(arrays4);
        builder.append(')');
        return builder.toString();
    }
}
