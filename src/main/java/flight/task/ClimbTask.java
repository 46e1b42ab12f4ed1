/*
 * Takes off on its own thread. When the aircraft is on the ground (flightMode 1 or less) it
 * records the GNSS position as home, climbs to 2.5 and ends with flightMode 9. It does nothing if
 * no kind-3 GNSS module is found or if the aircraft is already in flight.
 */
package flight.task;

import app.drone.sim.GnssHandler;

import com.xa.xdk.emu.device.uav.xp.module.FCModule;

import kotlin.jvm.internal.Intrinsics;

/**
 * 记录起飞点并升到 2.5，在单独线程执行
 */
public final class ClimbTask extends TaskBase implements Runnable {

    public Thread thread;
    public final FCModule module;

    public ClimbTask(FCModule controller) {
        super();
        Intrinsics.checkNotNullParameter(controller, "controller");
        this.module = controller;
    }

    @Override
    public void start() {
        // super.start calls stop, which in this class interrupts any earlier thread before the new
        // one starts.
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
        GnssHandler gnssHandler = (GnssHandler) this.module.findModule(3);
        if (gnssHandler != null) {
            // The tick listeners are handed to the controller before any motion, so they run
            // during the climb.
            this.dynamics.setListeners(this.listeners);
            int flightMode = this.module.flightMode;
            if (flightMode > 1) {
                return;
            }
            if (flightMode <= 1) {
                this.module.flightMode = 3;
                FCModule.Position position = this.module.position;
                position.homeLatitude = gnssHandler.latitude;
                position.homeLongitude = gnssHandler.longitude;
                position.radius = gnssHandler.altitude;
            }
            try {
                FCModule fcModule = this.module;
                fcModule.status = 5;
                fcModule.flightMode = 3;
                this.dynamics.climbTo(this.module, 2.5d);
                this.module.roll = 0.0d;
                this.module.flightMode = 9;
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        return;
    }
}
