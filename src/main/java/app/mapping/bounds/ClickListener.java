/*
 * Sends clicks from the cloud-station screen's controls to the CloudStationConnectFragment held in
 * target. The action code given at construction picks the handler: 0 re-centres the map on the
 * rover, 1 closes the screen and 2 starts a station refresh.
 */
package app.mapping.bounds;

import android.view.View;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import kotlin.jvm.internal.Intrinsics;

public final class ClickListener implements View.OnClickListener {
    /**
     * Set by the fragment when it attaches this listener; 0, 1 and 2 are the only codes with a
     * handler.
     */
    public final int action;
    public final Object target;

    public ClickListener(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        if (i == 0) {
            ((CloudStationConnectFragment) this.target).updateRoverLocation();
        } else if (i == 1) {
            ((CloudStationConnectFragment) this.target).dismiss();
        } else if (i == 2) {
            // Starting the refresh layout runs the delegate set in initBody, so the search button
            // and the pull-down gesture both lead to the same station search.
            BGARefreshLayout bGARefreshLayout = ((CloudStationConnectFragment) this.target).refreshLayout;
            if (bGARefreshLayout != null) {
                bGARefreshLayout.beginRefreshing();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("refreshLayout");
                throw null;
            }
        } else {
            throw null;
        }
    }
}
