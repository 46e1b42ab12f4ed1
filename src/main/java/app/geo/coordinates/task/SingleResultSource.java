/*
 * Calls a task's computeResult() when the Single is subscribed and turns the outcome into one
 * emitter signal: a non-null result succeeds, and a null result or a thrown exception becomes an
 * error.
 */
package app.geo.coordinates.task;

import io.reactivex.internal.operators.single.SingleCreate;

import java.util.Objects;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public final class SingleResultSource implements SingleOnSubscribe {
    public final BaseTask task;

    @Override // SingleOnSubscribe
    public final void subscribe(SingleEmitter emitter) {
        BaseTask resultTask = this.task;
        Objects.requireNonNull(resultTask);
        try {
            Object result = resultTask.computeResult();
            // RxJava Singles cannot carry null, so a null result is reported as a
            // NullPointerException unless the task was cancelled.
            if (result == null) {
                if (!resultTask.cancelled) {
                    NullPointerException exception = new NullPointerException();
                    emitter.onError(exception);
                }
            } else {
                emitter.onSuccess(result);
            }
        } catch (Exception e) {
            Exception error = e;

            if (!resultTask.cancelled) {
                emitter.onError(error);
            }
        }
    }

	public SingleResultSource(BaseTask task) {
        this.task = task;
    }
}
