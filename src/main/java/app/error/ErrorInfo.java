package app.error;

import app.common.ResUtils;

/**
 * 에러 메시지 데이터
 *
 */
public final class ErrorInfo {
//region 프로퍼티

	/**
	 * 표시문자열 리소스
	 */
	public int resId;

	/**
	 * 에러 가이드 메시지
	 */
	public String message = "";

	/**
	 * 에러 제목
	 */
	public String title = "";

	public ErrorInfo() {}

//endregion 프로퍼티


	/**
	 * 기본 형식: 제목, 메시지.
	 * @param e 예외
	 * @return 문자열 메시지
	 */
	public final String format(Throwable e) {
		StringBuilder sb = new StringBuilder();

		// NOTE: 리소스 식별값이 있으면 에러 메시지를 리소스 문자열로 교체
		if (resId != 0) {
			String str;
			try {
				str = ResUtils.resources.getString(resId);
			} catch (Exception re) {
				re.printStackTrace();
				str = "[String Error]";
			}
			// The resource text replaces message, and message stays changed after the call.
			this.message = str;
		}
		if (this.message.length() == 0) {
			// Falls back to the exception text only when message is empty; e must be non-null on
			// this path.
			this.message = e.getMessage() != null ? e.getMessage() : "";
		}

		// 메시지 형식 결정
		boolean hasTitle = (title.length() > 0);
		boolean hasMessage = (message.length() > 0);

		if (hasTitle) {
			sb.append(title);
		}
		if (hasMessage) {
			if (hasTitle) {
				// Produces "title, message", or either part alone; both empty gives "".
				sb.append(", ");
			}
			sb.append(message);
		}
		return sb.toString();
	}
}
