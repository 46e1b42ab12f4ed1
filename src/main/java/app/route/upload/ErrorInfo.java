/*
 * Immutable holder for one message string, which must be non-null when constructed.
 */
package app.route.upload;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorInfo {
    public final String message;
    public ErrorInfo(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.message = message;
    }
}
