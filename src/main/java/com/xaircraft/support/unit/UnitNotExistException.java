package com.xaircraft.support.unit;

/** Thrown by app.unit.UnitManager for a unit id that is not registered. */
public class UnitNotExistException extends RuntimeException {
    public UnitNotExistException(String id) {
        super("unit not exist: " + id);
    }
}
