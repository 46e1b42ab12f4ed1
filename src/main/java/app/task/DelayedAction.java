/*
 * Runs a Runnable repeatedly on an RxJava interval. schedule first cancels any earlier timer and
 * then starts ticks on the main thread or the io scheduler; cancel disposes the timer. The action
 * field is read on each tick, so it can be swapped or set to null between ticks.
 */
package app.task;

import java.util.concurrent.TimeUnit;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

/**
 * 지정한 딜레이(밀리초)로 타이머를 돌려 액션을 실행한다. 이미 실행중이면 취소한 후 시작한다.
 *
 */
public class DelayedAction {

    public final long delayMillis;
    public Disposable timerDisposable;

    public Runnable action;
    public boolean mainThread;

    public DelayedAction(long delay, Runnable runnable) {
        delayMillis = delay;

        // Callers may set mainThread to false before schedule to run ticks on Schedulers.io().
        mainThread = true;

        action = runnable;

    }

    /**
     * 타이머를 시작한다. 이미 진행중인 타이머가 있으면 취소한다.
     */
    public final void schedule() {
        cancel();

        final Scheduler scheduler = mainThread ? AndroidSchedulers.mainThread() : Schedulers.io();

        // The first tick comes after 10 ms and later ticks every delayMillis until cancel; with
        // delayMillis 500, runs fall near 10, 510 and 1010 ms. An exception from the action goes
        // to the RxJava plugin error handler, since no error consumer is given.
        timerDisposable = Observable.interval(10L, delayMillis, TimeUnit.MILLISECONDS, scheduler)
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object tick) {
                        if (action != null) {
                            action.run();
                        }
                    }
                }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    /**
     * 타이머를 취소한다.
     */
    public final void cancel() {
        // Calling cancel with no timer, or twice, does nothing.
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
    }

}
