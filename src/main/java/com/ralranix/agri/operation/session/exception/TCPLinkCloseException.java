/*
 * Checked exception for a closed TCP link; the no-argument form has neither message nor cause, and
 * the other wraps a required non-null cause.
 */
package com.ralranix.agri.operation.session.exception;

import kotlin.jvm.internal.Intrinsics;

public final class TCPLinkCloseException extends Exception {
    public TCPLinkCloseException() {
    }

    public TCPLinkCloseException(Throwable throwable) {
        super(throwable);
        Intrinsics.checkNotNullParameter(throwable, "throwable");
    }
}
