/*
 * Receives the failure from a task's main subscription on the main thread and marks the task as
 * stopped and failed. It then calls the owner's onError hook and after that errorCallback, if one
 * is set. BaseTask passes itself as both task and owner.
 */
package app.geo.coordinates.task;

import io.reactivex.functions.Consumer;

public final class ErrorConsumer implements Consumer {
    public final BaseTask task;
    public final BaseTask owner;

    @Override // Consumer
    public final void accept(Object obj) {
        BaseTask resultTask = task;
        BaseTask ownerTask = owner;
        Throwable failure = (Throwable) obj;

        resultTask.started = false;
        resultTask.failed = true;
        resultTask.succeeded = false;
        ownerTask.onError(failure);
        BaseTask.Callback errorCallback = resultTask.errorCallback;
        if (errorCallback != null) {
            errorCallback.onResult(failure);
        }
    }

	public ErrorConsumer(BaseTask task, BaseTask owner) {
        this.task = task;
		this.owner = owner;
    }
}
