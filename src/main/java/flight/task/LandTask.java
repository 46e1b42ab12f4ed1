/*
 * Lands in place on its own thread: it sets status 5, descends to 0 and ends with flightMode 1.
 * The GNSS module is only checked for presence; without it nothing happens.
 */
package flight.task;

import app.drone.sim.GnssHandler;

import com.xa.xdk.emu.device.uav.xp.module.FCModule;

import kotlin.jvm.internal.Intrinsics;

/**
 * 原地降到高度 0，在单独线程执行
 */
public final class LandTask extends TaskBase implements Runnable {
    
    public Thread thread;
    public final FCModule module;

    public LandTask(FCModule controller) {
        super();
        Intrinsics.checkNotNullParameter(controller, "controller");
        this.module = controller;
    }

    @Override
    public void start() {
        // As in the other tasks, super.start runs this class's stop first, which interrupts any
        // earlier landing thread.
        super.start();
        Thread thread = new Thread(this);
        this.thread =  thread;
        if (thread != null) {
            thread.start();
        }
    }

    @Override
    public void stop() {
        super.stop();
        Thread thread = this.thread;
        if (thread != null) {
            thread.interrupt();
        }
    }

    @Override
    public void run() {
        if (((GnssHandler) this.module.findModule(3)) != null) {
            this.dynamics.setListeners(this.listeners);
            try {
                FCModule fcModule = this.module;
                fcModule.status = 5;
                fcModule.roll = 0.0d;
                this.dynamics.climbTo(this.module, 0.0d);
                this.module.flightMode = 1;
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        return;
    }
}
