/*
 * Holds a RugvDevice and the UpgradeManager returned by ModuleRegistry.getSessionManager(), both
 * fixed at construction.
 */
package app.mission.repo;

import app.device.upgrade.UpgradeManager;
import app.registry.ModuleRegistry;
import app.talvevex.RugvDevice;

import kotlin.jvm.internal.Intrinsics;

public final class MissionTaskRepository {
    public final RugvDevice taskDao;
    public final UpgradeManager settings;

    public MissionTaskRepository(RugvDevice rugv) {
        // Rejects a null rugv before anything is stored.
        Intrinsics.checkNotNullParameter(rugv, "rugv");
        this.taskDao = rugv;
        this.settings = ModuleRegistry.getSessionManager();
    }
}
