package app.task;

import n0.a.o;
import n0.a.v.a;

/**
 * 태스크 취소 처리
 *
 */
public final class TaskDispose implements a {
	public final Task2 task;

	public TaskDispose(Task2 task) {
		this.task = task;
	}

	@Override
	public final void run() {
		// A task that already succeeded or failed is not reported as cancelled on disposal.
		if (task.succeeded || task.failed) {
			return;
		}
		o.a(task.cancelled)
		.g(n0.a.y.a.d_3)
		.b(n0.a.t.a.a.a())
		.d(new TaskCancelCheck(task), n0.a.w.b.a.d);
	}
}
