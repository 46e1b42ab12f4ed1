/*
 * Runs the second calibration step. The user picks an option in a checkbox group and can tap an
 * RPM item that opens a selector bound to the calibration context. The next button starts
 * disabled, and SprayCalibrationSelectListener enables it once a selection is reported. Tapping
 * next calls notifyReset through StepNextClickListener. The checkbox group is rebuilt from each
 * new view.
 */
package app.spray.calibration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.xa.kit.widget.item.TextSaoItem;
import com.ralranix.agri.operation.uav.p.component.uav.detail.spray.calibration.RpmSelectorClickAction;

import app.uav.resource.LayoutIds;
import app.uav.resource.ResourceIds;
import app.uav.spray.manual.ManualPumpConfig;
import app.config.ConfigHolder;

import java.util.HashMap;

public final class SprayCalibrationStep2Fragment extends StepDialogFragment {
    public ManualPumpConfig calibrationContext;
    public HashMap cachedViews;
    public CheckBoxGroup viewHolder;

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.cachedViews;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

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
        return layoutInflater.inflate(LayoutIds.p_uav_fragment_spray_calibration_step2, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Built before the selection listener is attached below, so every selection callback finds
        // viewHolder set.
        this.viewHolder = new CheckBoxGroup(view);
        ManualPumpConfig manualPumpConfig = this.calibrationContext;
        // Without a context the RPM item keeps its layout defaults and gets no click action.
        if (manualPumpConfig != null) {
            TextSaoItem textSaoItem = (TextSaoItem) _$_findCachedViewById(ResourceIds.item_rpm);
            textSaoItem.setActionClickable(true);
            // Text is the context value followed directly by RPM, for example 1200 shows as
            // 1200RPM.
            textSaoItem.setText(manualPumpConfig.timeoutMs + "RPM");
            textSaoItem.setOnClickAction(new RpmSelectorClickAction(this, manualPumpConfig));
        }
        ConfigHolder instance = ConfigHolder.instance;
        Button button = (Button) _$_findCachedViewById(ResourceIds.btn_next);
        // Disabled until a selection arrives, so the user cannot advance with nothing chosen.
        button.setEnabled(false);
        ((Button) _$_findCachedViewById(ResourceIds.btn_next)).setOnClickListener(new StepNextClickListener(this));
        CheckBoxGroup checkBoxGroup = this.viewHolder;
        if (checkBoxGroup != null) {
            checkBoxGroup.setListener(new SprayCalibrationSelectListener(this));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }
}
