/*
 * Receives the cancelled flag from TaskDispose on the main thread and calls the task's onCancelled
 * only when it is true.
 */
package app.task;

import io.reactivex.functions.Consumer;

/**
 * 취소 여부 체크
 *
 */
public final class TaskCancelCheck implements Consumer {
	public final Task2 task;

	public TaskCancelCheck(Task2 task) {
		this.task = task;
	}

	@Override
	public final void accept(Object o) {
		Boolean isCancelled = (Boolean) o;
		if (isCancelled) {
			task.onCancelled();
		}
	}
}
