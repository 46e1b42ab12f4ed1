/*
 * Takes the successful result of a task's main subscription on the main thread. It clears started,
 * sets succeeded and passes the result to resultCallback if one is set. The owner is only
 * null-checked and gets no hook call.
 */
package app.geo.coordinates.task;

import java.util.Objects;
import io.reactivex.functions.Consumer;

public final class ResultConsumer implements Consumer {
    public final BaseTask task;
    public final BaseTask owner;

    @Override // Consumer
    public final void accept(Object obj) {
        BaseTask resultTask = this.task;
        BaseTask ownerTask = this.owner;

        resultTask.started = false;
        resultTask.succeeded = true;
        Objects.requireNonNull(ownerTask);
        BaseTask.Callback resultCallback = resultTask.resultCallback;
        if (resultCallback != null) {
            resultCallback.onResult(obj);
        }
    }

	public ResultConsumer(BaseTask task, BaseTask owner) {
        this.task = task;
		this.owner = owner;
    }
}
