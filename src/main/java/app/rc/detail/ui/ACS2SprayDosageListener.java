/*
 * Handles the spray dosage seek bar of an ACS2OptionDialog. Changes store the dosage and schedule
 * a spray options save, and the bar label shows whole numbers.
 */
package app.rc.detail.ui;

import com.xa.kit.widget.rc.ACS2OptionDialog;
import com.ralranix.agri.operation.uav.p.view.SeekBarAdvancedView;

import app.util.NumberFormats;

public final class ACS2SprayDosageListener implements SeekBarAdvancedView.ValueListener {
    public final ACS2OptionDialog dialog;

    @Override
    public String formatValue(double d) {
        String f0 = NumberFormats.f0(d);
        return f0;
    }

    @Override
    public void onValueConfirmed(double d) {
        this.dialog.isPaused = true;
    }

    public ACS2SprayDosageListener(ACS2OptionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onValueChanged(double d) {
        // The cast truncates, so 12.9 is stored as 12.
        this.dialog.getAcsContext().sprayOptions.setDosage((long) d);
        this.dialog.scheduleSaveSprayOptions();
        ACS2OptionDialog optionDialog = this.dialog;
        // Confirming sets isPaused; any later change clears it and pushes lastUpdateMillis 3000 ms
        // ahead.
        optionDialog.isPaused = false;
        optionDialog.lastUpdateMillis = System.currentTimeMillis() + 3000;
    }
}
