/*
 * Shows a fixed layout and adds no behaviour of its own; both teardown hooks leave the base class
 * teardown unchanged.
 */
package app.route.option.round;

import app.uav.resource.LayoutIds;

import com.ralranix.agri.operation.uav.p.base.base.BaseFragment;

public final class EmptyRouteOptionFragment extends BaseFragment {
    @Override
    public int getLayoutId() {
        return LayoutIds.p_uav_fragment_station_route_option_standard_ranges_v2_none;
    }

    @Override
    public void onViewDestroyed() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
