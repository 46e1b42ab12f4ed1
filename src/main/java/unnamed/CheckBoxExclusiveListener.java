/*
 * Keeps two mode checkboxes on a spray calibration step mutually exclusive and turns their
 * combined state into the calibration context's selectedRpm. Id 0 clears and reads cb_m2 as the
 * other box, and id 1 does the same with cb_m1. Both then enable the next button only when
 * selectedRpm is 0 or more.
 */
package unnamed;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import app.resources2.ViewIds;
import app.ugv.spray.calibration.SprayCalibrationStep2Fragment;

import kotlin.jvm.internal.Intrinsics;

// Checking one of cb_m1 / cb_m2 unchecks the other and updates the calibration mode.
public final class CheckBoxExclusiveListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * 0 means the other box is cb_m2 and 1 means it is cb_m1; any other value throws a
     * NullPointerException.
     */
    public final int id;
    public final Object target;
    public CheckBoxExclusiveListener(int id, Object target) {
        super();
        this.id = id;
        this.target = target;
    }
    @Override public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Starts true and is cleared only when selectedRpm is negative.
        boolean enabled = true;
        CheckBox checkBox;
        if(this.id != 0) {
            if(this.id != 1) {
                throw null;
            }

            Intrinsics.checkNotNullParameter(button, "compoundButton");
            // setChecked(false) on the other box fires that box's own change listener when its
            // state actually changes, so selectedRpm can be written there before this branch
            // writes it again.
            if(isChecked) {
                ((CheckBox)((SprayCalibrationStep2Fragment)this.target)._$_findCachedViewById(ViewIds.cb_m1)).setChecked(false);
            }

            checkBox = (CheckBox)((SprayCalibrationStep2Fragment)this.target)._$_findCachedViewById(ViewIds.cb_m1);
            Intrinsics.checkNotNullExpressionValue(checkBox, "cb_m1");
            // Both checked gives 3, only cb_m1 gives 1, only the changed box gives 0 and neither
            // gives -1; for example, checking this box while cb_m1 is clear yields 0.
            if(checkBox.isChecked()) {
                if(isChecked) {
                    ((SprayCalibrationStep2Fragment)this.target).getCalibrationContext().selectedRpm = 3;
                }
                else {
                    ((SprayCalibrationStep2Fragment)this.target).getCalibrationContext().selectedRpm = 1;
                }
            }
            else if(isChecked) {
                ((SprayCalibrationStep2Fragment)this.target).getCalibrationContext().selectedRpm = 0;
            }
            else {
                ((SprayCalibrationStep2Fragment)this.target).getCalibrationContext().selectedRpm = -1;
            }

            Button nextButton = (Button)((SprayCalibrationStep2Fragment)this.target)._$_findCachedViewById(ViewIds.btn_next);
            Intrinsics.checkNotNullExpressionValue(nextButton, "btn_next");
            // Only -1 is below zero, so the next button is disabled just when neither box is
            // checked.
            if(((SprayCalibrationStep2Fragment)this.target).getCalibrationContext().selectedRpm < 0) {
                enabled = false;
            }

            nextButton.setEnabled(enabled);
            return;
        }

        Intrinsics.checkNotNullParameter(button, "compoundButton");
        if(isChecked) {
            ((CheckBox)((SprayCalibrationStep2Fragment)this.target)._$_findCachedViewById(ViewIds.cb_m2)).setChecked(false);
        }

        checkBox = (CheckBox)((SprayCalibrationStep2Fragment)this.target)._$_findCachedViewById(ViewIds.cb_m2);
        Intrinsics.checkNotNullExpressionValue(checkBox, "cb_m2");
        // Same table from this side: both checked gives 3, only cb_m2 gives 0, only the changed
        // box gives 1 and neither gives -1.
        if(checkBox.isChecked()) {
            if(isChecked) {
                ((SprayCalibrationStep2Fragment)this.target).getCalibrationContext().selectedRpm = 3;
            }
            else {
                ((SprayCalibrationStep2Fragment)this.target).getCalibrationContext().selectedRpm = 0;
            }
        }
        else if(isChecked) {
            ((SprayCalibrationStep2Fragment)this.target).getCalibrationContext().selectedRpm = 1;
        }
        else {
            ((SprayCalibrationStep2Fragment)this.target).getCalibrationContext().selectedRpm = -1;
        }

        Button nextButton = (Button)((SprayCalibrationStep2Fragment)this.target)._$_findCachedViewById(ViewIds.btn_next);
        Intrinsics.checkNotNullExpressionValue(nextButton, "btn_next");
        if(((SprayCalibrationStep2Fragment)this.target).getCalibrationContext().selectedRpm < 0) {
            enabled = false;
        }

        nextButton.setEnabled(enabled);
    }
}
