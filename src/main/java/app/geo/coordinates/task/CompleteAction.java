/*
 * Runs when a task's main subscription is disposed. Only when the task has neither succeeded nor
 * failed and is cancelled does it call onComplete() and then completeCallback with null.
 */
package app.geo.coordinates.task;

import io.reactivex.functions.Action;

public final class CompleteAction implements Action {
    public final BaseTask task;

    @Override // Action
    public final void run() {
        BaseTask resultTask = this.task;

        if (!(resultTask.succeeded || resultTask.failed)) {
			if (resultTask.cancelled) {
				resultTask.onComplete();
				BaseTask.Callback completeCallback = resultTask.completeCallback;
				if (completeCallback != null) {
					 completeCallback.onResult(null);
				}
			}
		}
    }

	public CompleteAction(BaseTask task) {
        this.task = task;
    }
}
