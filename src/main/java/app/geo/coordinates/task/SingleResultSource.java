package app.geo.coordinates.task;

import io.reactivex.internal.operators.single.SingleCreate;

import java.util.Objects;

import n0.a.p;
import n0.a.r;

public final class SingleResultSource implements r {
    public final BaseTask task;

    @Override // n0.a.r
    public final void a(p emitter) {
        BaseTask resultTask = this.task;
        Objects.requireNonNull(resultTask);
        try {
            Object result = resultTask.computeResult();
            // A null result is reported as a NullPointerException, unless the task was cancelled.
            if (result == null) {
                if (!resultTask.cancelled) {
                    NullPointerException exception = new NullPointerException();
                    ((SingleCreate.Emitter<?>) emitter).onError(exception);
                }
            } else {
                ((SingleCreate.Emitter<Object>) emitter).onSuccess(result);
            }
        } catch (Exception e) {
            Exception error = e;

            // After cancel(), exceptions from computeResult are dropped, so a cancelled task never
            // reports an error.
            if (!resultTask.cancelled) {
                ((SingleCreate.Emitter<?>) emitter).onError(error);
            }
        }
    }

	public SingleResultSource(BaseTask task) {
        this.task = task;
    }
}
