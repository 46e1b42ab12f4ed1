/*
 * ApiException subclass for failures in the amap area, adding one error code constant and a
 * toString that puts the class name before the message.
 */
package com.ralranix.cloud.amap.exception;

import com.ralranix.cloud.exception.ApiException;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * amap 相关exception
 * */
public final class AMapApiException extends ApiException {
	
	//响应包解析不合法
	public static final int ERRCODE_RESPONSE_BODY_ILLEGAL = 10001;

	/**
	 * Holds no members; it is built once with a null marker and exists only as this static field.
	 */
	public static final Companion Companion = new Companion(null);

	public AMapApiException(int code, String message) {
		super(code, message);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("code=");
		sb.append(this.getCode());
		sb.append(", message= ");
		sb.append("AMapApiException：");
		sb.append(this.getMessage());
		return sb.toString();
	}

	public static final class Companion {

		public Companion(DefaultConstructorMarker marker) {
			super();
		}
	}
}
