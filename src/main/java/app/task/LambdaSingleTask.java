package app.task;

import com.ralranix.agri.common.executor.SingleTask;

import o0.i.a.l;

/**
 * Single task whose execute result is the stored function's return value, given this task.
 */
public final class LambdaSingleTask extends SingleTask {
    public final l action;

    public LambdaSingleTask(l action) {
        super();
        this.action = action;
    }

    @Override
    public Object execute() throws Exception {
        return action.invoke(this);
    }
}
