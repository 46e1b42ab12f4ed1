/*
 * Handles the flight speed seek bar of an ACS2OptionDialog. Each change stores the speed and
 * schedules a flight options save. It then resets the dosage seek bar to the range the dialog
 * gives for the new speed and clamps the stored dosage into that range.
 */
package app.rc.detail.ui;

import com.xa.kit.widget.rc.ACS2OptionDialog;
import com.ralranix.agri.operation.uav.p.view.SeekBarAdvancedView;
import com.ralranix.agri.operation.session.protocol.rc.model.RCSprayOptions;

import app.util.NumberFormats;
import app.resources5.ViewIds;

import kotlin.Pair;

public final class ACS2SpeedListener implements SeekBarAdvancedView.ValueListener {
    public final ACS2OptionDialog dialog;

    @Override
    public String formatValue(double d) {
        String f1 = NumberFormats.f1(d);
        return f1;
    }

    @Override
    public void onValueConfirmed(double d) {
        this.dialog.isPaused = true;
    }

    public ACS2SpeedListener(ACS2OptionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onValueChanged(double d) {
        // Stored in tenths, rounded half up: 3.46 gives 34.6 + 0.5 = 35.1, kept as 35.
        this.dialog.getAcsContext().flightOptions.setRcSpeed((int) ((d * 10) + 0.5d));
        this.dialog.scheduleSaveFlightOptions();
        Pair<Double, Double> dosageRange = this.dialog.getDosageRange();
        // The first pair element serves as the maximum and the second as the minimum.
        double maxDosage = dosageRange.component1().doubleValue();
        double minDosage = dosageRange.component2().doubleValue();
        ((SeekBarAdvancedView) this.dialog._$_findCachedViewById(ViewIds.sb_spray_dosage)).setMax(maxDosage);
        ((SeekBarAdvancedView) this.dialog._$_findCachedViewById(ViewIds.sb_spray_dosage)).setMin(minDosage);
        // Clamp the current dosage into the range allowed at the new speed.
        RCSprayOptions sprayOptions = this.dialog.getAcsContext().sprayOptions;
        // With a range of 50 to 200, a dosage of 250 becomes 200 and 20 becomes 50; a dosage
        // already inside the range is kept.
        sprayOptions.setDosage((long) Math.max(Math.min(sprayOptions.getDosage(), maxDosage), minDosage));
        ACS2OptionDialog optionDialog = this.dialog;
        // Each change clears isPaused, which onValueConfirmed sets, and moves lastUpdateMillis 3000
        // ms past now.
        optionDialog.isPaused = false;
        optionDialog.lastUpdateMillis = System.currentTimeMillis() + 3000;
    }
}
