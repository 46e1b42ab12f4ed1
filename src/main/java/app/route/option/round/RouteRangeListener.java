/*
 * Forwards range edits from a map view into a route option. On each onChanged call the start and
 * end indices are written into the shared StandardRoute.Option, and a SetRangeAction for the same
 * pair is passed to the owner's postIfAttached. onCommitted ignores its values.
 */
package app.route.option.round;

import com.ralranix.agri.operation.uav.p.component.route.drawer.standard.SetRangeAction;
import com.ralranix.agri.operation.uav.p.component.route.model.StandardRoute;

import java.util.Objects;

import map.view.MarkMapView;

public final class RouteRangeListener implements MarkMapView.Callback {
    public final StandardRoute.Option option;
    public final StandardRouteRangeOptionContentStandard owner;

    public RouteRangeListener(StandardRouteRangeOptionContentStandard owner, StandardRoute.Option option) {
        this.owner = owner;
        this.option = option;
    }

    @Override
    public void onCommitted(int i, int i2) {
    }

    @Override
    public void onChanged(int start, int end) {
        StandardRoute.Option option = this.option;
        // The option is written first, on every change, whatever postIfAttached then does with the
        // action.
        option.startIndex = start;
        option.endIndex = end;
        StandardRouteRangeOptionContentStandard routeRangeFragment = this.owner;
        Objects.requireNonNull(routeRangeFragment);
        routeRangeFragment.postIfAttached(new SetRangeAction(routeRangeFragment, start, end));
    }

}
