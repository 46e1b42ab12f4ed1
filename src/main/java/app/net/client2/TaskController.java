/*
 * Holds the current SingleTask and the default EventBus, on which PollTask posts TickEvent markers
 * once a second.
 */
package app.net.client2;

import com.ralranix.agri.common.executor.SingleTask;

import org.greenrobot.eventbus.EventBus;

public final class TaskController {

    public final EventBus eventBus = EventBus.getDefault();

    public static final class TickEvent {
    }
    public SingleTask<?> currentTask;

    public void cancel() {
        SingleTask<?> current = currentTask;
        // Cancels only a task that is still running.
        if (current != null && current.isRunning()) {
            current.cancel();
        }
    }
}
