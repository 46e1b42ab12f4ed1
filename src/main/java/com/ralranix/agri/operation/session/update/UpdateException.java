/*
 * Checked exception that carries an integer error code with its message, which callers read back
 * through getCode.
 */
package com.ralranix.agri.operation.session.update;

/**
 * 升级异常
 */
public final class UpdateException extends Exception {
    private final int code;

    public UpdateException(int errCoed,String msg) {
        super(msg);
        this.code = errCoed;
    }

    public final int getCode() {
        return code;
    }
}
