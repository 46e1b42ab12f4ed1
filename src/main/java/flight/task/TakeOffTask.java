/*
 * Flies back and lands on its own thread. With position.mode 1 or 3 it goes to the recorded home
 * point, otherwise to the position's own latitude and longitude, at speed 8, then descends to 0.
 * It needs the kind-3 GNSS module to be present, though it reads nothing from it.
 */
package flight.task;

import app.drone.sim.GnssHandler;

import com.xa.xdk.emu.device.uav.xp.module.FCModule;

import kotlin.jvm.internal.Intrinsics;

/**
 * 飞到起飞点或自定义返航点，然后降到高度 0，在单独线程执行
 */
public final class TakeOffTask extends TaskBase implements Runnable {
    public Thread thread;
    public final FCModule module;

    public TakeOffTask(FCModule controller) {
        super();
        Intrinsics.checkNotNullParameter(controller, "controller");
        this.module = controller;
    }

    @Override
    public void start() {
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
            FCModule fcModule = this.module;
            // Channel 3 and status 4 are set before flying; on success, status becomes 5 and
            // flightMode 1 after the descent.
            fcModule.config.channel = 3;
            fcModule.status = 4;
            try {
                FCModule.Position position = fcModule.position;
                if (fcModule.position.mode == 1 || position.mode == 3) {
                    this.dynamics.flyTo(this.module, position.homeLatitude, position.homeLongitude, 8.0d);
                } else {
                    this.dynamics.flyTo(this.module, position.latitude, position.longitude, 8.0d);
                }
                this.dynamics.climbTo(this.module, 0.0d);
                this.module.roll = 0.0d;
                this.module.flightMode = 1;
                this.module.status = 5;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
