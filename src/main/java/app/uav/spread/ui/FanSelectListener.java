/*
 * Reacts to a fan value chosen on the seek bar. When the fan toggle is checked, it sends a spread
 * command at once, pairing the new fan value with the stored motor flow, or with flow 0 if the
 * roller toggle is off. Whether or not a command goes out, the value is saved as fanPercent, shown
 * with a percent sign and persisted in preferences. MotorSelectListener reads fanPercent as the
 * fan half of its commands.
 */
package app.uav.spread.ui;

import android.content.Context;
import android.widget.CheckBox;

import app.chart.animation.SeekBarAdapter;
import app.uav.resource.ResourceIds;
import app.geo.coordinates.prefs.PrefsHelper;

import com.xa.kit.widget.item.TextSaoItem;
import com.ralranix.agri.operation.uav.p.component.uav.detail.spread.DetailFragmentSpread;

import java.util.Objects;

public final class FanSelectListener implements SeekBarAdapter.ValueListener {
	public final DetailFragmentSpread detailFragment;

	public FanSelectListener(DetailFragmentSpread detailFragment) {
		this.detailFragment = detailFragment;
	}

	@Override
	public void onValueSelected(SeekBarAdapter adapter, int rank, Object value) {
		Number number = (Number) value;
		int fanRpm = number.intValue();
		CheckBox rb_fan = (CheckBox) detailFragment.findCachedView(ResourceIds.rb_fan);
		// With the fan toggle off, nothing is sent; the value is only stored for later commands.
		if (rb_fan.isChecked()) {
			CheckBox rb_roller = (CheckBox) detailFragment.findCachedView(ResourceIds.rb_roller);
			boolean rollerChecked = rb_roller.isChecked();
			int flow = 0;
			if (rollerChecked) {
				flow = detailFragment.motorFlow;
			}

			DetailFragmentSpread.Companion.sendSpreadCommand(detailFragment, flow, fanRpm);
		}

		detailFragment.fanPercent = fanRpm;
		TextSaoItem item_fan_option = (TextSaoItem) detailFragment.findCachedView(app.uav.resource.ResourceIds.item_fan_option);
		item_fan_option.setText(detailFragment.fanPercent + "%");
		Context context = this.detailFragment.getContext();
		// Throws if the fragment has no context, after the field and label have already changed.
		Objects.requireNonNull(context);
		PrefsHelper.getDefault(context).putInt2("SPREAD_MANUAL_FAN_RPM", detailFragment.fanPercent);
	}
}
