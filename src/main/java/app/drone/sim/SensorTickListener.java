package app.drone.sim;

import app.drone.motion.MotionController;

import com.xa.xdk.emu.device.uav.xp.module.FCModule;

/**
 * 喷洒量定时更新
 */
public final class SensorTickListener implements MotionController.TickListener {
    public final FCModule module;
    private double sprayLimitFraction;

    public SensorTickListener(FCModule module) {
        this.module = module;
    }

    @Override
    public void tick(long intervalMillis) {
        // intervalMillis must be nonzero; integer division turns 100 ms into 10 ticks per second.
        long ticksPerSecond = 1000 / intervalMillis;
        SprayModule sprayModule = (SprayModule) this.module.findModule(10);
        if (sprayModule != null) {
            // 16.875 per second split over the ticks, 1.6875 per 100 ms tick; remaining is floored
            // at 0 and truncated to an int, with the fraction carried over to the next tick.
            double amount = 16.875d / (double) ticksPerSecond;
            sprayModule.density += amount;
            double remaining = Math.max(((double) sprayModule.sprayLimit) + this.sprayLimitFraction - amount, 0.0d);
            sprayModule.sprayLimit = (int) remaining;
            this.sprayLimitFraction = remaining - sprayModule.sprayLimit;
        }
    }
}
