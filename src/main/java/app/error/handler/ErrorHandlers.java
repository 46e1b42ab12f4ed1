package app.error.handler;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * 에러 핸들러 컬렉션
 *
 */
public final class ErrorHandlers {

	public static final ErrorHandlers instance = null;

	/**
	 * 핸들러 목록
	 */
	public static final List<ErrorHandler> handlers = new ArrayList<>();

	/**
	 * 예외처리 함수 등록
	 * <pre>
	 * 핸들러는 등록된 순서대로 동작하고, null 을 리턴하면 다음 핸들러가 실행된다.
	 * </pre>
	 * @param block 예외 코드 핸들러
	 */
	public static void register(Function1<? super Throwable, String> block) {
		ErrorHandler handler = new ErrorHandler() {
			@Override
			public String handleError(Throwable e) {
				return block.invoke(e);
			}
		};
		// instance.handlers resolves statically, so the null instance is not dereferenced; each
		// call adds a new wrapper, so a repeated block is added again.
		if (!instance.handlers.contains(handler)) {
			instance.handlers.add(handler);
		}
	}

	/**
	 * 예외를 처리한다.
	 * @param e 예외
	 * @return `처리된 오류메시지`
	 */
	public static String handle(Throwable e) {
		// Handlers run in registration order and the first non-null result wins.
		for (ErrorHandler handler : handlers) {
			String message = handler.handleError(e);
			if (message != null) {
				return message;
			}
		}

		if (e != null && e.getMessage() != null) {
			return e.getMessage();
		}
		// A null exception or a null message yields "Error".
		return "Error";
	}


}
