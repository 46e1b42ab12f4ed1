/*
 * Mutable holder for an int type and a list of ModuleInfo entries, each with its own type and long
 * firmware and hardware values. The list starts as null, and setModules keeps the reference it is
 * given, so later changes to that list show through getModules.
 */
package com.ralranix.agri.operation.uav.p.base.model.record;

import java.util.List;

public final class RemoteController {

    private List<ModuleInfo> modules;
    private int type;

    /**
     * A new entry has all three values at 0 until its setters run.
     */
    public static final class ModuleInfo {
        private long firmware;
        private long hardware;
        private int type;

        public final long getFirmware() {
            return this.firmware;
        }

        public final long getHardware() {
            return this.hardware;
        }

        public final int getType() {
            return this.type;
        }

        public final void setFirmware(long firmware) {
            this.firmware = firmware;
        }

        public final void setHardware(long hardware) {
            this.hardware = hardware;
        }

        public final void setType(int type) {
            this.type = type;
        }
    }

    public final List<ModuleInfo> getModules() {
        return this.modules;
    }

    public final int getType() {
        return this.type;
    }

    public final void setModules(List<ModuleInfo> list) {
        this.modules = list;
    }

    public final void setType(int type) {
        this.type = type;
    }
}
