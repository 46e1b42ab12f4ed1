package app.auth.poster;

/**
 * Interface for skip operations on the poster screen.
 */
public interface SkipCallback {
    /**
     * Called after the poster fragment cancels any pending image load.
     */
    void onSkip();
}
