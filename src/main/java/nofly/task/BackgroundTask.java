package nofly.task;

import io.reactivex.internal.operators.maybe.MaybeCreate;
import io.reactivex.subjects.PublishSubject;

import n0.a.h;
import n0.a.o;

import kotlin.jvm.functions.Function1;

/**
 * Runs doInBackground off the caller and reports progress, result or error through the optional
 * callbacks.
 */
public class BackgroundTask<PROGRESS, RESULT> {
    public boolean cancelled;
    public boolean failed;
    public boolean running;
    public Function1<? super PROGRESS, kotlin.Unit> onProgress;
    public Function1<? super RESULT, kotlin.Unit> onResult;
    public Function1<? super Throwable, kotlin.Unit> onError;
    public n0.a.u.b_2 subscription;
    public boolean succeeded;
    public n0.a.u.b_2 disposable;

    public PublishSubject<PROGRESS> progressSubject;

    /**
     * Subclasses must override this; the base body throws a NullPointerException.
     */
    public RESULT doInBackground() throws Exception {
        throw null;
    }

    /**
     * True only while a started subscription is undisposed, the task is marked running, and it is
     * not cancelled.
     */
    public final boolean isRunning() {
        if (this.disposable != null) {
            n0.a.u.b_2 current = this.disposable;
            if (!current.isDisposed() && running && !cancelled) {
                return true;
            }
        }
        return false;
    }

    public final BackgroundTask<PROGRESS, RESULT> start() {

        // A task cannot be started twice while running; this throws IllegalStateException.
        if (!isRunning()) {
            succeeded = false;
            running = true;
            PublishSubject<PROGRESS> create = PublishSubject.create();
            // A fresh subject is made per start, so progress from an earlier run is not delivered
            // to this one.
            progressSubject = create;

            subscription = create.b(n0.a.t.a.a.a()).c(new n0.a.v.c<PROGRESS>() {
                @Override
                public final void a(PROGRESS it) {
                    Function1<? super PROGRESS, kotlin.Unit> onProgress = BackgroundTask.this.onProgress;
                    if (onProgress != null) {
                        onProgress.invoke(it);
                    }
                }
            }, ErrorPrinter.instance, n0.a.w.b.a.b, n0.a.w.b.a.c);


            final h<RESULT> task = new h<RESULT>() {
                @Override
                public final void a(n0.a.f<RESULT> emitter) {
                    try {
                        RESULT result = BackgroundTask.this.doInBackground();
                        ((MaybeCreate.Emitter) emitter).onSuccess(result);
                    } catch (Exception e) {
                        // Once cancelled, the exception is dropped and the emitter gets neither a
                        // result nor an error.
                        if (!cancelled) {
                            ((MaybeCreate.Emitter) emitter).onError(e);
                        }
                    }
                }
            };

            MaybeCreate<RESULT> source = new MaybeCreate<>(task);

            disposable = source.f(n0.a.y.a.d_3).b(n0.a.t.a.a.a())
                    .g(n0.a.t.a.a.a()).a(new n0.a.v.a() {
                        @Override
                        public final void run() {
                            if (!succeeded && !failed) {
                                o.a(cancelled).g(n0.a.y.a.d_3).b(n0.a.t.a.a.a())
                                        .c(new n0.a.v.c() {
                                            @Override
                                            public final void a(Object obj) {
                                                Boolean it = (Boolean) obj;
                                                if (it) {
                                                    // no callback runs on cancellation
                                                }
                                            }
                                        });
                            }
                        }
                    }).c(new n0.a.v.c<RESULT>() {
                        @Override
                        public final void a(RESULT obj) {
                            // Results that arrive after cancellation are ignored and leave the
                            // flags unchanged.
                            if (!cancelled) {
                                running = false;
                                succeeded = true;
                                Function1<? super RESULT, kotlin.Unit> onResult = BackgroundTask.this.onResult;
                                if (onResult != null) {
                                    onResult.invoke(obj);
                                }
                            }
                        }
                    }, new n0.a.v.c() {
                        @Override
                        public final void a(Object obj) {
                            Throwable th = (Throwable) obj;
                            // Errors after cancellation are ignored as well, so onError never
                            // fires for a cancelled task.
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
            throw new IllegalStateException("already started");
        }

        return this;
    }
}
