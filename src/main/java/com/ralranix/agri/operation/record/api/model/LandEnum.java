/*
 * Four land types, each tied to a fixed int code from 0 to 3 that getType returns.
 */
package com.ralranix.agri.operation.record.api.model;

public enum LandEnum {
    UNKNOWN(0),
    STANDER(1),
    SPOT(2),
    CUSTOM(3);
    private final int type;

    public final int getType() {
        return this.type;
    }

    LandEnum(int type) {
        this.type = type;
    }
}
