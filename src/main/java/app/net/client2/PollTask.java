package app.net.client2;

import com.ralranix.agri.common.executor.SingleTask;

public final class PollTask extends SingleTask {
    public final TaskController owner;

    public PollTask(TaskController owner) {
        super();
        this.owner = owner;
    }

    @Override
    public Object execute() throws InterruptedException {
        // posts a tick event once a second until the task is cancelled
        while (!this.cancelled) {
            this.owner.eventBus.post(new TaskController.TickEvent());
            // cancelled is checked only between sleeps, so a cancel can lag by up to one second.
            // An interrupt during the sleep ends execute with InterruptedException.
            Thread.sleep(1000L);
        }
        // Reached only after cancellation is seen.
        return true;
    }
}
