package app.geo.coordinates;

import android.os.Handler;

import kotlin.jvm.internal.Intrinsics;

public final class DelayedTask {

	public final Runnable _task;
	public final Handler _handler;
	public final long _delay;

	// Bit 2 of defaultsMask selects a new Handler, bit 4 the default delay of 300 ms.
	public DelayedTask(Runnable task, Handler handler, long delay, int defaultsMask) {
		// The handler is replaced before the null check, so callers may pass null whenever bit 2
		// is set.
		if ((defaultsMask & 2) != 0) {
			handler = new Handler();
		}
		Intrinsics.checkNotNullParameter(task, "runnable");
		Intrinsics.checkNotNullParameter(handler, "handler");
		if ((defaultsMask & 4) != 0) {
			delay = 300L;
		}
		_task = task;
		_handler = handler;
		_delay = delay;
	}

	/** The task on the given handler, after the default delay of 300 ms. */
	public DelayedTask(Runnable task, Handler handler) {
		this(task, handler, 0L, 4);
	}

	/** Runs the task once the delay has passed, unless it is cancelled first. */
	public void start() {
		_handler.postDelayed(_task, _delay);
	}

	/** Drops a run that start() scheduled and that has not happened yet. */
	public void cancel() {
		_handler.removeCallbacks(_task);
	}
}
