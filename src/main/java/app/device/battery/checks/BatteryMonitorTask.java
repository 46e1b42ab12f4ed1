/*
 * Polls the device registry in a background loop about once per second. Each pass sends every
 * RugvDevice whose link controller output is on through a fixed chain of detectors. The
 * constructor takes the registry from ModuleRegistry and builds the detector list once; execute
 * then repeats sleep, device scan and detector pass until isRunning turns false, and returns
 * false.
 */
package app.device.battery.checks;

import app.registry.ModuleRegistry;
import app.device.monitor.Aircraft;
import app.device.monitor.DeviceRegistry;
import app.device.monitor.detect.Detector;
import app.device.status.LevelController;
import app.talvevex.RugvDevice;
import com.ralranix.agri.common.executor.SingleTask;

import java.util.ArrayList;

public final class BatteryMonitorTask extends SingleTask {
    public final DeviceRegistry devices;
    /**
     * For each qualifying device, the detectors run in this list order.
     */
    public final ArrayList<Detector> tasks;

    public BatteryMonitorTask() {
        DeviceRegistry manager = ModuleRegistry.getDeviceManager();
        this.devices = manager;
        ArrayList<Detector> list = new ArrayList<>();
        this.tasks = list;
        this.tasks.add(new ModuleChecks());
        this.tasks.add(new SprayProblemRules());
        this.tasks.add(new SpreadFaults());
        this.tasks.add(new BatteryChecks());
        this.tasks.add(new GnssFaults());
        this.tasks.add(new UavPowerProblemSet());
        this.tasks.add(new FuseBoxFaults());
        this.tasks.add(new IoFaults());
        this.tasks.add(new UgvProblemSet());
    }

    @Override
    public Object execute() throws InterruptedException {
        while (this.isRunning()) {
            // The sleep comes before the scan, so the first pass happens about a second after
            // start. An interrupt ends execute with InterruptedException.
            Thread.sleep(1000L);
            for (Aircraft item : this.devices.getDevices()) {
                RugvDevice rugv = item instanceof RugvDevice ? (RugvDevice) item : null;
                if (rugv != null) {
                    // Sensor 1 must be a non-null LevelController. A null value fails the
                    // intrinsic, and any other type fails the cast with ClassCastException.
                    Object linkStatus = rugv.getSensor(1);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(linkStatus, "linkStatus.get(type)");
                    if (((LevelController) linkStatus).outputOn) {
                        for (Detector task : this.tasks) {
                            task.check(rugv);
                        }
                    }
                }
            }
        }

        return false;
    }
}
