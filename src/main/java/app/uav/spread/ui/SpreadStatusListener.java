/*
 * Shows the progress of a spread command on SpreadCalibrationFragment2. Each progress tick
 * rewrites two text views. One is a message ending in the progress number. The other is a detail
 * block built from the UAV's spread data, giving motor RPM and current, each followed by a state
 * label from getStateMessage. On error the listener switches the fragment to layout state 3 and
 * shows a cause header above the given message. On success it speaks a resource string and
 * switches to layout state 2.
 */
package app.uav.spread.ui;

import android.widget.TextView;

import app.common.ResUtils;
import app.speech.MessageBus;
import app.speech.MessageBusHolder;
import app.uav.resource.ResourceIds;
import app.uav.resource.StringResources;
import app.util.NumberFormats;

import com.ralranix.agri.operation.uav.p.base.model.uav.SpreadSystemData;
import com.ralranix.agri.operation.uav.p.component.uav.detail.spread.SpreadCommandOperation;

import java.util.Objects;

public final class SpreadStatusListener implements SpreadCommandOperation.ProgressCallback {
	public final SpreadCalibrationFragment2 statusFragment;

	public SpreadStatusListener(SpreadCalibrationFragment2 statusFragment) {
		this.statusFragment = statusFragment;
	}

	@Override
	public void onProgress(long progress) {
		SpreadCommandOperation operation = statusFragment.operation;
		// Read on every tick rather than kept, so each update uses whatever spread data the
		// operation's UAV holds now.
		SpreadSystemData host = operation.uav.spreadData;
		TextView tv_message = (TextView) statusFragment.findCachedView(ResourceIds.tv_message);
		tv_message.setText(new StringBuilder().append(ResUtils.getString(StringResources.p_uav_0228_20)).append(progress).toString());
		TextView tv_detail = (TextView) statusFragment.findCachedView(ResourceIds.tv_detail);
		// Motor current is divided by 1000 before the "A" suffix and formatted to one decimal:
		// 12345 shows as 12.3A. Speed and current statuses each become text through
		// getStateMessage.
		String detailMessage = new StringBuilder().append(ResUtils.getString(StringResources.p_uav_0228_22)).append(host.getMotorRPM()).append(" RPM\n").append(ResUtils.getString(StringResources.p_uav_0228_23)).append(SpreadCalibrationFragment2.getStateMessage(statusFragment,host.getMotorSpeedStatus())).append("\n\n").append(ResUtils.getString(StringResources.p_uav_0228_24)).append(NumberFormats.formatOneDecimal(((double)host.getMotorCurrent())/1000.0)).append("A\n").append(ResUtils.getString(StringResources.p_uav_0228_25)).append(SpreadCalibrationFragment2.getStateMessage(statusFragment,host.getMotorCurrentStatus())).toString();
		tv_detail.setText(detailMessage);
	}

	@Override
	public void onError(String message) {
		SpreadCalibrationFragment2 fragment = statusFragment;
		// A null message throws here, before the layout changes.
		Objects.requireNonNull(message);
		fragment.showLayoutForState(3);
		TextView tv_cause = (TextView) fragment.findCachedView(ResourceIds.tv_cause);
		StringBuilder builder = new StringBuilder();
		String cause;
		try {
			cause = ResUtils.resources.getString(StringResources.p_uav_0228_29);
		} catch (Exception e) {
			e.printStackTrace();
			cause = "[String Error]";
		}
		tv_cause.setText(builder.append(cause).append("\n").append(message).toString());
	}

	@Override
	public void onSuccess() {
		String text;
		try {
			text = ResUtils.resources.getString(StringResources.p_uav_0228_21);
		} catch (Exception e) {
			e.printStackTrace();
			text = "[String Error]";
		}
		((MessageBus) MessageBusHolder.getEngine()).speak(text);
		this.statusFragment.showLayoutForState(2);
	}
}
