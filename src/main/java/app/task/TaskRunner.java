/*
 * Runs compute on the io scheduler and delivers progress, result, failure and cancellation to
 * callbacks on the Android main thread. start resets the state flags, creates a fresh
 * PublishSubject for progress, and subscribes a Maybe whose success or empty completion marks the
 * run finished and whose error marks it failed. publishProgress pushes values through the subject
 * to onProgressUpdate and the progress action. cancel sets cancelled and disposes both
 * subscriptions; the dispose hook then reports cancellation on the main thread unless the run
 * already finished or failed.
 */
package app.task;

import io.reactivex.internal.operators.maybe.MaybeCreate;
import io.reactivex.subjects.PublishSubject;

import kotlin.NotImplementedError;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Action;
import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;

/**
 *
 * 백그라운드 작업을 실행하고 진행, 결과, 오류, 취소 콜백을 전달한다.
 *
 */
public class TaskRunner<PROGRESS, RESULT> {

    /**
     * Each start resets cancelled, failed and finished; results and errors that arrive after
     * cancelled is set are dropped.
     */
    public boolean cancelled;
    public boolean failed;
    public boolean finished;
    public boolean running;

    public Disposable progressDisposable;
    public Disposable resultDisposable;
    public PublishSubject<PROGRESS> progressSubject;

    /**
     * Optional callbacks read at delivery time, so null skips them and a later assignment applies
     * to values not yet delivered.
     */
    public kotlin.jvm.functions.Function1<? super PROGRESS, kotlin.Unit> progressAction;
    public kotlin.jvm.functions.Function1<? super RESULT, kotlin.Unit> resultAction;
    public kotlin.jvm.functions.Function1<? super Throwable, kotlin.Unit> errorAction;
    public kotlin.jvm.functions.Function0<kotlin.Unit> cancelAction;

    /**
     * 백그라운드 작업 취소.
     */
    public void cancel() {

        // Set before disposing so the dispose hook in start and the result consumers see it.
        cancelled = true;

        if(progressDisposable != null){
            progressDisposable.dispose();
        }
        if(resultDisposable != null){
            resultDisposable.dispose();
        }

    }

    /**
     * 작업이 진행 중인지 나타냄.
     *
     * @return 진행 중이면 {@code true}, 아니면 {@code false}
     */
    public final boolean isRunning() {
        // All three must hold: live subscription, running, not cancelled. After success or failure
        // running is false, so start may be called again.
        if(resultDisposable != null && !resultDisposable.isDisposed()){
            if(running && !cancelled){
                return true;
            }
        }
        return false;
    }

    /**
     * Subclasses override this; it runs on an io thread, and returning null ends the run with a
     * null result instead of a value.
     */
    public RESULT compute()  throws Exception {
        throw new NotImplementedError();
    }

    public void onProgressUpdate(PROGRESS progress) {
    }

    public void onCancelled() {
    }

    /**
     * 작업 시작.
     */
    public TaskRunner<PROGRESS, RESULT> start() {
        if (isRunning()) {
            throw new IllegalStateException("already started");
        }

        finished = false;
        cancelled = false;
        failed = false;
        running = true;

        // A new subject for each run, so publishProgress reaches only the current run's
        // subscriber.
        progressSubject = PublishSubject.create();

        //noinspection unchecked
        final TaskRunner runner = this;

        PublishSubject<PROGRESS> progressSubjectRef = progressSubject;
        // Progress is observed on the main thread, calling onProgressUpdate first and then the
        // progress action; errors on this stream are printed by StackTracePrinter.
        progressDisposable = progressSubjectRef.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PROGRESS>() {
                    @Override
                    public final void accept(PROGRESS progressValue) {
                        onProgressUpdate(progressValue);

                        if(progressAction != null) {
                            kotlin.jvm.functions.Function1<? super PROGRESS, kotlin.Unit> p1 = progressAction;
                            if (p1 != null) {
                                kotlin.Unit unit = p1.invoke(progressValue);
                            }
                        }
                    }
                }, StackTracePrinter.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer());

        final MaybeOnSubscribe taskSource = new MaybeOnSubscribe<RESULT>() {
            @Override
            public final void subscribe(MaybeEmitter<RESULT> emitter) {
                try {
                    RESULT result = compute();
                    // Maybe cannot carry null, so a null result is sent as completion, which the
                    // completion action turns into resultAction(null).
                    if (result == null) {
                        emitter.onComplete();
                    } else {
                        emitter.onSuccess(result);
                    }
                } catch (Exception ex) {
                    // An exception thrown after cancel is not emitted, so a cancelled run reports
                    // no failure.
                    if (!cancelled) {
                        emitter.onError(ex);
                    }
                }

            }
        };
        MaybeCreate<RESULT> mc = new MaybeCreate<>(taskSource);

        // Work subscribes on io, results come back on the main thread, and disposal of the
        // upstream is moved to the main thread too.
        resultDisposable = mc
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(AndroidSchedulers.mainThread())
                .doOnDispose(new Action() {
                    @Override
                    public final void run() {
                        // Disposal after a finished or failed run is not a cancellation, so
                        // nothing is reported.
                        if (finished || failed) {
                            return;
                        }
                        // The cancelled value is captured now and passed through io to the main
                        // thread, where onCancelled runs before cancelAction only when it is true.
                        Single.just(cancelled)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer() {
                                    @Override
                                    public void accept(Object obj) {
                                        Boolean isCancelled = (Boolean) obj;

                                        if (isCancelled) {
                                            runner.onCancelled();
                                            if (cancelAction != null) {
                                                kotlin.jvm.functions.Function0<kotlin.Unit> p0 = cancelAction;
                                                if (p0 != null) {
                                                    kotlin.Unit unit = p0.invoke();
                                                }
                                            }
                                        }
                                    }
                                });
                    }
                }).subscribe(new Consumer<RESULT>() {
                    @Override
                    public final void accept(RESULT result) {
                        // A result that arrives after cancel is ignored and does not mark the run
                        // finished.
                        if (cancelled) {
                            return;
                        }
                        running = false;
                        finished = true;

                        kotlin.jvm.functions.Function1<? super RESULT, kotlin.Unit> p1;

                        if (resultAction != null) {
                            p1 = resultAction;
                            if (p1 != null) {
                                kotlin.Unit unit = p1.invoke(result);
                            }
                        }

                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object obj) {
                        Throwable throwable = (Throwable) obj;

                        if (cancelled) {
                            return;
                        }
                        // finished stays false on failure; the dispose hook checks failed instead.
                        running = false;
                        finished = false;
                        failed = true;

                        if (errorAction != null) {
                            kotlin.jvm.functions.Function1<? super Throwable, kotlin.Unit> p1 = errorAction;
                            if (p1 != null) {
                                kotlin.Unit unit = p1.invoke(throwable);
                            }
                        }

                    }
                }, new Action() {
                    @Override
                    public final void run() {
                        if (cancelled) {
                            return;
                        }
                        // Empty completion from a null compute result is reported like success,
                        // with resultAction receiving null.
                        running = false;
                        finished = true;

                        kotlin.jvm.functions.Function1<? super RESULT, kotlin.Unit> p1 = resultAction;
                        if (p1 != null) {
                            kotlin.Unit unit = p1.invoke(null);
                        }
                    }
                });

        return this;
    }

    /**
     * Each setter replaces the earlier action and returns this, as in
     * runner.onResult(r).onFailure(f).start().
     */
    public final TaskRunner<PROGRESS, RESULT> onProgress(kotlin.jvm.functions.Function1<? super PROGRESS, kotlin.Unit> action) {
        progressAction = action;
        return this;
    }

    public final TaskRunner<PROGRESS, RESULT> onResult(kotlin.jvm.functions.Function1<? super RESULT, kotlin.Unit> action) {
        resultAction = action;
        return this;
    }

    public final TaskRunner<PROGRESS, RESULT> onFailure(kotlin.jvm.functions.Function1<? super Throwable, kotlin.Unit> action) {
        errorAction = action;
        return this;
    }

    /** The failure action as several callers name it. */
    public final TaskRunner<PROGRESS, RESULT> onError(kotlin.jvm.functions.Function1<? super Throwable, kotlin.Unit> action) {
        // Shares the errorAction field with onFailure, so whichever is called last wins.
        return onFailure(action);
    }

    public final void publishProgress(PROGRESS value) {
        // Before the first start the subject is null and the value is dropped; after cancel the
        // progress subscription is disposed, so values are not delivered.
        if(progressSubject != null){
            progressSubject.onNext(value);
        }
    }

}
