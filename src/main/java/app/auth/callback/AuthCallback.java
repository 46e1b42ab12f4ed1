package app.auth.callback;

/**
 * Interface defining callbacks for authentication processes.
 */
public interface AuthCallback {
    /**
     * Receives the failure cause when an authentication request fails.
     */
    void onError(Throwable throwable);

    void onSuccess();

    void onLoading();
}
