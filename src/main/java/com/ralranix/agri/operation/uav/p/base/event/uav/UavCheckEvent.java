/*
 * Wraps one Uav, which Intrinsics.checkNotNullParameter rejects if null at construction, and
 * exposes it read-only.
 */
package com.ralranix.agri.operation.uav.p.base.event.uav;

import app.uav.model.Uav;

import kotlin.jvm.internal.Intrinsics;

public final class UavCheckEvent {

    private final Uav uav;

    public UavCheckEvent(Uav uav) {
        Intrinsics.checkNotNullParameter(uav, "uav");
        this.uav = uav;
    }

    public final Uav getUav() {
        return this.uav;
    }
}
