/*
 * Holds one message string; construction throws if it is null.
 */
package app.route.progress;

import kotlin.jvm.internal.Intrinsics;

public final class TextEvent {
    public final String message;

    public TextEvent(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.message = message;
    }
}
