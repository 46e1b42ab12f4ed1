package app.task;

import n0.a.v.c;

/**
 * 진행 값을 받지만 아무 작업도 하지 않는다.
 *
 */
public final class TaskNoop implements c {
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
	public final void a(Object progress) {
	}
}
