package com.ralranix.nofly;

/**
 * A failure of the no-fly store or its service. The code tells which step failed (10001 database
 * not open, 10002/10003 database file, 10200/10201 bundled areas, 10301 no user guid, 2000x
 * download); 0 where the message alone tells it.
 */
public class NoFlyException extends RuntimeException {
    private final int code;

    public NoFlyException(String message) {
        this(0, message, null);
    }

    public NoFlyException(int code, String message) {
        this(code, message, null);
    }

    public NoFlyException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }
}
