/*
 * Holds the tick subscription and the event that UiUpdateTickConsumer stamps and posts.
 */
package app.ui.timer;

import com.ralranix.agri.operation.uav.p.base.event.UIUpdateEvent;

import io.reactivex.disposables.Disposable;

public final class UiUpdateTimer {

    // rate 参数未被使用
    public UiUpdateTimer(long rate) {
    }

    public Disposable subscription;
    public UIUpdateEvent event;

    public final void stop() {
        // Both fields are cleared only when a live subscription was disposed. A second stop leaves
        // them unchanged.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
            subscription = null;
            event = null;
        }
    }
}
