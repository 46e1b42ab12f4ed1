package app.land.model;

/**
 * The state of one land sync: the repository writes how many lands remain and when a page is
 * finished, each finished detail batch counts one step of progress, and a caller may cancel.
 */
public final class CallState {
    public volatile boolean cancel;
    public volatile boolean finish;
    public volatile long remaining;
    public volatile long progress;
}
