/*
 * Stores the spread dosage seek bar value of an ACS2OptionDialog as a whole percent and schedules
 * a spray options save. Confirming a value does nothing.
 */
package app.rc.detail.ui;

import com.xa.kit.widget.rc.ACS2OptionDialog;
import com.ralranix.agri.operation.uav.p.view.SeekBarAdvancedView;

import app.util.NumberFormats;

public final class ACS2SpreadDosageListener implements SeekBarAdvancedView.ValueListener {
    public final ACS2OptionDialog dialog;

    @Override
    public String formatValue(double d) {
        String f0 = NumberFormats.f0(d);
        return f0;
    }

    @Override
    public void onValueConfirmed(double d) {
    }

    public ACS2SpreadDosageListener(ACS2OptionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onValueChanged(double d) {
        // The cast truncates, so 55.8 is stored as 55.
        this.dialog.getAcsContext().sprayOptions.setSpreadDosagePercent((int) d);
        this.dialog.scheduleSaveSprayOptions();
    }
}
