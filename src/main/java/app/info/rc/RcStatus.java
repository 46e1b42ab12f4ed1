package app.info.rc;

/**
 * 조종기 상태
 */
public final class RcStatus {

	/**
	 * 현재 상태값
	 */
	public int status;

	/**
	 * 상태 태그
	 */
	public String tag;

	/**
	 * 상태 설명
	 */
	public String label;

	/**
	 * 발생시각
	 */
	public long timestamp;

	/**
	 * 이상 상태 메시지
	 */
	public String note;

	/**
	 * 상태 값 2개
	 */
	public long[] values = new long[2];

	/**
	 * 에러 코드
	 */
	public int errorCode;

	/**
	 * The APN with its user name and password, as the RC last reported them
	 */
	public String apn = "";
	public String userName = "";
	public String password = "";

}
