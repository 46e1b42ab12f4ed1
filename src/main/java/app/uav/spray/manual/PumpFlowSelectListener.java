/*
 * Handles a pump-flow pick on the timed manual check. It stores the flow taken from the list entry
 * at the selected index, saves it under the pump RPM preference, and refreshes the pump label.
 */
package app.uav.spray.manual;

import java.util.ArrayList;

import callback.ui.ItemCallback;
import app.geo.coordinates.prefs.PrefsHelper;
import app.geo.coordinates.prefs.PrefsHolder;
import com.ralranix.agri.operation.uav.p.component.uav.detail.spray.SprayManualTimeCheckFragment;

public final class PumpFlowSelectListener implements ItemCallback {
    public final SprayManualTimeCheckFragment fragment;
    public final ArrayList pumpFlowList;

    public PumpFlowSelectListener(SprayManualTimeCheckFragment fragment, ArrayList arrayList) {
        this.fragment = fragment;
        this.pumpFlowList = arrayList;
    }

    @Override
    public void onItem(int value, Object obj) {
        this.fragment.pumpFlow = ((Number) this.pumpFlowList.get(((Integer) obj).intValue())).intValue();
        // Saving comes before the label update, so if PrefsHolder.instance is null the exception
        // leaves pumpFlow already set but the label unchanged.
        PrefsHelper prefsHelper = PrefsHolder.instance;
        if (prefsHelper == null) {
            throw new NullPointerException("SettingHelper 没有初始化");
        }
        prefsHelper.putInt2("SPRAY_MANUAL_PUMP_RPM", this.fragment.pumpFlow);
        this.fragment.updatePumpText();
    }
}
