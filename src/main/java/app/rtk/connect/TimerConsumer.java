package app.rtk.connect;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import io.reactivex.functions.Consumer;

public final class TimerConsumer<T> implements Consumer {
    public final Subscription subscription;

    public TimerConsumer(Subscription subscription) {
        this.subscription = subscription;
    }

    /**
     * The tick value is ignored. Every call builds a new StopEvent and passes it to
     * EventBus.getDefault().h; subscription must be non-null.
     */
    @Override
    public void accept(Object obj) {
        Long tick = (Long) obj;
        Subscription subscription = this.subscription;
        Objects.requireNonNull(subscription);
        EventBus.getDefault().post(new Subscription.StopEvent());
    }
}
