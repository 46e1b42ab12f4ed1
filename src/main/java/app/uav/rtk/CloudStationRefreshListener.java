/*
 * Hooks a pull-to-refresh layout to the cloud station dialog: each pull calls loadStations on it,
 * and the load-more hook only returns false.
 */
package app.uav.rtk;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ralranix.agri.operation.uav.p.component.uav.detail.gnss.CloudStationDialog;

public final class CloudStationRefreshListener implements BGARefreshLayout.BGARefreshLayoutDelegate {

  public final CloudStationDialog dialog;

  public CloudStationRefreshListener(CloudStationDialog cloudStationDialog) {
    this.dialog = cloudStationDialog;
  }
  @Override
  public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bGARefreshLayout) {
    this.dialog.loadStations();
  }

  @Override
  public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bGARefreshLayout) {
    return false;
  }
}
