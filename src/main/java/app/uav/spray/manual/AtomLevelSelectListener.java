/*
 * Handles a pick on the atomization slider of the manual spray check. It stores the chosen level
 * on the fragment and lowers the pump rate to what the profile allows for that level. It then
 * refreshes both labels, updates the test with the current check states, and saves both values to
 * preferences.
 */
package app.uav.spray.manual;

import callback.ui.ItemCallback;
import app.geo.coordinates.prefs.PrefsHelper;
import app.geo.coordinates.prefs.PrefsHolder;
import app.spray.profile.SprayProfile;
import com.ralranix.agri.operation.uav.p.component.uav.detail.spray.SprayManualCheckFragment;

public final class AtomLevelSelectListener implements ItemCallback {
    public final SprayManualCheckFragment fragment;
    public final SprayProfile model;

    public AtomLevelSelectListener(SprayManualCheckFragment fragment, SprayProfile sprayProfile) {
        this.fragment = fragment;
        this.model = sprayProfile;
    }

    @Override
    public void onItem(int index, Object obj) {
        // The object is an index into fragment.atomLevels and must be in range, since it is passed
        // straight to get.
        this.fragment.atomLevel = ((SprayProfile.AtomLevel) this.fragment.atomLevels.get(((Integer) obj).intValue())).level;
        // The pump rate is only capped, never raised: a rate of 800 with a level maximum of 600.7
        // becomes 600 after the int cast.
        this.fragment.pumpRate = Math.min(this.fragment.pumpRate, (int) this.model.getMaxPumpFromAtomLevel(this.fragment.atomLevel));
        this.fragment.updatePumpText();
        this.fragment.updateAtomText();
        // The test is updated after both fields change, so it receives the new rate and level
        // together.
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
