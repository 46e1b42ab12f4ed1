/*
 * Keeps an interval length, a callback and the current subscription. The owner builds the Rx
 * interval, stores it in disposable, and calls cancel to dispose it and clear the field.
 */
package app.util.timer;

import io.reactivex.disposables.Disposable;

import kotlin.jvm.internal.Intrinsics;

public final class TickScheduler {

	public TickScheduler(long millis, TickCallback callback) {
		Intrinsics.checkNotNullParameter(callback, "callback");
		this.intervalMillis = millis;
		this.callback = callback;
	}

	public final void cancel() {
		Disposable current = this.disposable;
		if (current != null) {
			Intrinsics.checkNotNull(current);
			// A subscription that is already disposed stays in the field until the owner assigns a
			// new one.
			if (!current.isDisposed()) {
				Disposable pending = this.disposable;
				Intrinsics.checkNotNull(pending);
				pending.dispose();
				this.disposable = null;
			}
		}
	}

	public final TickCallback callback;
	public Disposable          disposable;
	public final long          intervalMillis;

	public interface TickCallback {
		void onTick(long timeMillis);
	}
}
