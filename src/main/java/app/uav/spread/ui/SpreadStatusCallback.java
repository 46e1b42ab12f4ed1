/*
 * Handles the result of a spread command issued from SpreadCalibrationFragment2. On success it
 * runs the fragment's callback when set, then shows a short success toast and speaks the same
 * resource string. On error it zeroes the first element of the granule config's actual values,
 * re-enables the save button, and shows an error toast plus a spoken message. Each string lookup
 * falls back to "[String Error]" when the resource read throws.
 */
package app.uav.spread.ui;

import android.app.Application;
import android.widget.Button;

import app.common.ResUtils;
import app.speech.MessageBus;
import app.speech.MessageBusHolder;
import app.uav.resource.ResourceIds;
import app.uav.resource.StringResources;
import app.geo.coordinates.toast.ToastUtil;

import com.ralranix.agri.operation.uav.p.component.uav.detail.spread.SpreadCommandOperation;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import es.dmoral.toasty.Toasty;

public final class SpreadStatusCallback implements SpreadCommandOperation.Listener {
	public final SpreadCalibrationFragment2 statusFragment;

	public SpreadStatusCallback(SpreadCalibrationFragment2 statusFragment) {
		this.statusFragment = statusFragment;
	}

	@Override
	public void onSuccess() {
		// Spoken text used if the second lookup below throws.
		String message = "[String Error]";
		Function0<Unit> callback = this.statusFragment.callback;
		if (callback != null) {
			// Runs before the toast, so the fragment's own reaction comes first.
			callback.invoke();
		}

		String text;
		try {
			text = ResUtils.resources.getString(StringResources.p_uav_0228_338);
		} catch (Exception e) {
			e.printStackTrace();
			text = "[String Error]";
		}
		Application application = ToastUtil.application;
		// Throws with this message when ToastUtil has no application set.
		Objects.requireNonNull(application, "KitUtil must preDeploy!");
		Toasty.success(application, text, 500).show();
		try {
			message = ResUtils.resources.getString(StringResources.p_uav_0228_338);
		} catch (Exception e) {
			e.printStackTrace();
		}
		((MessageBus) MessageBusHolder.getEngine()).speak(message);
	}

	@Override
	public void onError(Throwable e) {
		String message = "[String Error]";
		// Zeroing the first actual value and re-enabling save leaves the screen ready for another
		// save attempt.
		statusFragment.granuleConfig.getActual()[0] = 0;
		Button btn_save = (Button) statusFragment.findCachedView(ResourceIds.btn_save);
		btn_save.setEnabled(true);
		String text;
		try {
			text = ResUtils.resources.getString(StringResources.p_uav_0228_339);
		} catch (Exception e1) {
			e1.printStackTrace();
			text = "[String Error]";
		}
		Application application = ToastUtil.application;
		Objects.requireNonNull(application, "KitUtil must preDeploy!");
		Toasty.error(application, text, 2000).show();
		try {
			message = ResUtils.resources.getString(StringResources.p_uav_0228_339);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		((MessageBus) MessageBusHolder.getEngine()).speak(message);
	}
}
