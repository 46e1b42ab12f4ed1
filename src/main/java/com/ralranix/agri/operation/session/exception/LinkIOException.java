/*
 * IOException for link and serial-port failures that carries an integer errorCode alongside the
 * usual message and cause. The public constants are codes callers pass in, but no constructor
 * checks a code against them, so any int is stored and returned by getErrorCode. Four constructors
 * cover a message, a message plus a cause, a cause alone, and a code alone.
 */
package com.ralranix.agri.operation.session.exception;

import java.io.IOException;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LinkIOException extends IOException {
    /**
     * Companion holds no members; the codes are static fields of LinkIOException itself and are
     * read from it directly.
     */
    public static final Companion Companion = new Companion(null);
    public static final int ERR_READ_PROFILE_FAIL = 1001;
    public static final int ERR_ENTER_CONFIG_FAIL = 1002;
    public static final int ERR_WRITE_CONFIG_FAIL = 1003;
    public static final int ERR_EXIT_CONFIG_FAIL = 1004;
    public static final int ERR_XLINK_DID_NOT_START = 1005;

    public static final int ERROR_LINK_IS_CLOSED = 4007;

    /**
     * 串口打开失败
     */
    public static final int ERROR_SERIAL_PORT_OPEN_FAILED = 4003;

    /**
     * XLink模式连接失败
     */
    public static final int ERR_XLINK_NET_MODE_FAIL = 5001;


    public static final int ERROR_MODULE_POWER_OFF_FAILED = 3001;
    /**
     * 串口重复打开
     */
    public static final int ERROR_ALREADY_OPENED = 4001;
    /**
     * 串口不支持
     */
    public static final int ERROR_SERIAL_PORT_NOT_SUPPORT = 4002;

    /**
     * 读取版本号超时
     */
    public static final int ERROR_READ_VERSION_TIMEOUT = 4003;

    /**
     * 读取配置信息超时
     */
    public static final int ERROR_READ_CONFIG_TIMEOUT = 4003;

    /**
     * 进入数传配置模式失败
     */
    public static final int ERROR_ENTER_CONFIG_MODE_FAILED = 4003;

    /**
     * 写配置信息失败
     */
    public static final int ERROR_WRITE_CONFIG_TIMEOUT = 4003;

    /**
     * 退出数传配置模式失败
     */
    public static final int ERROR_EXIT_CONFIG_MODE_FAILED = 4003;

    /**
     * 无可用的Accessory
     */
    public static final int ERROR_NO_ACCESSORY = 4004;

    /**
     * 没有打开Accessory权限
     */
    public static final int ERROR_ACCESSORY_NO_PERMISSION = 4005;

    /**
     * 打开Accessory失败
     */
    public static final int ERROR_OPEN_ACCESSORY_FAILT = 4006;

    /**
     * Accessory不是关闭状态
     */
    public static final int ERROR_ACCESSORY_IS_OPENED = 4008;

    /**
     * Only the constructors assign this field.
     */
    private int errorCode;

    public final int getErrorCode() {
        return this.errorCode;
    }

    @Override
    public String toString() {
        // For the code-only constructor with 1002 this gives
        // LinkIOException(message=error_code=1002, errorCode=1002).
        StringBuilder newBuilder = new StringBuilder("LinkIOException(message=");
        newBuilder.append(getMessage());
        newBuilder.append(", errorCode=");
        return newBuilder.append(this.errorCode).append(')').toString();
    }

    public LinkIOException(String message, int errorCode2) {
        super(message);
        // The null check runs after super(message), so a null message throws only once the base
        // exception exists; the next two constructors likewise require a non-null cause.
        Intrinsics.checkNotNullParameter(message, "message");
        this.errorCode = errorCode2;
    }

    public LinkIOException(String message, Throwable cause, int errorCode2) {
        super(message, cause);
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(cause, "cause");
        this.errorCode = errorCode2;
    }

    public LinkIOException(Throwable cause, int errorCode2) {
        // IOException(Throwable) uses the cause's toString() as the message.
        super(cause);
        Intrinsics.checkNotNullParameter(cause, "cause");
        this.errorCode = errorCode2;
    }

    public LinkIOException(int errorCode2) {
        // Without a message, the code becomes the text; ERR_READ_PROFILE_FAIL, for example, gives
        // "error_code=1001".
        super("error_code=" + errorCode2);
        this.errorCode = errorCode2;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

    }
}
