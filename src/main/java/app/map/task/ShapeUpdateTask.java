/*
 * Runs a loop that wakes once a second while the task is running. Each pass reads the device
 * registry and hands every flying Uav to seven Detectors, which the constructor creates. Devices
 * that are not Uav, and drones that are not flying, are skipped.
 */
package app.map.task;

import app.device.monitor.DeviceRegistry;
import app.device.monitor.detect.Detector;
import app.registry.ModuleRegistry;
import app.uav.model.Uav;
import app.uav.problem.BatteryStatus2;
import app.uav.problem.FcStatus;
import app.uav.problem.GnssProblemList;
import app.uav.problem.PowerProblemList;
import app.uav.problem.SprayProblems;
import app.uav.problem.SpreadProblems;
import app.uav.problem.XsenseProblems;

import com.ralranix.agri.common.executor.SingleTask;

import java.util.ArrayList;
import java.util.Iterator;

public final class ShapeUpdateTask extends SingleTask {
    public final DeviceRegistry registry = ModuleRegistry.getDeviceManager();
    public final ArrayList<Detector> handlers = new ArrayList();

    @Override
    public Object execute() throws InterruptedException {
        while (this.isRunning()) {
            // The sleep comes first, so the first check happens one second after start; an
            // interrupt throws out of execute and ends the loop.
            Thread.sleep(1000);
            // Iterating a copy keeps this pass unaffected by devices added to or removed from the
            // registry meanwhile.
            Iterator deviceIterator = (new ArrayList(this.registry.getDevices())).iterator();

            while (deviceIterator.hasNext()) {
                Object device = deviceIterator.next();
                if (device instanceof Uav) {
                    Uav uav = (Uav) device;
                    if (uav.isFlying()) {
                        Iterator detectorIterator = this.handlers.iterator();

                        while (detectorIterator.hasNext()) {
                            Object next = detectorIterator.next();
                            Detector base = (Detector) next;
                            // Detectors run in the order the constructor added them, each
                            // receiving the same Uav.
                            base.check(uav);
                        }
                    }
                }
            }
        }

        // Reached only after isRunning turns false.
        return false;
    }

    public ShapeUpdateTask() {
        this.handlers.add(new FcStatus());
        this.handlers.add(new BatteryStatus2());
        this.handlers.add(new GnssProblemList());
        this.handlers.add(new PowerProblemList());
        this.handlers.add(new SprayProblems());
        this.handlers.add(new SpreadProblems());
        this.handlers.add(new XsenseProblems());
    }


}
