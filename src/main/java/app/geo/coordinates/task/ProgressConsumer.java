/*
 * Forwards each progress value from progressSubject to the task's progressCallback on the main
 * thread, and drops the value when no callback is set. The owner is only checked for null.
 */
package app.geo.coordinates.task;

import java.util.Objects;
import io.reactivex.functions.Consumer;

public final class ProgressConsumer implements Consumer {
    public final BaseTask task;
    public final BaseTask owner;

    @Override // Consumer
    public final void accept(Object obj) {
        BaseTask resultTask = task;
		BaseTask ownerTask = owner;

		Objects.requireNonNull(resultTask);
        Objects.requireNonNull(ownerTask);

        BaseTask.Callback progressCallback = resultTask.progressCallback;
        if (progressCallback != null) {
            progressCallback.onResult(obj);
        }
    }

	public ProgressConsumer(BaseTask task, BaseTask owner) {
        this.task = task;
		this.owner = owner;
    }
}
