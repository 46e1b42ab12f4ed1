package app.device.monitor;

/**
 * One reported problem; DeviceProblemStore stores only app.device.module.DeviceProblem instances.
 */
public interface DeviceProblem {

    CacheWarmer getWarmer();

    String getCode();

    String getDetails();

    String getId();

    int getLevel();

    String getMessage();

    int getStatus();

    long getTimestamp();
}
