/*
 * Success consumer for Task2's result on the main thread: clears running and sets succeeded, then
 * calls the target's onSuccess and the task's successCallback, if set. Task2.start passes the same
 * task as both.
 */
package app.task;

import io.reactivex.functions.Consumer;

/**
 * 태스크 결과 콜백
 *
 */
public final class TaskSuccess implements Consumer {
	public final Task2 task;
	public final Task2 target;

	public TaskSuccess(Task2 task, Task2 target) {
		this.task = task;
		this.target = target;
	}

	@Override
	public final void accept(Object result) {
		task.running = false;
		task.succeeded = true;
		target.onSuccess(result);
		if (task.successCallback != null) {
			task.successCallback.accept(result);
		}
	}
}
