package uav.session.task;

/**
 * One step of a device task's progress: its code (1 done, -1 failed, 3 waiting for the device),
 * the index of the unit it concerns, and the failure, if any.
 */
public final class TaskProgress {
    public final int code;
    public final int index;
    public final Throwable error;

    public TaskProgress(int code, int index, Throwable error) {
        this.code = code;
        this.index = index;
        this.error = error;
    }
}
