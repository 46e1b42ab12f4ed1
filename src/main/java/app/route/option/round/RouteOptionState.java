package app.route.option.round;

import app.uav.maskview.StateSource;
import app.ugv.widget.StatefulValue;

/**
 * Read-only view of two public fields: getValue and getLevel give stateValue, getState gives selectedState.
 */
public final class RouteOptionState implements StateSource, StatefulValue {
    public int stateValue;
    public int selectedState;

    @Override
    public int getValue() {
        return this.stateValue;
    }

    @Override
    public int getLevel() {
        return this.stateValue;
    }

    @Override
    public int getState() {
        return this.selectedState;
    }
}
