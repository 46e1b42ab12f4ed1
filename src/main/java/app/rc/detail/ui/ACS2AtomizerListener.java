/*
 * Links an atomizer seek bar to an ACS2OptionDialog. The bar position is looked up in the dialog's
 * dosageModel; the matching rate is shown as the label and the matching level is stored in the
 * spray options.
 */
package app.rc.detail.ui;

import com.xa.kit.widget.rc.ACS2OptionDialog;
import com.ralranix.agri.operation.uav.p.view.SeekBarAdvancedView;

import app.spray.profile.SprayProfile;

public final class ACS2AtomizerListener implements SeekBarAdvancedView.ValueListener {
    public final ACS2OptionDialog dialog;

    @Override
    public String formatValue(double d) {
        SprayProfile.AtomLevel atomInfo = this.dialog.dosageModel.getAtomInfo((int) d);
        // When the position has no level, String.valueOf receives a null Integer and the label
        // reads null.
        return String.valueOf(atomInfo != null ? Integer.valueOf(atomInfo.rate) : null);
    }

    @Override
    public void onValueConfirmed(double d) {
    }

    public ACS2AtomizerListener(ACS2OptionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onValueChanged(double d) {
        SprayProfile.AtomLevel atomInfo = this.dialog.dosageModel.getAtomInfo((int) d);
        // A position with no level changes nothing and schedules no save.
        if (atomInfo != null) {
            this.dialog.getAcsContext().sprayOptions.setAtomizerSpeedLevel(atomInfo.level);
            this.dialog.scheduleSaveSprayOptions();
        }
    }
}
