package app.task;

import n0.a.v.c;

/**
 * 취소 여부 체크
 *
 */
public final class TaskCancelCheck implements c {
	public final Task2 task;

	public TaskCancelCheck(Task2 task) {
		this.task = task;
	}

	@Override
	public final void a(Object o) {
		Boolean isCancelled = (Boolean) o;
		// Unboxing a null value would throw; onCancelled runs only for true.
		if (isCancelled) {
			task.onCancelled();
		}
	}
}
