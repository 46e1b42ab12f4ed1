/*
 * Stores the spread width seek bar value of an ACS2OptionDialog in tenths and schedules a spray
 * options save; the label shows one decimal.
 */
package app.rc.detail.ui;

import com.xa.kit.widget.rc.ACS2OptionDialog;
import com.ralranix.agri.operation.uav.p.view.SeekBarAdvancedView;

import app.util.NumberFormats;

public final class ACS2SpreadWidthListener implements SeekBarAdvancedView.ValueListener {
    public final ACS2OptionDialog dialog;

    @Override
    public String formatValue(double d) {
        String f1 = NumberFormats.f1(d);
        return f1;
    }

    @Override
    public void onValueConfirmed(double d) {
    }

    public ACS2SpreadWidthListener(ACS2OptionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onValueChanged(double d) {
        // The cast truncates: 2.37 gives 23.7, stored as 23.
        this.dialog.getAcsContext().sprayOptions.setSpreadSpan((int) (d * 10));
        this.dialog.scheduleSaveSprayOptions();
    }
}
