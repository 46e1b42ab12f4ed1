/*
 * A check run on one target; ProblemDetector expects an Aircraft and casts to it.
 */
package app.device.monitor.detect;

public interface Detector {
    void check(Object target);
}
