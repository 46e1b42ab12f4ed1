/*
 * Sends the APN settings confirmed in an APN dialog to the vehicle's network module and reports
 * the result as toasts on the network details dialog. The listener holds the details dialog, the
 * network id and the APN dialog. onApnConfirmed builds the request from them, and the asynchronous
 * callbacks later use the same references to show feedback and to close the APN dialog on success.
 */
package app.ugv.dialog.apn;

import app.registry.ModuleRegistry;
import app.resources2.StringResources;
import app.session.core.Outcome;
import app.session.core.Request;
import app.session.core.RequestListener;

import com.ralranix.agri.operation.session.protocol.CommandManager;
import com.ralranix.agri.operation.session.protocol.fc.model.other.SetXLink5In1NetworkAPNData;
import com.ralranix.agri.operation.ugv.r.common.ui.XLinkNetDetailsDialog;

import kotlin.jvm.internal.Intrinsics;

public final class ApnSelectionListener implements XLinkApnDialog.ApnCallback {
    public final XLinkApnDialog apnDialog;
    public final XLinkNetDetailsDialog dialog;
    public final int networkId;

    public ApnSelectionListener(XLinkNetDetailsDialog xLinkNetDetailsDialog, int i, XLinkApnDialog xLinkApnDialog) {
        this.dialog = xLinkNetDetailsDialog;
        this.networkId = i;
        this.apnDialog = xLinkApnDialog;
    }

    @Override
    public void onApnConfirmed(XLinkApnDialog.ApnInfo apnSetting) {
        Intrinsics.checkNotNullParameter(apnSetting, "apnSetting");
        // Only a null apn stops the request here; name and password are passed on unchecked.
        if (apnSetting.apn == null) {
            this.dialog.getKit().showLongToast(this.dialog.getString(StringResources.r_ugv_devcie_apn_config_incomplete));
            return;
        }
        // The request pairs networkId with the entered apn, name and password, and is targeted at
        // the vehicle's current point as held by the details dialog.
        ModuleRegistry.getSessionManager().getCurrentTask().newRequest(CommandManager.INSTANCE.getOtherCommand().setApnConfig(new SetXLink5In1NetworkAPNData(this.networkId, apnSetting.apn, apnSetting.name, apnSetting.password))).setTarget(this.dialog.ugv.getCurrentPoint()).setListener(new RequestListener<Boolean>() {

            @Override
            public void onSuccess(Request<Boolean> call, Outcome<Boolean> data) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(data, "data");
                // The reply arrives later, and the details dialog may have left its host by then;
                // fragment string lookups need an attached host, so feedback and dismissal are
                // skipped in that case.
                if (ApnSelectionListener.this.dialog.isAdded()) {
                    ApnSelectionListener.this.dialog.getKit().showLongToast(ApnSelectionListener.this.dialog.getString(StringResources.r_ugv_gnss_detail_success));
                    ApnSelectionListener.this.apnDialog.dismiss();
                }
            }

            @Override
            public void onError(Request<Boolean> call, Throwable e) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(e, "e");
                // On error the APN dialog stays open, so the values can be corrected and sent
                // again.
                if (ApnSelectionListener.this.dialog.isAdded()) {
                    ApnSelectionListener.this.dialog.getKit().showLongToast(ApnSelectionListener.this.dialog.getString(StringResources.r_ugv_gnss_detail_rtk_failure));
                }
            }
        });
    }
}
