package app.task;

import io.reactivex.internal.operators.single.SingleCreate;
import io.reactivex.internal.operators.single.SingleDoOnDispose;
import io.reactivex.subjects.PublishSubject;

import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;

/**
 * 백그라운드 작업 태스크
 *
 */
public abstract class Task2<PROGRESS, RESULT> {

	public final PublishSubject<PROGRESS> progressSubject = PublishSubject.create();

	public Disposable progressDisposable;
	public Disposable resultDisposable;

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

		// succeeded and failed are reset here, since TaskDispose checks failed; cancelled keeps
		// its previous value.
		succeeded = false;
		failed = false;
		running = true;
		// Created on the first start and again whenever cancel() has disposed the earlier one.
		if (progressDisposable == null || progressDisposable.isDisposed()) {
			progressDisposable = progressSubject.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new TaskNoop(this, this), Throwable::printStackTrace, Functions.EMPTY_ACTION, Functions.emptyConsumer());
		}

		// Runs on the calling thread before compute is scheduled.
		onBeforeStart();

		final SingleOnSubscribe taskSource = new TaskSource(this);
		Single single = new SingleCreate<>(taskSource)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
		final Action disposeAction = new TaskDispose(this);
		// Disposal before completion runs TaskDispose, which may report the cancellation.
		// The subscription is kept before compute can run, so a compute that loops on isRunning() sees it.
		resultDisposable = new SingleDoOnDispose<>(single, disposeAction)
				.doOnSubscribe((io.reactivex.functions.Consumer<Disposable>) d -> resultDisposable = d)
				.subscribe(new TaskSuccess(this, this), new TaskError(this, this));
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
