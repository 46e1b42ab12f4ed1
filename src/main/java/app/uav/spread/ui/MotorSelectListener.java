/*
 * Reacts to a motor flow chosen on the seek bar. When the roller toggle is checked, it sends a
 * spread command at once, pairing the new flow with the stored fanPercent, or with fan 0 if the
 * fan toggle is off. The flow is then saved as motorFlow, shown in g/min and persisted in
 * preferences. FanSelectListener reads motorFlow for its own commands.
 */
package app.uav.spread.ui;

import android.content.Context;
import android.widget.CheckBox;

import app.chart.animation.SeekBarAdapter;
import app.uav.resource.ResourceIds;
import app.geo.coordinates.prefs.PrefsHelper;

import com.xa.kit.widget.item.TextSaoItem;
import com.ralranix.agri.operation.uav.p.component.uav.detail.spread.DetailFragmentSpread;

public final class MotorSelectListener implements SeekBarAdapter.ValueListener {
	public final DetailFragmentSpread detailFragment;

	public MotorSelectListener(DetailFragmentSpread detailFragment) {
		this.detailFragment = detailFragment;
	}
	
	@Override
	public void onValueSelected(SeekBarAdapter adapter, int rank, Object value) {
		Number number = (Number) value;
		int flow = number.intValue();
		CheckBox rb_roller = (CheckBox) detailFragment.findCachedView(ResourceIds.rb_roller);
		// With the roller toggle off, nothing is sent; the flow is only stored.
		if (rb_roller.isChecked()) {
			CheckBox rb_fan = (CheckBox) detailFragment.findCachedView(ResourceIds.rb_fan);
			boolean fanChecked = rb_fan.isChecked();
			int fanRpm = 0;
			if (fanChecked) {
				fanRpm = detailFragment.fanPercent;
			}

			DetailFragmentSpread.Companion.sendSpreadCommand(detailFragment, flow, fanRpm);
		}

		detailFragment.motorFlow = flow;
		TextSaoItem item_motor_option = (TextSaoItem) detailFragment.findCachedView(app.uav.resource.ResourceIds.item_motor_option);
		item_motor_option.setText(detailFragment.motorFlow + " g/min");
		Context context = this.detailFragment.getContext();
		// With no context, the preference write is skipped while the field and label still update.
		if (context != null) {
			PrefsHelper.getDefault(context).putInt2("SPREAD_MANUAL_MOTOR_FLOW", detailFragment.motorFlow);
		}
	}
}
