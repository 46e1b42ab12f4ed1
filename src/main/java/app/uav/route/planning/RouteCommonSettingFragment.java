/*
 * Back dialog whose content is the route common-setting layout. The layout is inflated with the
 * inherited contentFrame as parent and stored in contentView, and only then is the base
 * onCreateView called to build the view. The other lifecycle hooks add nothing beyond the base
 * behaviour.
 */
package app.uav.route.planning;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.base.BackDialog;
import app.uav.resource.LayoutIds;

public final class RouteCommonSettingFragment extends BackDialog {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(LayoutIds.p_uav_fragment_route_common_setting, contentFrame);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onContentReady() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
