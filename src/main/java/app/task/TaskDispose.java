/*
 * Runs when Task2's result subscription is disposed; unless the task already succeeded or failed,
 * it posts the cancelled flag through io to the main thread for TaskCancelCheck.
 */
package app.task;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.functions.Action;

/**
 * 태스크 취소 처리
 *
 */
public final class TaskDispose implements Action {
	public final Task2 task;

	public TaskDispose(Task2 task) {
		this.task = task;
	}

	@Override
	public final void run() {
		// Disposal after a finished run is not a cancellation, so nothing is reported.
		if (task.succeeded || task.failed) {
			return;
		}
		Single.just(task.cancelled)
		.subscribeOn(Schedulers.io())
		.observeOn(AndroidSchedulers.mainThread())
		.subscribe(new TaskCancelCheck(task), Functions.ON_ERROR_MISSING);
	}
}
