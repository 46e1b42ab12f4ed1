/*
 * Runs doInBackground once per start on an RxJava io thread and delivers progress, the result or
 * the error to optional callbacks on the Android main thread. start wires two pipelines. The first
 * is a PublishSubject that subclasses feed with progress values. The second is a Maybe around
 * doInBackground whose outcome sets the running, succeeded and failed flags before it invokes
 * onResult or onError. The cancelled flag suppresses both outcome callbacks, and isRunning keeps a
 * task from being started twice.
 */
package nofly.task;

import io.reactivex.internal.operators.maybe.MaybeCreate;
import io.reactivex.subjects.PublishSubject;

import io.reactivex.Single;

import kotlin.jvm.functions.Function1;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Action;
import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;

public class BackgroundTask<PROGRESS, RESULT> {
    public boolean cancelled;
    public boolean failed;
    public boolean running;
    public Function1<? super PROGRESS, kotlin.Unit> onProgress;
    public Function1<? super RESULT, kotlin.Unit> onResult;
    public Function1<? super Throwable, kotlin.Unit> onError;
    public Disposable subscription;
    public boolean succeeded;
    public Disposable disposable;

    public PublishSubject<PROGRESS> progressSubject;

    public RESULT doInBackground() throws Exception {
        // The base task throws NullPointerException here, so a subclass must override this method
        // for start to produce a result.
        throw null;
    }

    /**
     * Needs a live disposable, the running flag and no cancellation; before the first start the
     * disposable is null and this returns false.
     */
    public final boolean isRunning() {
        if (this.disposable != null) {
            Disposable current = this.disposable;
            if (!current.isDisposed() && running && !cancelled) {
                return true;
            }
        }
        return false;
    }

    public final BackgroundTask<PROGRESS, RESULT> start() {

        if (!isRunning()) {
            succeeded = false;
            cancelled = false;
            running = true;
            // Progress values pushed into this subject are observed on the main thread and passed
            // to onProgress; an error on this stream goes to ErrorPrinter.
            PublishSubject<PROGRESS> create = PublishSubject.create();
            progressSubject = create;

            subscription = create.observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<PROGRESS>() {
                @Override
                public final void accept(PROGRESS it) {
                    Function1<? super PROGRESS, kotlin.Unit> onProgress = BackgroundTask.this.onProgress;
                    if (onProgress != null) {
                        onProgress.invoke(it);
                    }
                }
            }, ErrorPrinter.instance, Functions.EMPTY_ACTION, Functions.emptyConsumer());


            final MaybeOnSubscribe<RESULT> task = new MaybeOnSubscribe<RESULT>() {
                @Override
                public final void subscribe(MaybeEmitter<RESULT> emitter) {
                    try {
                        RESULT result = BackgroundTask.this.doInBackground();
                        emitter.onSuccess(result);
                    } catch (Exception e) {
                        // On cancellation the exception is dropped and the emitter never
                        // completes, so neither onResult nor onError runs.
                        if (!cancelled) {
                            emitter.onError(e);
                        }
                    }
                }
            };

            MaybeCreate<RESULT> source = new MaybeCreate<>(task);

            // doInBackground runs on the io scheduler, while outcomes and disposal are handled on
            // the main thread, so the callbacks can touch UI state.
            disposable = source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .unsubscribeOn(AndroidSchedulers.mainThread()).doOnDispose(new Action() {
                        @Override
                        public final void run() {
                            // Runs when the pipeline is disposed before a success or a failure was
                            // recorded, for example while the task is still working.
                            if (!succeeded && !failed) {
                                Single.just(cancelled).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Consumer() {
                                            @Override
                                            public final void accept(Object obj) {
                                                Boolean it = (Boolean) obj;
                                                if (it) {
                                                    // no callback runs on cancellation
                                                }
                                            }
                                        });
                            }
                        }
                    }).subscribe(new Consumer<RESULT>() {
                        @Override
                        public final void accept(RESULT obj) {
                            // A result that arrives after cancellation is ignored, and running
                            // keeps its value.
                            if (!cancelled) {
                                running = false;
                                succeeded = true;
                                Function1<? super RESULT, kotlin.Unit> onResult = BackgroundTask.this.onResult;
                                if (onResult != null) {
                                    onResult.invoke(obj);
                                }
                            }
                        }
                    }, new Consumer() {
                        @Override
                        public final void accept(Object obj) {
                            Throwable th = (Throwable) obj;
                            // An error sets failed, so a later disposal skips the branch above.
                            if (!cancelled) {
                                running = false;
                                succeeded = false;
                                failed = true;
                                Function1<? super Throwable, kotlin.Unit> onError = BackgroundTask.this.onError;
                                if (onError != null) {
                                    onError.invoke(th);
                                }
                            }
                        }
                    });
        } else {
            // A second start while isRunning is true throws instead of launching a parallel run.
            throw new IllegalStateException("already started");
        }

        return this;
    }
}
