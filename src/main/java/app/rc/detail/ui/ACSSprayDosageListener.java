/*
 * Handles the spray dosage seek bar of an ACSOptionDialog. Changes store the dosage and schedule a
 * spray option save, and the bar label shows whole numbers.
 */
package app.rc.detail.ui;

import com.xa.kit.widget.rc.ACSOptionDialog;
import com.ralranix.agri.operation.uav.p.view.SeekBarAdvancedView;

import app.util.NumberFormats;

public final class ACSSprayDosageListener implements SeekBarAdvancedView.ValueListener {
    public final ACSOptionDialog dialog;

    @Override
    public String formatValue(double d) {
        String f0 = NumberFormats.f0(d);
        return f0;
    }

    @Override
    public void onValueConfirmed(double d) {
        this.dialog.isPaused = true;
    }

    public ACSSprayDosageListener(ACSOptionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onValueChanged(double d) {
        // The cast truncates, so 7.6 is stored as 7.
        this.dialog.getAcsContext().sprayOptions.setDosage((long) d);
        this.dialog.scheduleSprayOptionSave();
        ACSOptionDialog optionDialog = this.dialog;
        // Confirming sets isPaused; any later change clears it and pushes lastPollTime 3000 ms
        // ahead.
        optionDialog.isPaused = false;
        optionDialog.lastPollTime = System.currentTimeMillis() + 3000;
    }
}
