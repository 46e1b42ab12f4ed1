/*
 * Gives static access to sessions held by the registry's session manager: the current one, or one
 * looked up by name. The tasks that call it check the returned session for null themselves.
 */
package uav.session.helper;

import app.registry.ModuleRegistry;
import app.session.core.Session;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.internal.Intrinsics;

public final class SessionHelper {
    public static final SessionHelper INSTANCE = null;
    public static AtomicBoolean busy = new AtomicBoolean(false);

    public static final Session currentSession() {
        return ModuleRegistry.getSessionManager().getCurrentTask();
    }

    public static final Session sessionFor(String type) {
        Intrinsics.checkNotNullParameter(type, "type");
        return ModuleRegistry.getSessionManager().getTaskByName(type);
    }
}
