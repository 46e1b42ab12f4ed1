package app.error.handler;

/**
 * 에러 핸들러 인터페이스
 */
public interface ErrorHandler {

	/**
	 * 예외에 따라 처리한 후, `처리된 방식에 해당하는 메시지`를 반환한다.
	 * @param e 예외 객체
	 * @return `처리된 오류메시지`, 처리하지 않으면 {@code null}
	 */
	String handleError(Throwable e);

}
