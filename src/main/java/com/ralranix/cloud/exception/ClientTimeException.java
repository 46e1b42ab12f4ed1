/*
 * ApiException subclass that only forwards its code and message to the parent.
 */
package com.ralranix.cloud.exception;

/**客户端时间错误*/
public class ClientTimeException extends ApiException {

	public ClientTimeException(int code, String message) {
		super(code, message);
	}

}
