/*
 * Abstract base whose constructor only requires a non-null name and throws if it is null.
 */
package app.rtk.config;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseNamed {
    public BaseNamed(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        new AtomicBoolean(false);
    }
}
