/*
 * Lowers the battery module's percentage on each motion tick, and skips the tick when no
 * StatusHandler is found.
 */
package app.drone.sim;

import app.drone.motion.MotionController;

import com.xa.xdk.emu.device.uav.xp.module.FCModule;

/**
 * 电量消耗任务
 */
public final class BatteryDrainListener implements MotionController.TickListener {
    public final FCModule module;

    public BatteryDrainListener(FCModule module) {
        this.module = module;
    }

    @Override
    public void tick(long intervalMillis) {
        long ticksPerSecond = 1000 / intervalMillis;
        StatusHandler statusHandler = (StatusHandler) this.module.findModule(12);
        if (statusHandler != null) {
            // At 100 ms ticks there are 10 ticks per second, so each tick removes about 0.0156, or
            // 0.156 per second.
            statusHandler.percentage -= 0.07777777777777778d / (double) ticksPerSecond * 2.0d;
        }
    }
}
