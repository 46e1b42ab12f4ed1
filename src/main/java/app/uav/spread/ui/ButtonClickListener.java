/*
 * Handles the clicks of the roller calibration screen's two buttons, picking behavior by the
 * action code fixed at construction: 0 for start, 1 for skip. The start action reads and writes
 * the owning fragment's calibrationState, so successive clicks alternate between launching a
 * roller init task and stopping it. In state 2 the start action instead reports true through the
 * fragment's onResultCallback. The skip action reports true through that same callback when one is
 * set.
 */
package app.uav.spread.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.common.ResUtils;
import app.uav.resource.ResourceIds;
import app.uav.resource.StringResources;
import app.geo.coordinates.task.BaseTask;

import com.ralranix.agri.operation.uav.p.component.uav.detail.spread.SpreadCommandOperation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ButtonClickListener implements View.OnClickListener {
	/**
	 * Both actions cast this to SpreadCalibrationFragment, so it must be one.
	 */
	public final Object owner;
	public final int action;

	public ButtonClickListener(int action, Object owner) {
		super();
		this.action = action;
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		switch(action) {
		case 0:
			SpreadCalibrationFragment fragment = (SpreadCalibrationFragment)owner;
			// State 1 leads to the cancel branch below, and state 2 to the result callback. Any
			// other state starts a new calibration run.
			if (fragment.calibrationState != 1) {
				if (fragment.calibrationState != 2) {
					// Set before the task starts, so a second click during calibration takes the
					// cancel branch.
					fragment.calibrationState = 1;
					Button btn = (Button) fragment.findCachedView(ResourceIds.btn_start);
					// Shown on the button if the resource lookup throws.
					String text = "[String Error]";
					try {
						text = ResUtils.resources.getString(StringResources.base_button_cancel);
					} catch (Exception e) {
						e.printStackTrace();
					}
					btn.setText(text);
					TextView tv = (TextView) fragment.findCachedView(ResourceIds.tv_status);
					tv.setText("");
					SpreadCommandOperation operation = fragment.operation;

					// One callback backs the progress, result and error hooks, so every task event
					// returns to this fragment.
					SpreadCalibrationCallback callback = new SpreadCalibrationCallback(fragment);
					BaseTask task = new SpreadRollerInitTask(operation);
					task.progressCallback = new RollerInitProgressConsumer<>(callback);
					task.resultCallback = new CalibrationResultConsumer<>(callback);
					task.errorCallback = new CalibrationErrorConsumer<>(callback);
					// Stored on the operation, whose stop() is what the cancel branch and the fragment's onStop call.
					operation.task = task;
					task.start();
				} else {
					Function1 onResultCallback = fragment.onResultCallback;
					if (onResultCallback != null) {
						Unit unit = (Unit)onResultCallback.invoke(true);
					}
				}
			} else {
				SpreadCommandOperation operation = fragment.operation;
				operation.stop();
				// Reset after stopping, so the next click starts a fresh calibration with the
				// start label restored.
				fragment.calibrationState = 0;
				fragment = (SpreadCalibrationFragment)owner;
				Button btn1 = (Button) fragment.findCachedView(ResourceIds.btn_start);
				String text = "[String Error]";
				try {
					text = ResUtils.resources.getString(StringResources.p_uav_spread_roller_calibration_start);
				} catch (Exception e) {
					e.printStackTrace();
				}
				btn1.setText(text);
				TextView tv1 = (TextView) fragment.findCachedView(ResourceIds.tv_status);
				tv1.setText("");
			}
			break;
		case 1:
			// Skip ends the screen the same way as a start click in state 2, passing true.
			Function1 onResultCallback1 = ((SpreadCalibrationFragment)owner).onResultCallback;
			if (onResultCallback1 != null) {
				Unit unit = (Unit)onResultCallback1.invoke(true);
			}
			break;
		default:
			throw null;
		}
	}
}
