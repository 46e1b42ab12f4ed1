/*
 * Receives route editing events: a selected break point, changed vector route options, and a
 * changed route with its field data.
 */
package app.route.build;

import com.ralranix.agri.operation.uav.p.component.route.model.BreakPoint;
import com.ralranix.agri.operation.uav.p.component.route.model.VectorRoute;

import app.field.FieldData;

public interface RouteEditListener {

    void onBreakPointSelected(BreakPoint bp);

    void onOptionChanged(VectorRoute.Option option);

    void onRouteChanged(FieldData fieldData);

}
