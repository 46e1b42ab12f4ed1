package app.device.monitor.detect;

import app.device.monitor.Aircraft;
import app.device.module.DeviceProblem;

/**
 * Turns a boolean condition into a DeviceProblem. getProblemKey must give the same key on each
 * call, because removal uses it.
 */
public abstract class ProblemDetector implements Detector {
    public boolean problemActive;

    public abstract int getProblemLevel(Aircraft any);

    public abstract String getProblemMessage();

    public abstract String getProblemKey(Aircraft any);

    public abstract boolean isProblemActive(Aircraft any);

    // Records the problem on the device while the condition holds, removes it otherwise.
    @Override
    public void check(Object any) {
        // Non-Aircraft targets throw ClassCastException here; a null target is ignored.
        Aircraft deviceInfo = (Aircraft) any;
        if (deviceInfo != null) {
            this.problemActive = isProblemActive(deviceInfo);
            if (problemActive) {
                DeviceProblem deviceProblem = new DeviceProblem(getProblemKey(deviceInfo), getProblemLevel(deviceInfo), getProblemMessage());
                deviceProblem.timestamp = System.currentTimeMillis();
                String id = deviceInfo.getId();
                deviceProblem.suggestion = id;
                String title = deviceInfo.getTitle();
                deviceProblem.title = title;

              deviceInfo.getProblemStore().addProblem(deviceProblem);
            } else {
                deviceInfo.getProblemStore().remove(getProblemKey(deviceInfo));
            }
        }
    }
}
