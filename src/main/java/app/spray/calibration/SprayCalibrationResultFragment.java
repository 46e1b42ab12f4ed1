/*
 * Shows the final result of a spray calibration. It picks a success or failure icon and message
 * from the sign of the config's pumpRpm, and adds a summary for each failure code. It then binds
 * these to the inflated layout. The caller must set context before the view is created, because
 * onViewCreated reads it without a null check. Views are looked up through a per-fragment id cache
 * that is emptied when the view is destroyed. The action button is labelled close and wired to a
 * ViewClickForwarder that holds this fragment.
 */
package app.spray.calibration;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.uav.resource.DrawableIds;
import app.uav.resource.LayoutIds;
import app.uav.resource.ResourceIds;
import app.uav.resource.StringResources;
import app.uav.spray.manual.ManualPumpConfig;
import callback.ui.Callback;
import app.common.ResUtils;

import java.util.HashMap;

public final class SprayCalibrationResultFragment extends Fragment {
    public int iconRes;
    public String message;
    public String summary;
    public Callback presenter;
    public ManualPumpConfig context;
    /**
     * Maps view ids to views already looked up; created lazily on the first lookup.
     */
    public HashMap cachedViews;

    /**
     * Searches the fragment's root view only the first time an id is requested and reuses the
     * stored reference after that; returns null without caching when the fragment has no view yet.
     */
    public View _$_findCachedViewById(int i) {
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }
        View view = (View) this.cachedViews.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            // A null lookup result is stored too, but since get then yields null again, the search
            // simply repeats on the next request.
            this.cachedViews.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(LayoutIds.p_uav_fragment_spray_calibration_result, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that a later view created for this fragment never receives references into
        // the destroyed hierarchy.
        HashMap hashMap = this.cachedViews;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        ((Button) _$_findCachedViewById(ResourceIds.btn_action)).setText(StringResources.p_uav_common_btn_close);
        // Zero and any positive value count as success; only negative values select the failure
        // icon, message and summary.
        boolean z = this.context.pumpRpm >= 0;
        // Shown when the message string cannot be loaded
        String text = "[String Error]";
        if (z) {
            this.iconRes = DrawableIds.p_uav_ic_success;
            try {
                Resources resources = ResUtils.resources;
                text = resources.getString(StringResources.p_uav_main_uav_info_spray_calibration_success);
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.message = text;
            // Success carries no summary, which makes the summary view invisible below.
            this.summary = null;
        } else {
            this.iconRes = DrawableIds.p_uav_ic_failure;
            try {
                Resources resources = ResUtils.resources;
                text = resources.getString(StringResources.p_uav_common_calibration_failure);
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.message = text;
            // Each known negative code (-3, -2, -1) has its own summary string; any other code
            // falls to the unknown text with the code in hex.
            int status = this.context.pumpRpm;
            if (status == -3) {
                String failure3 = getString(StringResources.p_uav_main_uav_info_spray_calibration_failure_3);
                this.summary = failure3;
            } else if (status == -2) {
                String failure2 = getString(StringResources.p_uav_main_uav_info_spray_calibration_failure_2);
                this.summary = failure2;
            } else if (status == -1) {
                String failure1 = getString(StringResources.p_uav_main_uav_info_spray_calibration_failure_1);
                this.summary = failure1;
            } else if (status == 0 || status == 2) {
                String userCancel = getString(StringResources.p_uav_main_uav_info_spray_calibration_user_cancel);
                this.summary = userCancel;
            } else {
                // Integer.toHexString prints negatives as two's complement, so a status of -5
                // appears as fffffffb.
                String unknownStatus = getString(StringResources.p_uav_common_unknown_0x, Integer.toHexString(status));
                this.summary = unknownStatus;
            }
        }
        ((ImageView) _$_findCachedViewById(ResourceIds.tv_id)).setImageResource(this.iconRes);
        String str = this.message;
        // A null message hides the view with INVISIBLE, which keeps its layout space so the other
        // views do not shift.
        if (str != null) {
            TextView textView = (TextView) _$_findCachedViewById(ResourceIds.tv_message);
            textView.setText(str);
            TextView textView2 = (TextView) _$_findCachedViewById(ResourceIds.tv_message);
            textView2.setVisibility(View.VISIBLE);
        } else {
            TextView textView3 = (TextView) _$_findCachedViewById(ResourceIds.tv_message);
            textView3.setVisibility(View.INVISIBLE);
        }
        String str2 = this.summary;
        if (str2 != null) {
            TextView textView4 = (TextView) _$_findCachedViewById(ResourceIds.tv_summary);
            textView4.setText(str2);
            TextView textView5 = (TextView) _$_findCachedViewById(ResourceIds.tv_summary);
            textView5.setVisibility(View.VISIBLE);
        } else {
            TextView textView6 = (TextView) _$_findCachedViewById(ResourceIds.tv_summary);
            textView6.setVisibility(View.INVISIBLE);
        }
        ((Button) _$_findCachedViewById(ResourceIds.btn_action)).setOnClickListener(new ViewClickForwarder(this));
    }
}
