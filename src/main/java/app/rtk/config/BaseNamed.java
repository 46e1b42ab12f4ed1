package app.rtk.config;

import java.util.concurrent.atomic.AtomicBoolean;

import o0.i.b.Intrinsics;

public abstract class BaseNamed {
    public BaseNamed(String name) {
        Intrinsics.e(name, "name");
        // The AtomicBoolean is created and dropped, so instances keep no state from it.
        new AtomicBoolean(false);
    }
}
