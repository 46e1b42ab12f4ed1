/*
 * Maps a seek bar position to an atomizer level from the dialog's dosage calculator. It stores
 * that level in the spray options and schedules a save, and it labels positions with the level's
 * rate.
 */
package app.rc.detail.ui;

import app.spray.profile.SprayProfile;
import com.xa.kit.widget.rc.ACSOptionDialog;
import com.ralranix.agri.operation.uav.p.view.SeekBarAdvancedView;

public final class AtomizerSpeedListener implements SeekBarAdvancedView.ValueListener {
    public final ACSOptionDialog dialog;

    public AtomizerSpeedListener(ACSOptionDialog aCSOptionDialog) {
        this.dialog = aCSOptionDialog;
    }

    @Override
    public void onValueChanged(double d) {
        // The cast truncates toward zero, so 2.9 picks index 2. An index with no AtomLevel leaves
        // the options unchanged and schedules no save.
        int i = (int) d;
        SprayProfile.AtomLevel atomInfo = this.dialog.getDosageCalculator().getAtomInfo(i);
        if (atomInfo != null) {
            this.dialog.getAcsContext().sprayOptions.setAtomizerSpeedLevel(atomInfo.level);
            this.dialog.scheduleSprayOptionSave();
        }
    }

    @Override
    public String formatValue(double d) {
        SprayProfile.AtomLevel atomInfo = this.dialog.getDosageCalculator().getAtomInfo((int) d);
        // When no level exists, String.valueOf receives a null Integer and the label reads "null".
        return String.valueOf(atomInfo != null ? Integer.valueOf(atomInfo.rate) : null);
    }

    /**
     * Values reported while dragging are ignored; only onValueChanged stores a level.
     */
    @Override
    public void onValueConfirmed(double d) {
    }
}
