/*
 * Customises the map measuring track so that measured areas and perimeters use the app's area
 * formatter and default length unit.
 */
package app.operation.home.callback;

import app.map.measure.MeasureTrack;
import app.uav.route.planning.UnitFormatter.AreaFormatter;
import app.unit.LengthUnits;

public final class OperationMeasureTrack extends MeasureTrack {
    public OperationMeasureTrack() {
        super(0, 1);
    }

    @Override // app.map.measure.MeasureTrack
    public String formatArea(double d) {
        // Measured areas go through the same area formatter that the contract rows use.
        return AreaFormatter.format(d).toString();
    }

    @Override // app.map.measure.MeasureTrack
    public String formatPerimeter(double d) {
        // Perimeters are scaled and formatted by the default length unit, as the custom field rows
        // do.
        return LengthUnits.getDefault().formatScaled(d);
    }
}
