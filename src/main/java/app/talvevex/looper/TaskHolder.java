package app.talvevex.looper;

import app.task.LambdaSingleTask;

import com.ralranix.agri.common.executor.SingleTask;
import com.ralranix.agri.operation.ugv.r.common.ui.update.RUGVUILooperStartTask;

/**
 * Mutable holder for one SingleTask. The field starts as null.
 */
public final class TaskHolder {
    public SingleTask<?> task;

    /**
     * Starts the UGV UI tick: RUGVUILooperStartTask posts PollingConfig every 500 ms until cancel.
     */
    public void start() {
        task = new LambdaSingleTask<>(RUGVUILooperStartTask.INSTANCE).start();
    }

    public void cancel() {
        SingleTask<?> current = task;
        if (current != null && current.isRunning()) {
            current.cancel();
        }
    }
}
