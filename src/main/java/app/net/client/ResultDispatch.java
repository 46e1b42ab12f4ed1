/*
 * Runnable that ApiCallRunnable posts to the main thread to hand a result to the owning ApiCall's
 * callbacks. Kind 0 passes payload to onSuccess; kind 1 casts it to Exception and passes it to
 * onError. A callback left null is skipped and the result is dropped.
 */
package app.net.client;

import kotlin.jvm.functions.Function1;

public final class ResultDispatch implements Runnable {
    @Override
    public final void run() {
        switch (kind) {
            case 0:
                Object data = payload;
                Function1 onSuccess = ((ApiCallRunnable) owner).apiCall.onSuccess;
                if (onSuccess != null) {
                    onSuccess.invoke(data);
                }
                break;
            case 1:
                Function1 onError = ((ApiCallRunnable) owner).apiCall.onError;
                if (onError != null) {
                    onError.invoke((Exception) payload);
                }
                break;
            default:
                // Any other kind throws NullPointerException, as throwing null does.
                throw null;
        }
    }

    public ResultDispatch(int kind, Object owner, Object payload) {

        this.kind = kind;

        this.owner = owner;
        this.payload = payload;
    }

    public final int kind;
    public final Object owner;
    public final Object payload;
}
