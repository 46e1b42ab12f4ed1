/*
 * Handles the outcome of a spread command started from the granule sheet dialog. On success it
 * passes 2 to the dialog's onResult callback when one is set, shows a short confirmation toast and
 * dismisses the dialog. On error it shows a long failure toast and leaves the dialog open.
 */
package app.uav.spread.ui;

import app.uav.resource.StringResources;
import app.geo.coordinates.toast.ToastUtil;

import com.ralranix.agri.operation.uav.p.component.uav.detail.spread.GranuleSheetDialog;
import com.ralranix.agri.operation.uav.p.component.uav.detail.spread.SpreadCommandOperation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class GranuleSheetCallback implements SpreadCommandOperation.Listener {
	public final GranuleSheetDialog dialog;

	public GranuleSheetCallback(GranuleSheetDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onSuccess() {
		Function1 onResult = this.dialog.getOnResult();
		if (onResult != null) {
			Unit unit = (Unit)onResult.invoke(2);
		}

		ToastUtil.showShortToastRes(StringResources.p_uav_common_op_ok);
		this.dialog.dismiss();
	}

	@Override
	public void onError(Throwable e) {
		ToastUtil.showLongToastRes(StringResources.p_uav_common_op_fail);
	}
}
