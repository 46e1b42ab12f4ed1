package app.rtk.connect;

import kotlin.jvm.internal.Intrinsics;

public final class Subscription {

    public n0.a.u.b_2 disposable;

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
            n0.a.u.b_2 d = this.disposable;
            Intrinsics.checkNotNull(d);
            if (!d.isDisposed()) {
                n0.a.u.b_2 disposable = this.disposable;
                Intrinsics.checkNotNull(disposable);
                disposable.dispose();
                this.disposable = null;
            }
        }
    }

}
