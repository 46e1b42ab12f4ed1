/*
 * Links a seek bar to a go-home option. Every changed value marks goHome dirty, stores it as the
 * speed and notifies the owner's change listener if one is set. Confirmation is ignored, and
 * labels show one decimal place.
 */
package app.uav.option;

import app.util.NumberFormats;

import com.ralranix.agri.operation.uav.p.view.SeekBarAdvancedView;

import kotlin.jvm.internal.Intrinsics;

public final class SpeedSeekListener implements SeekBarAdvancedView.ValueListener {
    public final GoHomeOptionFragment2 owner;

    public SpeedSeekListener(GoHomeOptionFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onValueChanged(double value) {
        // Dirty flag and speed are both set before the listener is told, so it sees the new value.
        owner.getOption().goHome.setDirty(true);
        owner.getOption().goHome.speed = value;
        GoHomeOptionFragment2.OptionChangeListener optionChangeListener = owner.getChangeListener();
        if (optionChangeListener != null) {
            optionChangeListener.onOptionChanged();
        }
    }

    @Override
    public void onValueConfirmed(double value) {
    }

    @Override
    public String formatValue(double value) {
        String format = NumberFormats.formatOneDecimal(value);
        Intrinsics.checkNotNullExpressionValue(format, "FloatFormat.f1(value)");
        return format;
    }
}
