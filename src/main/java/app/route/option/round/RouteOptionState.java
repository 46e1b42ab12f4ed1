package app.route.option.round;

import app.uav.maskview.StateSource;

/**
 * Read-only view of two public fields: getValue gives stateValue, getState gives selectedState.
 */
public final class RouteOptionState implements StateSource {
    public int stateValue;
    public int selectedState;

    @Override
    public int getValue() {
        return this.stateValue;
    }

    @Override
    public int getState() {
        return this.selectedState;
    }
}
