/*
 * Posts a new UiEvent to the default EventBus at a fixed interval on a background SingleTask until
 * that task is cancelled. start builds and launches the task and keeps it in task; stop cancels it
 * only while it is still running.
 */
package app.land.session;

import com.ralranix.agri.common.executor.SingleTask;
import com.ralranix.agri.mapping.rover.model.UiEvent;

import org.greenrobot.eventbus.EventBus;

public final class UiEventPoller {
    public final long intervalMs;
    public final EventBus eventBus;
    public SingleTask<?> task;

    public UiEventPoller(long intervalMs) {
        this.intervalMs = intervalMs;
        this.eventBus = EventBus.getDefault();
    }

    // Bit 1 of the mask selects the default interval of 1000 ms.
    public UiEventPoller(long intervalMs, int defaults) {
        // For example, defaults of 1 or 3 give 1000 ms whatever intervalMs says, and defaults of 0
        // or 2 keep intervalMs.
        this((defaults & 1) != 0 ? 1000L : intervalMs);
    }

    public void start() {
        SingleTask<Boolean> t = new SingleTask() {
            @Override
            public Object execute() throws InterruptedException {
                // The first event is posted at once and each later one after a sleep of
                // intervalMs; cancelled is checked only at the top of each round.
                while (!cancelled) {
                    eventBus.post(new UiEvent());
                    Thread.sleep(intervalMs);
                }

                return Boolean.TRUE;
            }
        };
        t.start();
        task = t;
    }

    public void stop() {
        SingleTask<?> current = this.task;
        if (current != null) {
            boolean running = current.isRunning();
            if (running) {
                current.cancel();
            }
        }

    }
}
