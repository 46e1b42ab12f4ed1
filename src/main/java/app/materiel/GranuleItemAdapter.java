/*
 * Binds each calibration profile to a row of the granule management list. A row shows a check mark
 * when selected, the profile name, and a red status text when no actual value is recorded. Each
 * holder's views are looked up once and then served from its views cache. The status text and its
 * colour are read from ResUtils.resources, which has to be set before an uncalibrated row is
 * bound.
 */
package app.materiel;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.resources2.ColorIds;
import app.resources2.LayoutIds;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.common.ResUtils;
import app.ui.recycler.BaseListAdapter;
import app.ui.recycler.BaseViewHolder;

import com.ralranix.agri.operation.session.protocol.fc.carspread.model.CalibrationItemInfo;

import kotlin.jvm.internal.Intrinsics;

/**
 * Every row uses the same layout resource, which is handed to the base adapter.
 */
public final class GranuleItemAdapter extends BaseListAdapter {
    public GranuleItemAdapter() {
        super(LayoutIds.r_ugv_item_spread_granule_manage);
    }

    @Override
    public void bindItem(BaseViewHolder rvHolder, int index, Object data) {
        // The cast runs before any check, so data of another type throws ClassCastException. Null
        // data passes the cast, sets only the check mark, and leaves the name and status as they
        // were.
        CalibrationItemInfo info = (CalibrationItemInfo) data;
        Intrinsics.checkNotNullParameter(rvHolder, "rvHolder");

        // Each view is taken from the holder's cache, or looked up in its container and cached
        int ivSelectedId = ViewIds.iv_selected;
        View selectedView = rvHolder.views.get(ivSelectedId);
        // A cached entry of the wrong type is replaced by a fresh lookup, and the cache entry is
        // overwritten with it.
        if (selectedView == null || !(selectedView instanceof AppCompatImageView)) {
            selectedView = rvHolder.itemView.findViewById(ivSelectedId);
            rvHolder.views.put(ivSelectedId, selectedView);
            // The null check comes after the put, so an id missing from the layout still throws
            // here.
            Intrinsics.checkNotNullExpressionValue(selectedView, "foundView");
        }
        ImageView iv_checked = (AppCompatImageView) selectedView;

        int tvGranuleNameId = ViewIds.tv_granule_name;
        View nameView = rvHolder.views.get(tvGranuleNameId);
        if (nameView == null || !(nameView instanceof TextView)) {
            nameView = rvHolder.itemView.findViewById(tvGranuleNameId);
            rvHolder.views.put(tvGranuleNameId, nameView);
            Intrinsics.checkNotNullExpressionValue(nameView, "foundView");
        }
        TextView tv_granule_name = (TextView) nameView;

        int tvCalibrationStatusId = ViewIds.tv_calibration_status;
        View stateView = rvHolder.views.get(tvCalibrationStatusId);
        if (stateView == null || !(stateView instanceof TextView)) {
            stateView = rvHolder.itemView.findViewById(tvCalibrationStatusId);
            rvHolder.views.put(tvCalibrationStatusId, stateView);
            Intrinsics.checkNotNullExpressionValue(stateView, "foundView");
        }
        TextView tv_state = (TextView) stateView;

        // Selection is read from the tracker by row position, not from the item, so
        // it has to follow the same order as the adapter's data.
        iv_checked.setVisibility(tracker.isSelected(index) ? View.VISIBLE : View.INVISIBLE);

        if (info != null) {
            tv_granule_name.setText(info.Name);
            // Any positive Actual counts as calibrated and clears the status text. Zero or a
            // negative value shows the warning instead.
            if (info.Actual > 0) {
                tv_state.setText("");
            } else {
                int resId = StringResources.r_ugv_not_calibration;
                String string;
                // An unset resources field or a missing string is caught and shown as placeholder
                // text rather than ending the bind.
                try {
                    Resources resources = ResUtils.resources;
                    if (resources == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("resources");
                        throw null;
                    }
                    string = resources.getString(resId);
                    Intrinsics.checkNotNullExpressionValue(string, "resources.getString(resId)");
                } catch (Exception e) {
                    e.printStackTrace();
                    string = "[String Error]";
                }
                tv_state.setText(string);
                // This second read is outside the try, so unset resources throws here even when
                // the text above fell back to the placeholder.
                Resources resources = ResUtils.resources;
                if (resources == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("resources");
                    throw null;
                }
                tv_state.setTextColor(androidx.core.content.res.ResourcesCompat.getColor(resources, ColorIds.base_color_red, null));
            }
        }
    }
}
