/*
 * Runs the task's compute on the subscribing thread, which is io in Task2.start, and emits its
 * result or any thrown Exception to the Single.
 */
package app.task;

import io.reactivex.internal.operators.single.SingleCreate;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

/**
 * 태스크 작업을 실행해 결과 또는 오류를 전달한다.
 */
public final class TaskSource implements SingleOnSubscribe {
	public final Task2 task;

	public TaskSource(Task2 task) {
		this.task = task;
	}

	@Override
	public final void subscribe(SingleEmitter emitter) {
		try {
			final Object result = task.compute();
			// In RxJava 2 a null result becomes a NullPointerException error, which reaches
			// TaskError.
			emitter.onSuccess(result);
		} catch (final Exception e) {
			emitter.onError(e);
		}
	}
}
