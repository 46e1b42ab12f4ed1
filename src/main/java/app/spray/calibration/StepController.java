/*
 * Receives a step's outcome from its child fragments, as a numeric status or a reset.
 */
package app.spray.calibration;

public interface StepController {
    void reset();

    void setStatus(int status);
}
