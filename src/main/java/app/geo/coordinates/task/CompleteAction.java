package app.geo.coordinates.task;

public final class CompleteAction implements n0.a.v.a {
    public final BaseTask task;

    @Override // n0.a.v.a
    public final void run() {
        BaseTask resultTask = this.task;

        // Runs on dispose and fires onComplete and completeCallback only for a cancelled task that
        // neither succeeded nor failed.
        if (!(resultTask.succeeded || resultTask.failed)) {
			if (resultTask.cancelled) {
				resultTask.onComplete();
				Callback completeCallback = resultTask.completeCallback;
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
