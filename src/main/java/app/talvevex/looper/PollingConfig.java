/*
 * Declares an empty final class that holds no state or behavior.
 */
package app.talvevex.looper;

public final class PollingConfig {
}
