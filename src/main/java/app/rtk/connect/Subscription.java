package app.rtk.connect;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.disposables.Disposable;

public final class Subscription {

    public Disposable disposable;

    public Subscription(long interval, Listener listener) {
    }

    public interface Listener {
    }

    public static final class StopEvent {

    }

    /**
     * Disposes at most once and then clears the field. A null handle, or one already disposed, is
     * left untouched.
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
