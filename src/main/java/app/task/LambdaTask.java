/*
 * Adapts an untyped Kotlin function to TaskRunner: compute passes this task to it and returns its
 * result.
 */
package app.task;

import kotlin.jvm.functions.Function1;

public final class LambdaTask extends TaskRunner {
    public final Function1 action;

    public LambdaTask(Function1 action) {
        super();
        this.action = action;
    }

    @Override
    public Object compute() throws Exception {
        return action.invoke(this);
    }
}
