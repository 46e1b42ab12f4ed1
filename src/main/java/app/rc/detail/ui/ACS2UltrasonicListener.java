/*
 * Applies the item picked from a bottom sheet to the ultrasonic value in an ACS2OptionDialog's
 * flight options. It then schedules a flight options save and refreshes the sonar level text.
 */
package app.rc.detail.ui;

import android.widget.TextView;

import com.xa.kit.widget.rc.ACS2OptionDialog;

import app.resources5.ViewIds;
import app.bottomsheet.BottomSheetItem;

public final class ACS2UltrasonicListener implements BottomSheetItem.OnItemClickListener {
    public final ACS2OptionDialog dialog;

    public ACS2UltrasonicListener(ACS2OptionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(BottomSheetItem it) {
        int i;
        int ultrasonic = this.dialog.getAcsContext().flightOptions.getUltrasonic();
        int layoutId = it.layoutId;
        // Keep the low two bits and set the flag of the chosen level.
        if (layoutId == 0) {
            // Example: a stored value of 23 keeps 23 & 3 = 3, so item 0 gives 7 and item 2 gives
            // 19.
            i = ultrasonic & 3 | 4;
        } else if (layoutId != 1) {
            if (layoutId == 2) {
                i = ultrasonic & 3 | 16;
            } else if (layoutId == 3) {
                i = ultrasonic & 3 | 128;
            } else {
                // Item 1, and any id other than 0, 2 or 3, sets flag 8.
                i = ultrasonic & 3 | 8;
            }
        } else {
            i = ultrasonic & 3 | 8;
        }
        this.dialog.getAcsContext().flightOptions.setUltrasonic(i);
        this.dialog.scheduleSaveFlightOptions();
        TextView textView = (TextView) this.dialog._$_findCachedViewById(ViewIds.tv_flight_sonar_level);
        ACS2OptionDialog optionDialog = this.dialog;
        // The text is built from the value read back after setUltrasonic, not from the local i.
        textView.setText(optionDialog.getTerrainSensitivityText(optionDialog.getAcsContext().flightOptions.getUltrasonic()));
    }
}
