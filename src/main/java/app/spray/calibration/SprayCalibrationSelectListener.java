/*
 * Reacts to a selection change in step two's checkbox group by storing the chosen option in the
 * step's calibration context and enabling the next button only while the reported flag is true.
 */
package app.spray.calibration;

import android.widget.Button;

import app.uav.resource.ResourceIds;

public final class SprayCalibrationSelectListener implements CheckBoxGroup.OnSelectionListener {
    public final SprayCalibrationStep2Fragment step;

    public SprayCalibrationSelectListener(SprayCalibrationStep2Fragment spraycalibrationstep2fragment) {
        this.step = spraycalibrationstep2fragment;
    }

    @Override
    public void onSelected(int i, boolean z) {
        if (this.step.calibrationContext != null) {
            // Stored one-based: index 2 becomes 3, and with no checkbox group the value is 1.
            this.step.calibrationContext.selectedIndex = (this.step.viewHolder != null ? this.step.viewHolder.getSelectedIndex() : 0) + 1;
        }
        Button button = (Button) this.step._$_findCachedViewById(ResourceIds.btn_next);
        button.setEnabled(z);
    }
}
