package app.route.upload;

import o0.i.b.f;

/**
 * Holds one message string, fixed once the object is built.
 */
public final class ErrorMessage {
    public final String message;
    public ErrorMessage(String message) {
        f.e(message, "message");
        this.message = message;
    }
}
