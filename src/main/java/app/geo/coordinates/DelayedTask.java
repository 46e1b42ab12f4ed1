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
}
