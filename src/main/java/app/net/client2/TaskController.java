package app.net.client2;

import com.ralranix.agri.common.executor.SingleTask;

import t0.c.a.EventBus;

public final class TaskController {

    /**
     * PollTask posts its TickEvent on this bus through its owner.
     */
    public final EventBus eventBus = EventBus.b();

    public static final class TickEvent {
    }
    public SingleTask<?> currentTask;
}
