/*
 * Seek bar listener that stores the mower motor speed step, truncated to an int, in a MowerOption
 * and forwards each change to the owning MowerSettingsFragment's callback as the raw double at
 * index 0. The shown text is the truncated integer; committed values are ignored.
 */
package app.ugv.task.map;

import app.ugv.dialog.list.IndexedConsumer;
import app.ugv.task.model.MowerOption;

import com.ralranix.agri.operation.ugv.r.common.widget.SeekBarAdvancedViewV2;

public final class MowerSpeedListener implements SeekBarAdvancedViewV2.SeekBarListenerV2 {
    public final MowerSettingsFragment fragment;
    public final MowerOption option;

    public MowerSpeedListener(MowerSettingsFragment mowerSettingsFragment, MowerOption mowerOption) {
        this.fragment = mowerSettingsFragment;
        this.option = mowerOption;
    }

    @Override // com.ralranix.agri.operation.ugv.r.common.widget.SeekBarAdvancedViewV2.SeekBarListenerV2
    public String formatValue(double d) {
        return String.valueOf((int) d);
    }

    @Override // com.ralranix.agri.operation.ugv.r.common.widget.SeekBarAdvancedViewV2.SeekBarListenerV2
    public void onValueChanged(double d) {
        // Speed and height changes both arrive at index 0, so a callback cannot tell them apart by
        // index.
        this.option.mowerSpeed = (int) d;
        IndexedConsumer<Double> indexedConsumer = this.fragment.callback;
        if (indexedConsumer != null) {
            indexedConsumer.accept(0, Double.valueOf(d));
        }
    }

    @Override // com.ralranix.agri.operation.ugv.r.common.widget.SeekBarAdvancedViewV2.SeekBarListenerV2
    public void onValueCommitted(double d) {
    }
}
