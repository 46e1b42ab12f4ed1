/*
 * Handles an atomization level pick on the timed manual check. It reads the level at the chosen
 * index of fragment.atomLevels, saves it to preferences, and refreshes the atomization label.
 */
package app.uav.spray.manual;

import callback.ui.ItemCallback;
import app.geo.coordinates.prefs.PrefsHelper;
import app.geo.coordinates.prefs.PrefsHolder;
import app.spray.profile.SprayProfile;
import com.ralranix.agri.operation.uav.p.component.uav.detail.spray.SprayManualTimeCheckFragment;

public final class TimeAtomLevelListener implements ItemCallback {
    public final SprayManualTimeCheckFragment fragment;

    public TimeAtomLevelListener(SprayManualTimeCheckFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItem(int index, Object value) {
        // The value must be an in-range index, since it goes straight to get.
        this.fragment.atomLevel = ((SprayProfile.AtomLevel) this.fragment.atomLevels.get(((Integer) value).intValue())).level;

        PrefsHelper prefsHelper = PrefsHolder.instance;
        if (prefsHelper == null) {
            throw new NullPointerException("SettingHelper 没有初始化");
        }

        // The label is refreshed only after the save succeeds.
        prefsHelper.putInt2("SPRAY_MANUAL_ATOM_LEVEL", this.fragment.atomLevel);

        this.fragment.updateAtomText();
    }
}
