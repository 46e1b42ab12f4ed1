/*
 * Receives callbacks from a RefLineBuilder run and reflects them in the UI. Progress codes become
 * messages on the MessageDialog, an error becomes a long toast, and a result replaces the zones of
 * the land held by the LandManager. Both onError and onResult finish by calling setLoading(false,
 * false) on the dialog, so whichever arrives ends the loading state, while onProgress leaves it
 * on.
 */
package app.mapping.aitask;

import app.contract.Messenger;
import land.edit.LandManager;
import app.land.geometry.RefLineBuilder;
import app.land.model.LandDetail;
import app.resource.StringResources;
import app.ui.dialog.MessageDialog;
import com.ralranix.agri.mapping.ui.fragment.LandStandardFragment;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class LandRouteListener implements RefLineBuilder.RouteCallback {
    public final LandStandardFragment fragment;
    /**
     * Dialog that shows the progress text and the loading state for the route run.
     */
    public final MessageDialog presenter;
    /**
     * Source of the land whose zones are overwritten by onResult.
     */
    public final LandManager mapData;

    public LandRouteListener(LandStandardFragment fragment, MessageDialog presenter, LandManager mapData) {
        this.fragment = fragment;
        this.presenter = presenter;
        this.mapData = mapData;
    }

    @Override
    public void onError(Exception e) {
        Intrinsics.checkNotNullParameter(e, "e");
        // The stack trace is printed, and the failure toast shows only a fixed message, not the
        // exception's text.
        e.printStackTrace();
        LandStandardFragment landFragment = this.fragment;
        Messenger messenger = landFragment.getKit();
        String string = this.fragment.getString(StringResources.mapping_route_generation_fail);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.mapping_route_generation_fail)");
        messenger.showLongToast(string);
        this.presenter.setLoading(false, false);
    }

    // Progress codes reported by the route generator for each stage.
    @Override
    public void onProgress(int i) {
        // Each nested test peels off one code: 0 shows the checking-status message, 10 the
        // buffer-boundary one, 20 the spray-width recalculation, 30 leg generation and 70 barrier
        // avoidance. Any other code, such as 50, returns without touching the dialog.
        if (i != 0) {
            if (i != 10) {
                if (i != 20) {
                    if (i != 30) {
                        if (i == 70) {
                            MessageDialog messageDialog = this.presenter;
                            String string = this.fragment.getString(StringResources.mapping_route_generation_progress_barrier_avoidance);
                            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.mappi\u2026ogress_barrier_avoidance)");
                            messageDialog.setMessage(string);
                            return;
                        }
                        return;
                    }
                    MessageDialog messageDialog2 = this.presenter;
                    String string2 = this.fragment.getString(StringResources.mapping_route_generation_progress_generating_leg);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.mappi\u2026_progress_generating_leg)");
                    messageDialog2.setMessage(string2);
                    return;
                }
                MessageDialog messageDialog3 = this.presenter;
                String string3 = this.fragment.getString(StringResources.mapping_route_generation_progress_recalculate_the_best_spray_width);
                Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.mappi\u2026ate_the_best_spray_width)");
                messageDialog3.setMessage(string3);
                return;
            }
            MessageDialog messageDialog4 = this.presenter;
            String string4 = this.fragment.getString(StringResources.mapping_route_generation_progress_generating_buffer_boundary);
            Intrinsics.checkNotNullExpressionValue(string4, "getString(R.string.mappi\u2026nerating_buffer_boundary)");
            messageDialog4.setMessage(string4);
            return;
        }
        MessageDialog messageDialog5 = this.presenter;
        String string5 = this.fragment.getString(StringResources.mapping_route_generation_progress_checking_status);
        Intrinsics.checkNotNullExpressionValue(string5, "getString(R.string.mappi\u2026progress_checking_status)");
        messageDialog5.setMessage(string5);
    }

    @Override
    public void onResult(List<LandDetail.Zone> list) {
        Intrinsics.checkNotNullParameter(list, "refLines");
        // The zones list is emptied and refilled in place rather than replaced, so any other
        // holder of that same list reference sees the new reference lines. An empty result leaves
        // the land with no zones.
        List<LandDetail.Zone> zones = this.mapData.getLand().zones;
        zones.clear();
        zones.addAll(list);
        // Listeners are told only after the list has been fully refilled.
        this.mapData.notifyListeners();
        this.presenter.setLoading(false, false);
    }
}
