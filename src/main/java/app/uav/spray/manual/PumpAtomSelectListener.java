/*
 * Handles a pick on the pump-flow slider of the manual spray check. It sets the pump rate from the
 * flow list and clamps the atomization level to what that rate and the profile allow. It then
 * refreshes both labels, updates the test, and saves both values to preferences.
 */
package app.uav.spray.manual;

import java.util.ArrayList;

import callback.ui.ItemCallback;
import app.geo.coordinates.prefs.PrefsHelper;
import app.geo.coordinates.prefs.PrefsHolder;
import app.spray.profile.SprayProfile;
import com.ralranix.agri.operation.uav.p.component.uav.detail.spray.SprayManualCheckFragment;

public final class PumpAtomSelectListener implements ItemCallback {
    public final SprayManualCheckFragment fragment;
    public final ArrayList pumpFlowList; // pumpFlowList: list of possible flow values
    public final SprayProfile model;

    public PumpAtomSelectListener(SprayManualCheckFragment fragment, ArrayList arrayList, SprayProfile sprayProfile) {
        this.fragment = fragment;
        this.pumpFlowList = arrayList;
        this.model = sprayProfile;
    }

    @Override
    public void onItem(int index, Object obj) {
        // The object is an index into pumpFlowList, and the stored entry, not the index, becomes
        // the rate.
        this.fragment.pumpRate = ((Number) this.pumpFlowList.get(((Integer) obj).intValue())).intValue();
        int min = Math.min(this.model.getMaxAtomLevel(this.fragment.pumpRate), this.model.getMaxLevel());
        // The level is clamped to the range 0 to the smaller of the rate's limit and the profile's
        // overall maximum. With limits 4 and 6, level 5 becomes 4, and level -1 becomes 0.
        this.fragment.atomLevel = Math.min(Math.max(this.fragment.atomLevel, 0), min);
        this.fragment.updatePumpText();
        this.fragment.updateAtomText();
        SprayManualCheckFragment.Companion.updateTest(this.fragment, SprayManualCheckFragment.Companion.readCheckStates(this.fragment), this.fragment.pumpRate, this.fragment.atomLevel);
        PrefsHelper prefsHelper = PrefsHolder.instance;
        if (prefsHelper == null) {
            throw new NullPointerException("SettingHelper 没有初始化");
        }
        prefsHelper.putInt2("SPRAY_MANUAL_PUMP_RPM", this.fragment.pumpRate);
        prefsHelper = PrefsHolder.instance;
        if (prefsHelper == null) {
            throw new NullPointerException("SettingHelper 没有初始化");
        }
        prefsHelper.putInt2("SPRAY_MANUAL_ATOM_LEVEL", this.fragment.atomLevel);
    }
}
