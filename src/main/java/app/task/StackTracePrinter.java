package app.task;

import io.reactivex.functions.Consumer;

/**
 *
 * 기본 예외 핸들링. 전달된 예외의 스택 트레이스를 출력한다.
 *
 */
public final class StackTracePrinter<T> implements Consumer {

	/**
	 * 공용 인스턴스
	 */
	public static final StackTracePrinter INSTANCE = new StackTracePrinter<>();

	public StackTracePrinter() {
	}


	/**
	 * Stateless, so one shared instance serves all callers; the value must be a Throwable.
	 */
	@Override
	public void accept(Object obj) {
		((Throwable) obj).printStackTrace();
	}

}
