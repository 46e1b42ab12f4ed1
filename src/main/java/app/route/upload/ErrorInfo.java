package app.route.upload;

import o0.i.b.f;

/**
 * Holds one message string, fixed once the object is built.
 */
public final class ErrorInfo {
    public final String message;
    public ErrorInfo(String message) {
        f.e(message, "message");
        this.message = message;
    }
}
