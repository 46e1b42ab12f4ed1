package app.task;

import o0.i.a.l;

/**
 * Task whose result is whatever the stored function returns when given this task.
 */
public final class LambdaTask extends TaskRunner {
    public final l action;

    public LambdaTask(l action) {
        super();
        this.action = action;
    }

    @Override
    public Object compute() throws Exception {
        return action.invoke(this);
    }
}
