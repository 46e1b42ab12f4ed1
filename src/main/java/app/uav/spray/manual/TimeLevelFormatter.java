/*
 * Labels an atomization slider position on the timed check with the raw level from
 * fragment.atomLevels, found through getClamped.
 */
package app.uav.spray.manual;

import app.spray.calibration.SeekBarAdapter;
import app.spray.profile.SprayProfile;
import com.ralranix.agri.operation.uav.p.component.uav.detail.spray.SprayManualTimeCheckFragment;

public final class TimeLevelFormatter<T> implements SeekBarAdapter.ValueFormatter {
    public final SprayManualTimeCheckFragment fragment;

    public TimeLevelFormatter(SprayManualTimeCheckFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public String format(int index, Object obj) {
        // A null value is treated as position 0, and a null lookup shows "0" rather than "--".
        SprayProfile.AtomLevel atomLevel = SprayProfile.AtomLevelList.getClamped(this.fragment.atomLevels, obj != null ? ((Integer) obj).intValue() : 0);
        return String.valueOf(atomLevel != null ? atomLevel.level : 0);
    }
}
