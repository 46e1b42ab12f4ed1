/*
 * Exposes a value and a state; STATE_IDLE equals 0.
 */
package app.uav.maskview;

public interface StateSource {

    static int defaultState() {
        return 0;
    }

    int STATE_IDLE = defaultState();

    int getValue();

    int getState();
}
