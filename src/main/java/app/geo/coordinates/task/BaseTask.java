package app.geo.coordinates.task;

import io.reactivex.internal.operators.single.SingleCreate;
import io.reactivex.internal.operators.single.SingleDoOnDispose;
import io.reactivex.subjects.PublishSubject;

import n0.a.o;

/**
 * 多线程异步任务
 *
 * @param <PROGRESS> 进度类型
 * @param <RESULT>   结果类型
 */
public abstract class BaseTask<PROGRESS, RESULT> {
    /**
     * Values pushed here reach progressCallback through the subscription made in start().
     */
    public final PublishSubject<PROGRESS> progressSubject = PublishSubject.create();
    public boolean started = false;
    public boolean cancelled;
    public boolean succeeded;
    public boolean failed = false;
    public n0.a.u.b_2 mainDisposable;
    public n0.a.u.b_2 progressDisposable;
    public Callback<RESULT> resultCallback;
    public Callback<Void> completeCallback;
    public Callback<Throwable> errorCallback;
    public Callback<PROGRESS> progressCallback;

    public abstract RESULT computeResult() throws Exception;

    /**
     * 取消任务
     */
    public void cancel() {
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
        // A cancelled task is never running, so start() may be called again after cancel().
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
		
        // Only succeeded is reset here; failed keeps its value from an earlier run, and
        // CompleteAction checks it.
        this.succeeded = false;
        this.started = true;
        // Subscribes to progressSubject only on the first start; cancel() disposes this
        // subscription but never clears the field, so later starts keep the disposed one.
        if (this.progressDisposable == null) {
			ProgressConsumer progress = new ProgressConsumer(this, this);
			this.progressDisposable = progressSubject
				.b(n0.a.t.a.a.a())
				.c(
					progress,
                new n0.a.v.c() {
					// Progress errors are turned into a string and otherwise ignored.
					public final void a(Object obj) {
                        ((Throwable) obj).toString();
                }
			},
                n0.a.w.b.a.b, n0.a.w.b.a.c);
        }
		
		SingleResultSource ResultOfTask = new SingleResultSource(this);
        o resultSingle = new SingleCreate(ResultOfTask)
                .g(n0.a.y.a.d_3)
                .b(n0.a.t.a.a.a());
			// Attached as the dispose action, so cancel() disposing mainDisposable is what
			// triggers completion.
			CompleteAction onComplete = new CompleteAction(this);
        // Replaced on every start; only the latest run can be cancelled through this field.
        this.mainDisposable = new SingleDoOnDispose(resultSingle, onComplete)
			.d(new ResultConsumer(this, this),new ErrorConsumer(this, this));
    }

    public interface Callback<T> {
        void onResult(T t);
    }
}
