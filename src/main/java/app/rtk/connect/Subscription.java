/*
 * Drives a periodic tick. start cancels any earlier timer, then schedules an RxJava interval that
 * posts a new StopEvent on the default EventBus every interval milliseconds until dispose is
 * called.
 */
package app.rtk.connect;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import java.util.concurrent.TimeUnit;
import org.greenrobot.eventbus.EventBus;

public final class Subscription {

    public Disposable disposable;

    public final long interval;

    public Subscription(long interval, Listener listener) {
        this.interval = interval;
    }

    /** Posts a StopEvent, the screens' UI tick, every interval ms until dispose. */
    public final void start() {
        // Disposing first means repeated start calls never leave two timers posting at once.
        dispose();
        // The first event arrives after one full interval, not immediately.
        this.disposable = Observable.interval(interval, TimeUnit.MILLISECONDS).subscribe(tick -> EventBus.getDefault().post(new StopEvent()));
    }

    public interface Listener {
    }

    public static final class StopEvent {

    }

    /**
     * Does nothing when there is no timer or it is already disposed; otherwise it disposes the
     * timer and clears the field.
     */
    public final void dispose() {
        if (this.disposable != null) {
            Disposable d = this.disposable;
            Intrinsics.checkNotNull(d);
            if (!d.isDisposed()) {
                Disposable disposable = this.disposable;
                Intrinsics.checkNotNull(disposable);
                disposable.dispose();
                this.disposable = null;
            }
        }
    }

}
