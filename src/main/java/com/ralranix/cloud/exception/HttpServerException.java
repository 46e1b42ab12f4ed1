/*
 * Unchecked exception with an integer code that extends RuntimeException directly, not
 * ApiException, so a catch of ApiException does not catch it; toString gives Http Exception:
 * code=..., message=....
 */
package com.ralranix.cloud.exception;

public final class HttpServerException extends RuntimeException{

	private final int code;

	public HttpServerException(int code, String message) {
		super(message);
		this.code = code;
	}

	public final int getCode() {
		return this.code;
	}

	@Override
	public String toString() {
		StringBuilder stringBuilder = new StringBuilder("Http Exception: code=");
		stringBuilder.append(this.code);
		stringBuilder.append(", message=");
		stringBuilder.append(this.getMessage());
		return stringBuilder.toString();
	}
}
