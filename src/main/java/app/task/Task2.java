package app.task;

import io.reactivex.internal.operators.single.SingleCreate;
import io.reactivex.internal.operators.single.SingleDoOnDispose;
import io.reactivex.subjects.PublishSubject;

import n0.a.o;
import n0.a.r;

/**
 * 백그라운드 작업 태스크
 *
 */
public abstract class Task2<PROGRESS, RESULT> {

	public final PublishSubject<PROGRESS> progressSubject = new PublishSubject<>();

	public n0.a.u.b_2 progressDisposable;
	public n0.a.u.b_2 resultDisposable;

	public Callback<RESULT> successCallback;
	public Callback<Throwable> errorCallback;

	public boolean running = false;
	public boolean cancelled;
	public boolean succeeded;
	public boolean failed = false;

	/**
	 * 작업 본문
	 *
	 * @return 작업 결과물
	 * @throws Exception 작업 실패
	 */
	public abstract RESULT compute() throws Exception;

	/**
	 * 백그라운드 작업 취소.
	 */
	public void cancel() {
		// Set before disposing, so the dispose action passes true to TaskCancelCheck.
		cancelled = true;

		if (resultDisposable != null) {
			resultDisposable.dispose();
		}
		if (progressDisposable != null) {
			progressDisposable.dispose();
		}
	}

	/**
	 * 작업이 진행 중인지 나타냄.
	 *
	 * @return 진행 중이면 {@code true}, 아니면 {@code false}
	 */
	public boolean isRunning() {
		// running alone is not enough; a missing or disposed result subscription counts as not
		// running.
		return resultDisposable != null && !resultDisposable.isDisposed() && running;
	}

	/**
	 * 작업 시작.
	 */
	public void start() {
		if (isRunning()) {
			throw new IllegalStateException("already started");
		}

		// Only succeeded is reset here; failed and cancelled keep their previous values.
		succeeded = false;
		running = true;
		// Created only once per task; later starts reuse the existing subscription.
		if (progressDisposable == null) {
			progressDisposable = progressSubject.b(n0.a.t.a.a.a())
					.c(new TaskNoop(this, this), Throwable::printStackTrace, n0.a.w.b.a.b, n0.a.w.b.a.c);
		}

		// Runs on the calling thread before compute is scheduled.
		onBeforeStart();

		final r taskSource = new TaskSource(this);
		o single = new SingleCreate<>(taskSource)
				.g(n0.a.y.a.d_3)
				.b(n0.a.t.a.a.a());
		final n0.a.v.a disposeAction = new TaskDispose(this);
		// Disposal before completion runs TaskDispose, which may report the cancellation.
		resultDisposable = new SingleDoOnDispose<>(single, disposeAction)
				.d(new TaskSuccess(this, this), new TaskError(this, this));
	}

	/**
	 * 결과 콜백
	 */
	public void onSuccess(RESULT result) {
	}

	/**
	 * 오류 콜백
	 */
	public void onError(Throwable e) {
	}

	/**
	 * 시작 콜백
	 */
	public void onBeforeStart() {
	}

	public void onCancelled() {
	}

	public interface Callback<T> {
		void accept(T value);
	}
}
