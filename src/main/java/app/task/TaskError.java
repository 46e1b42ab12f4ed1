/*
 * Error consumer for Task2's result: clears running, sets failed and clears succeeded, then calls
 * the target's onError and the task's errorCallback, if set. Task2.start passes the same task as
 * both arguments.
 */
package app.task;

import io.reactivex.functions.Consumer;

/**
 * 태스크 에러 콜백
 *
 */
public final class TaskError implements Consumer {
	public final Task2 task;
	public final Task2 target;

	public TaskError(Task2 task, Task2 target) {
		this.task = task;
		this.target = target;
	}

	@Override
	public final void accept(Object o) {
		Throwable e = (Throwable) o;
		task.running = false;
		task.failed = true;
		task.succeeded = false;
		target.onError(e);
		if (task.errorCallback != null) {
			task.errorCallback.accept(e);
		}
	}
};
