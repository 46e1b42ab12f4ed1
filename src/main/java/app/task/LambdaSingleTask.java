package app.task;

import com.ralranix.agri.common.executor.SingleTask;

import kotlin.jvm.functions.Function1;

/**
 * Single task whose execute result is the stored function's return value, given this task.
 */
public final class LambdaSingleTask extends SingleTask {
    public final Function1 action;

    public LambdaSingleTask(Function1 action) {
        super();
        this.action = action;
    }

    @Override
    public Object execute() throws Exception {
        return action.invoke(this);
    }
}
