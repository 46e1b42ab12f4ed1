/*
 * Handles the two actions of the land filter popup. Cancel orders lands by "create_at" and confirm
 * orders them by "modify_at". Each action updates the filter label to match and then calls
 * observeLands to reload.
 */
package app.mapping.ui.listener;

import android.widget.TextView;

import com.ralranix.agri.mapping.ui.activity.LandsActivity;

import app.mapping.landfilter.LandFilterPopup;
import app.resource.StringResources;

public final class LandsSortListener implements LandFilterPopup.OnFilterListener {
    public final LandsActivity activity;

    public LandsSortListener(LandsActivity landsActivity) {
        this.activity = landsActivity;
    }

    @Override
    public void onCancel() {
        this.activity.landFilter.orderBy("create_at");
        LandsActivity landsActivity = this.activity;
        TextView textView = landsActivity.landsFilterTv;
        // The order is already changed before this check. If the label view was never set, the
        // exception skips both the label update and the reload.
        if (textView == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("landsFilterTv");
            throw null;
        }
        textView.setText(landsActivity.getString(StringResources.mapping_land_order_create_at));
        // The reload runs only after the order and the label have both been updated.
        this.activity.observeLands();
    }

    @Override
    public void onConfirm() {
        this.activity.landFilter.orderBy("modify_at");
        LandsActivity landsActivity = this.activity;
        TextView textView = landsActivity.landsFilterTv;
        // As in onCancel, the order change has already happened when this check throws.
        if (textView == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("landsFilterTv");
            throw null;
        }
        textView.setText(landsActivity.getString(StringResources.mapping_land_order_update_at));
        this.activity.observeLands();
    }
}
