/*
 * Reacts to a confirmed share-code input by opening the portal RTK station dialog for that code.
 * It builds the dialog, titles it with the search string resource, and hands it the UAV session,
 * the entered code and the fragment's last station id. It also attaches a PortalApplyListener, so
 * an apply flags the GNSS fragment. Nothing opens when the fragment has no activity or no fragment
 * manager.
 */
package app.uav.rtk;

import android.content.res.Resources;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.common.ResUtils;
import app.ui.dialog.InputDialog.OnConfirmListener;
import app.uav.model.Uav;
import app.uav.resource.UavStringIds;

import com.ralranix.agri.operation.uav.p.component.uav.detail.gnss.DetailFragmentGNSS;
import com.ralranix.agri.operation.uav.p.component.uav.detail.gnss.PortalRTKStationDialog;

import kotlin.jvm.internal.Intrinsics;

public final class PortalSearchListener implements OnConfirmListener {

  public final DetailFragmentGNSS gnss;
  public final Uav searchContext;

  public PortalSearchListener(DetailFragmentGNSS detailFragmentGNSS, Uav session) {
    this.gnss = detailFragmentGNSS;
    this.searchContext = session;
  }
  @Override
  public void onConfirm(String str) {
    // The entered text is used unchanged as the share code, and an empty string is accepted.
    Intrinsics.checkNotNullParameter(str, "text");
        DetailFragmentGNSS detailFragmentGNSS = this.gnss;
        Uav session = this.searchContext;
        FragmentActivity activity = detailFragmentGNSS.getActivity();
        if (activity != null) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            if (fragmentManager != null) {
                Intrinsics.checkNotNullExpressionValue(fragmentManager, "activity?.supportFragmentManager ?: return");
                PortalRTKStationDialog portalRTKStationDialog = new PortalRTKStationDialog();
                int searchResId = UavStringIds.p_uav_gnss_detail_btn_search_rf;
                String title;
                try {
                    Resources resources = ResUtils.resources;
                    if (resources == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("resources");
                        throw null;
                    }
                    title = resources.getString(searchResId);
                    Intrinsics.checkNotNullExpressionValue(title, "resources.getString(resId)");
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failed lookup still opens the dialog, titled with the fixed error text.
                    title = "[String Error]";
                }
                portalRTKStationDialog.setTitle2(title);
                // The session and the share code are assigned directly to the dialog's fields, and
                // each check throws on null.
                Intrinsics.checkNotNullParameter(session, "<set-?>");
                portalRTKStationDialog.uav = session;
                Intrinsics.checkNotNullParameter(str, "<set-?>");
                portalRTKStationDialog.shareCode = str;
                // The fragment's last station id is handed over as the dialog's selected station.
                portalRTKStationDialog.setSelectedStationId(detailFragmentGNSS.getLastStationId());
                PortalApplyListener portalApplyListener = new PortalApplyListener(detailFragmentGNSS);
                Intrinsics.checkNotNullParameter(portalApplyListener, "onApplyListener");
                portalRTKStationDialog.setListener(portalApplyListener);
                // The exception is swallowed, so in that case the confirm shows nothing and no
                // error reaches the input dialog.
                try {
                    portalRTKStationDialog.show(fragmentManager, "DIALOG");
                } catch (IllegalStateException unused) {
                    // the dialog cannot be shown once the activity state is saved
                }
            }
        }
  }
}
