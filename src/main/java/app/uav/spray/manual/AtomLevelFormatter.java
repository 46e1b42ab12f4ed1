/*
 * Formats a slider position on the manual spray check by looking up the fragment's atomization
 * level list and showing that level scaled by 1000.
 */
package app.uav.spray.manual;

import app.spray.calibration.SeekBarAdapter;
import app.spray.profile.SprayProfile;
import com.ralranix.agri.operation.uav.p.component.uav.detail.spray.SprayManualCheckFragment;

public final class AtomLevelFormatter<T> implements SeekBarAdapter.ValueFormatter {
    public final SprayManualCheckFragment fragment;

    public AtomLevelFormatter(SprayManualCheckFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public String format(int index, Object obj) {
        SprayProfile.AtomLevel atomLevel = SprayProfile.AtomLevelList.getClamped(this.fragment.atomLevels, ((Integer) obj).intValue());
        // If getClamped returns null the label is "--"; otherwise a level of 3 shows as "3000".
        return atomLevel == null ? "--" : String.valueOf(atomLevel.level * 1000);
    }
}
