/*
 * Calls action repeatedly on an RxJava interval, after initialDelay and then every period, both in
 * milliseconds. start cancels any earlier subscription, records the start time and subscribes;
 * each tick refills the shared TickInfo and hands it with the timer to action. cancel disposes the
 * subscription.
 */
package app.task;

import java.util.concurrent.TimeUnit;

import io.reactivex.Scheduler;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

public class TickTimer {

    public final long initialDelay;
    public final long period;
    public long startTime;
    public Function2<? super TickTimer, ? super TickInfo, Unit> action;
    public Disposable subscription;
    public boolean running;
    /**
     * One TickInfo is reused and overwritten on every tick, so action must copy any values it
     * keeps.
     */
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


    public final TickTimer start() {
        // Cancelling first keeps a second start from leaving two intervals firing.
        cancel();
        startTime = System.currentTimeMillis();
        final Scheduler scheduler;
        // True, as the constructor sets it, runs ticks on the Android main thread; false moves
        // them to the io scheduler.
        if (running) {
            scheduler = AndroidSchedulers.mainThread();
        } else {
            scheduler = Schedulers.io();
        }

        // If action throws, the subscription ends and the error goes to RxJava's missing-error
        // handler.
        subscription = Observable.interval(initialDelay, period, TimeUnit.MILLISECONDS, scheduler)
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object tick) {
                        info.startTime = startTime;
                        info.currentTime = System.currentTimeMillis();
                        // interval emits 0 first, so the counter reads 1 on the first call; with
                        // initialDelay 1000 and period 500, counts 1, 2, 3 arrive at about 1000,
                        // 1500 and 2000 ms.
                        info.counter = (long) tick + 1;
                        action.invoke(TickTimer.this, info);

                    }
                }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());

        return this;
    }


    public final void cancel() {
        if (subscription != null) {
            subscription.dispose();
        }
    }
}
