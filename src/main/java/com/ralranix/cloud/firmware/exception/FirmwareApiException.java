/*
 * ApiException subclass for firmware-side failures whose toString drops any class label and prints
 * only code=..., message=....
 */
package com.ralranix.cloud.firmware.exception;

import com.ralranix.cloud.exception.ApiException;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**固件中心相关异常*/
public final class FirmwareApiException extends ApiException {

	/**
	 * Same value, 10001, as the amap constant, so the exception class, not the code, tells the two
	 * apart.
	 */
	public static final int ERRCODE_RESPONSE_BODY_ILLEGAL = 10001;

	public static final Companion Companion = new Companion(null);

	public FirmwareApiException(int code, String message) {
		super(code, message);
	}

	@Override
	public String toString() {
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("code=");
		stringBuilder.append(this.getCode());
		stringBuilder.append(", message=");
		stringBuilder.append(this.getMessage());
		return stringBuilder.toString();
	}

	public static final class Companion {
		public Companion(DefaultConstructorMarker marker) {
			super();
		}
	}
}
