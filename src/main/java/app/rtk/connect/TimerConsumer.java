package app.rtk.connect;

import java.util.Objects;

import t0.c.a.EventBus;

public final class TimerConsumer<T> implements n0.a.v.c {
    public final Subscription subscription;

    public TimerConsumer(Subscription subscription) {
        this.subscription = subscription;
    }

    /**
     * The tick value is ignored. Every call builds a new StopEvent and passes it to
     * EventBus.b().h; subscription must be non-null.
     */
    @Override
    public void a(Object obj) {
        Long tick = (Long) obj;
        Subscription subscription = this.subscription;
        Objects.requireNonNull(subscription);
        EventBus.b().h(new Subscription.StopEvent());
    }
}
