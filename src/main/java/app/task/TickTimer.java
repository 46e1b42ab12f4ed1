package app.task;

import java.util.concurrent.TimeUnit;

import n0.a.n;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class TickTimer {

    public final long initialDelay;
    public final long period;
    public long startTime;
    public Function2<? super TickTimer, ? super TickInfo, Unit> action;
    public n0.a.u.b_2 subscription;
    public boolean running;
    public final TickInfo info;


    public final static class TickInfo {
        public long startTime;
        public long currentTime;
        public long counter;

        @Override
        public String toString() {
            return new StringBuilder("startTime=").append(startTime).append(", currentTime=").append(currentTime)
                    .append(", counter=").append(counter).toString();
        }
    }

    public TickTimer(long initialDelay, long period, Function2<? super TickTimer, ? super TickInfo, Unit> action) {

        this.initialDelay = initialDelay;
        this.period = period;
        this.action = action;
        this.running = true;
        info = new TickInfo();
    }


    /**
     * Disposes any earlier subscription first, so one start call leaves at most one schedule
     * driving the action.
     */
    public final TickTimer start() {
        cancel();
        startTime = System.currentTimeMillis();
        final n scheduler;
        // The constructor sets running to true, which selects the first scheduler.
        if (running) {
            scheduler = n0.a.t.a.a.a();
        } else {
            scheduler = n0.a.y.a.d_3;
        }

        subscription = n0.a.i.a(initialDelay, period, TimeUnit.MILLISECONDS, scheduler)
                .c(new n0.a.v.c() {
                    @Override
                    public void a(Object tick) {
                        // info is one shared object overwritten on every tick, so a callback must
                        // copy any value it keeps.
                        info.startTime = startTime;
                        info.currentTime = System.currentTimeMillis();
                        // counter is the tick value plus one; a tick of 0 gives counter 1.
                        info.counter = (long) tick + 1;
                        action.invoke(TickTimer.this, info);

                    }
                }, n0.a.w.b.a.d, n0.a.w.b.a.b, n0.a.w.b.a.c);

        return this;
    }


    /**
     * Does nothing until start has run once.
     */
    public final void cancel() {
        if (subscription != null) {
            subscription.dispose();
        }
    }
}
