/*
 * Holds a single message string that is checked as non-null at construction and fixed afterwards.
 */
package app.route.upload;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorMessage {
    public final String message;
    public ErrorMessage(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.message = message;
    }
}
