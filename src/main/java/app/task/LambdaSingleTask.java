/*
 * Adapts a Kotlin function to SingleTask: execute calls the function with this task itself and
 * returns its result, letting the lambda reach the running task.
 */
package app.task;

import com.ralranix.agri.common.executor.SingleTask;

import kotlin.jvm.functions.Function1;

public final class LambdaSingleTask<RESULT> extends SingleTask<RESULT> {
    public final Function1<? super SingleTask<?>, ? extends RESULT> action;

    public LambdaSingleTask(Function1<? super SingleTask<?>, ? extends RESULT> action) {
        super();
        this.action = action;
    }

    @Override
    public RESULT execute() throws Exception {
        return action.invoke(this);
    }
}
