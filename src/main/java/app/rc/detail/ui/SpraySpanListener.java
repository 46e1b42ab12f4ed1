/*
 * Stores a seek bar value as the dialog's spray span in tenths and schedules a save; labels show
 * the value with one decimal.
 */
package app.rc.detail.ui;

import app.util.NumberFormats;
import com.xa.kit.widget.rc.ACSOptionDialog;
import com.ralranix.agri.operation.uav.p.view.SeekBarAdvancedView;
import com.ralranix.agri.operation.session.protocol.rc.model.RCSprayOptions;

public final class SpraySpanListener implements SeekBarAdvancedView.ValueListener {
    public final ACSOptionDialog dialog;

    public SpraySpanListener(ACSOptionDialog aCSOptionDialog) {
        this.dialog = aCSOptionDialog;
    }

    @Override
    public void onValueChanged(double d) {
        RCSprayOptions rCSprayOptions = this.dialog.getAcsContext().sprayOptions;
        double d2 = (double) 10;
        Double.isNaN(d2);
        // Scales by 10 and truncates toward zero, so 3.5 is stored as 35 and 3.57 also as 35.
        rCSprayOptions.setSpan((int) (d * d2));
        this.dialog.scheduleSprayOptionSave();
    }

    @Override
    public String formatValue(double d) {
        String f1 = NumberFormats.formatOneDecimal(d);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(f1, "FloatFormat.f1(value)");
        return f1;
    }

    /**
     * Values reported while dragging are ignored; only onValueChanged writes the span.
     */
    @Override
    public void onValueConfirmed(double d) {
    }
}
