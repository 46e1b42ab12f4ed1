/*
 * Lets pull-to-refresh in the portal station dialog fetch stations again for the share code
 * already stored on that dialog. Load-more is refused by returning false.
 */
package app.uav.rtk;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ralranix.agri.operation.uav.p.component.uav.detail.gnss.PortalRTKStationDialog;

import kotlin.jvm.internal.Intrinsics;

public final class PortalShareCodeListener implements BGARefreshLayout.BGARefreshLayoutDelegate {

  public final PortalRTKStationDialog dialog;

  public PortalShareCodeListener(PortalRTKStationDialog portalRTKStationDialog) {
    this.dialog = portalRTKStationDialog;
  }
  @Override
  public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bGARefreshLayout) {
    PortalRTKStationDialog portalRTKStationDialog = this.dialog;
        String str = portalRTKStationDialog.getShareCode();
        // A null share code means it was never set, so this throws
        // UninitializedPropertyAccessException instead of fetching.
        if (str != null) {
          portalRTKStationDialog.fetchStations(str);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("shareCode");
            throw null;
        }
  }

  @Override
  public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bGARefreshLayout) {
    return false;
  }
}
