package app.task;

import io.reactivex.functions.Consumer;

/**
 * 진행 값을 받지만 아무 작업도 하지 않는다.
 *
 */
public final class TaskNoop implements Consumer {
	public final Task2 task;
	public final Task2 target;

	public TaskNoop(Task2 task, Task2 target) {
		this.task = task;
		this.target = target;
	}

	/**
	 * Progress values are received and dropped.
	 */
	@Override
	public final void accept(Object progress) {
	}
}
