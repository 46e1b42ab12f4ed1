/*
 * Seek bar listener that writes the mower cutting height into a MowerOption and forwards each
 * change to the owning MowerSettingsFragment's callback. The value is truncated to an int for
 * storage and display, while the callback receives the raw double at index 0; committed values are
 * ignored.
 */
package app.ugv.task.map;

import app.ugv.dialog.list.IndexedConsumer;
import app.ugv.task.model.MowerOption;

import com.ralranix.agri.operation.ugv.r.common.widget.SeekBarAdvancedViewV2;

public final class MowerHeightListener implements SeekBarAdvancedViewV2.SeekBarListenerV2 {
    public final MowerSettingsFragment fragment;
    public final MowerOption option;

    public MowerHeightListener(MowerSettingsFragment mowerSettingsFragment, MowerOption mowerOption) {
        this.fragment = mowerSettingsFragment;
        this.option = mowerOption;
    }

    @Override // com.ralranix.agri.operation.ugv.r.common.widget.SeekBarAdvancedViewV2.SeekBarListenerV2
    public String formatValue(double d) {
        return String.valueOf((int) d);
    }

    @Override // com.ralranix.agri.operation.ugv.r.common.widget.SeekBarAdvancedViewV2.SeekBarListenerV2
    public void onValueChanged(double d) {
        this.option.mowerHeight = (int) d;
        // The callback field is read on every change, so it may be assigned or replaced after this
        // listener is built, and a null callback is skipped.
        IndexedConsumer<Double> indexedConsumer = this.fragment.callback;
        if (indexedConsumer != null) {
            indexedConsumer.accept(0, Double.valueOf(d));
        }
    }

    @Override // com.ralranix.agri.operation.ugv.r.common.widget.SeekBarAdvancedViewV2.SeekBarListenerV2
    public void onValueCommitted(double d) {
    }
}
