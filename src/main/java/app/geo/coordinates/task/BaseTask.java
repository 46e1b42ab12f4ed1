/*
 * Runs computeResult() on RxJava's io scheduler and delivers the outcome on the Android main
 * thread to ResultConsumer or ErrorConsumer, with CompleteAction attached to disposal. Progress
 * values pushed into progressSubject reach progressCallback on the main thread through
 * ProgressConsumer. The started, succeeded, failed and cancelled flags are shared with those
 * helper classes, which set them as the outcome arrives. start() may be called again once the task
 * is no longer running, and cancel() disposes both subscriptions.
 */
package app.geo.coordinates.task;

import io.reactivex.internal.operators.single.SingleCreate;
import io.reactivex.internal.operators.single.SingleDoOnDispose;
import io.reactivex.subjects.PublishSubject;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 多线程异步任务
 *
 * @param <PROGRESS> 进度类型
 * @param <RESULT>   结果类型
 */
public abstract class BaseTask<PROGRESS, RESULT> {
    /**
     * Subclasses push progress here; PublishSubject does not replay, so values emitted while no
     * subscription exists are lost.
     */
    public final PublishSubject<PROGRESS> progressSubject = PublishSubject.create();
    public boolean started = false;
    public boolean cancelled;
    public boolean succeeded;
    public boolean failed = false;
    public Disposable mainDisposable;
    public Disposable progressDisposable;
    public Callback<RESULT> resultCallback;
    public Callback<Void> completeCallback;
    public Callback<Throwable> errorCallback;
    public Callback<PROGRESS> progressCallback;

    public abstract RESULT computeResult() throws Exception;

    /**
     * 取消任务
     */
    public void cancel() {
        // The flag is set before disposing so SingleResultSource, if computeResult() is still
        // running on the io thread, emits no error for the cancelled run.
        this.cancelled = true;
        if (this.mainDisposable != null) {
            this.mainDisposable.dispose();
        }
        if (this.progressDisposable != null) {
            this.progressDisposable.dispose();
        }
    }

    /**
     * 任务是否正在执行
     */
    public boolean isRunning() {
        // cancel() leaves started true, but cancelled makes this false, so start() may run again.
        return !this.cancelled && this.started;
    }

    public void onComplete() {
    }

    public void onError(Throwable th) {
    }

    /**
     * 执行任务
     */
    public void start() {
        if (this.isRunning()) {
            throw new IllegalStateException("already started");
        }
		
        // succeeded, failed and cancelled are reset here, since CompleteAction checks
        // failed.
        this.succeeded = false;
        this.failed = false;
        this.cancelled = false;
        this.started = true;
        // Subscribes to progressSubject on the first start and again whenever cancel()
        // has disposed the earlier subscription.
        if (this.progressDisposable == null || this.progressDisposable.isDisposed()) {
			ProgressConsumer progress = new ProgressConsumer(this, this);
			this.progressDisposable = progressSubject
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(
					progress,
                new Consumer() {
					// Errors on the progress stream are turned into a string and discarded.
					public final void accept(Object obj) {
                        ((Throwable) obj).toString();
                }
			},
                Functions.EMPTY_ACTION, Functions.emptyConsumer());
        }
		
		SingleResultSource ResultOfTask = new SingleResultSource(this);
        Single resultSingle = new SingleCreate(ResultOfTask)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
			CompleteAction onComplete = new CompleteAction(this);
        // Disposing this subscription, as cancel() does, runs CompleteAction.
        this.mainDisposable = new SingleDoOnDispose(resultSingle, onComplete)
			.subscribe(new ResultConsumer(this, this),new ErrorConsumer(this, this));
    }

    public interface Callback<T> {
        void onResult(T t);
    }
}
