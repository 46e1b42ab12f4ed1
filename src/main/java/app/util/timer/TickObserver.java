/*
 * Consumer for each interval emission: it ignores the emitted value and calls the scheduler's
 * callback with the current wall-clock time in milliseconds.
 */
package app.util.timer;

import io.reactivex.functions.Consumer;

public final class TickObserver<T> implements Consumer {

	public TickObserver(TickScheduler tickScheduler) {
		this.scheduler = tickScheduler;
	}

	@Override
	public void accept(Object obj) {
		scheduler.callback.onTick(System.currentTimeMillis());
	}

	public final TickScheduler scheduler;
}
