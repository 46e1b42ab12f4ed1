package app.task;

import java.util.concurrent.TimeUnit;

import n0.a.n;
import n0.a.v.c;

/**
 * 지정한 딜레이(밀리초)로 타이머를 돌려 액션을 실행한다. 이미 실행중이면 취소한 후 시작한다.
 *
 */
public class DelayedAction {

    public final long delayMillis;
    public n0.a.u.b_2 timerDisposable;

    public Runnable action;
    public boolean mainThread;

    public DelayedAction(long delay, Runnable runnable) {
        delayMillis = delay;

        mainThread = true;

        action = runnable;

    }

    /**
     * 타이머를 시작한다. 이미 진행중인 타이머가 있으면 취소한다.
     */
    public final void schedule() {
        // Cancelling first keeps at most one live timer per instance.
        cancel();

        // mainThread is set true in the constructor and picks which scheduler delivers ticks.
        final n scheduler = mainThread ? n0.a.t.a.a.a() : n0.a.y.a.d_3;

        timerDisposable = n0.a.i.a(10L, delayMillis, TimeUnit.MILLISECONDS, scheduler)
                .c(new c() {
                    @Override
                    public void a(Object tick) {
                        // action may be null; ticks then do nothing.
                        if (action != null) {
                            action.run();
                        }
                    }
                }, n0.a.w.b.a.d, n0.a.w.b.a.b, n0.a.w.b.a.c);
    }

    /**
     * 타이머를 취소한다.
     */
    public final void cancel() {
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
            // The reference is cleared only when it was still live; a disposed one stays assigned.
            timerDisposable = null;
        }
    }

}
