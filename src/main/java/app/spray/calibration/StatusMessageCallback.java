/*
 * Shows each inspection reading's Status, turned into text by ResourceUtils.getSprayTestStatus, in
 * the owner's tv_message view. SprayInspectionFragment2 sets this as the progress callback of its
 * self-test task in onStart.
 */
package app.spray.calibration;

import android.widget.TextView;

import app.uav.resource.ResourceIds;
import app.geo.coordinates.ResourceUtils;
import app.geo.coordinates.task.BaseTask;

import com.ralranix.agri.operation.session.protocol.fc.model.spray.v5.SprayInspectionDataResult;

public final class StatusMessageCallback<T> implements BaseTask.Callback {
	public final SprayInspectionFragment2 owner;

	public StatusMessageCallback(final SprayInspectionFragment2 owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(final Object o) {
		// The cast runs before the checks, so an argument of another type throws even when the
		// fragment is detached.
		SprayInspectionDataResult data = (SprayInspectionDataResult) o;
		// Readings that arrive while isAdded() is false, or that are null, are dropped and not queued.
		if (owner.isAdded()) {
			if (data != null) {
				((TextView) owner.findCachedView(ResourceIds.tv_message)).setText(ResourceUtils.getSprayTestStatus(data.Status));
			}
		}
	}
}
