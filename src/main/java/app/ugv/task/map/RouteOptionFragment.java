/*
 * Fragment that only supplies a fixed route option layout and adds no behaviour of its own.
 */
package app.ugv.task.map;

import app.resources2.R;
import app.ui.fragment2.BaseFragment2;

public final class RouteOptionFragment extends BaseFragment2 {
    @Override
    public int getLayoutId() {
        return R.layout.r_ugv_layout_route_option_standard_ranges_v2_none;
    }

    /**
     * There is nothing to release, so cleanup does nothing.
     */
    @Override
    public void onCleanup() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
