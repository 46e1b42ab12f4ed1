/*
 * Runs the first calibration step, showing an instruction message and the spray capacity in
 * milliliters, refreshed on each UIUpdateEvent from the default EventBus. The fragment is
 * subscribed only between onStart and onStop, so events sent while it is stopped are not shown.
 * Its next button is always enabled and calls the inherited notifyReset. The calibrationContext
 * field must be set from outside; while it or its settings are null, events change nothing.
 */
package app.spray.calibration;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ralranix.agri.operation.uav.p.base.event.UIUpdateEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.uav.resource.LayoutIds;
import app.uav.resource.ResourceIds;
import app.uav.resource.StringResources;
import app.uav.spray.manual.ManualPumpConfig;
import app.uav.model.Uav;
import app.common.ResUtils;
import app.unit.AreaUnit;
import app.unit.VolumeUnits;

import java.util.HashMap;

public final class SprayCalibrationStep1Fragment extends StepDialogFragment {
    public HashMap cachedViews;
    public ManualPumpConfig calibrationContext;

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.cachedViews;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Same lazy id-to-view cache as the other steps; returns null when the fragment has no view.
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
            this.cachedViews.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(LayoutIds.p_uav_fragment_spray_calibration_step1_2019, viewGroup, false);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public final void onUIUpdateEvent(UIUpdateEvent event) {
        // Events can arrive while the fragment is not attached to its host; those are ignored.
        if (isAdded() && this.calibrationContext != null) {
            Uav uav = this.calibrationContext.settings;
            if (uav != null) {
                TextView textView = (TextView) _$_findCachedViewById(ResourceIds.tv_message);
                String text;
                try {
                    Resources resources = ResUtils.resources;
                    text = resources.getString(StringResources.p_uav_spray_calibration_2020);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Fallback text shown when the string resource cannot be loaded.
                    text = "[String Error]";
                }
                textView.setText(text);
                TextView textView2 = (TextView) _$_findCachedViewById(ResourceIds.tv_capacity);
                StringBuilder builder = new StringBuilder();
                // Capacity and unit symbol are joined with no space, so a capacity of 500 shows as
                // 500 directly followed by the milliliter symbol.
                builder.append(uav.sprayData.getCapacity());
                AreaUnit volumeUnit = VolumeUnits.milliliter;
                builder.append(volumeUnit.symbol);
                textView2.setText(builder.toString());
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The isRegistered check stops a repeated onStart from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        Button button = (Button) _$_findCachedViewById(ResourceIds.btn_next);
        // Nothing has to be chosen in this step, so next is usable at once.
        button.setEnabled(true);
        ((Button) _$_findCachedViewById(ResourceIds.btn_next)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                SprayCalibrationStep1Fragment.this.notifyReset();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the cached views so that a recreated view is looked up afresh.
        _$_clearFindViewByIdCache();
    }
}
