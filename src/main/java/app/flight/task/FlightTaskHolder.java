/*
 * Holds the chosen flight task filter, which starts at ALL until setTask replaces it.
 */
package app.flight.task;

import com.ralranix.geo.selvemex.model.FlightTaskEnum;

public final class FlightTaskHolder {

    public FlightTaskEnum task = FlightTaskEnum.ALL;

    public final void setTask(FlightTaskEnum task) {
        this.task = task;
    }
}
