/*
 * Updates the calibration screen of a SpreadCalibrationFragment from progress events. Progress
 * writes the elapsed seconds into the status text. Success sets the fragment's calibrationState to
 * 2, relabels the start button, shows the completion text with the roller number, and hides the
 * skip button. Error sets the state back to 0, restores the start label, shows the message and
 * speaks it through the MessageBus engine. Every text comes from ResUtils.resources and falls back
 * to "[String Error]" when the lookup fails.
 */
package app.uav.spread.ui;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.common.ResUtils;
import app.uav.resource.ResourceIds;
import app.uav.resource.StringResources;

import app.util.TextUtils2;
import app.speech.MessageBus;
import app.speech.MessageBusHolder;

import com.ralranix.agri.operation.uav.p.component.uav.detail.spread.SpreadCommandOperation;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class SpreadCalibrationCallback implements SpreadCommandOperation.ProgressCallback {
    public final SpreadCalibrationFragment calibrationFragment;

    public SpreadCalibrationCallback(SpreadCalibrationFragment spreadCalibrationFragment) {
        this.calibrationFragment = spreadCalibrationFragment;
    }

    @Override
    public void onProgress(long j) {
        TextView textView = (TextView) this.calibrationFragment.findCachedView(ResourceIds.tv_status);
        // Throws if the status view lookup returned null, so progress must arrive while the
        // fragment's view exists.
        Intrinsics.checkNotNullExpressionValue(textView, "tv_status");
        int i = StringResources.p_uav_calibrating;
        // The seconds are passed as a string format argument; for example, 12 fills the
        // placeholder of p_uav_calibrating with "12".
        Object[] formatArgs = {String.valueOf(j)};
        Intrinsics.checkNotNullParameter(formatArgs, "formatArgs");
        String string;
        try {
            Resources resources = ResUtils.resources;
            if (resources != null) {
                string = resources.getString(i, Arrays.copyOf(formatArgs, formatArgs.length));
                Intrinsics.checkNotNullExpressionValue(string, "resources.getString(resId, *formatArgs)");
            } else {
                // The throw is caught by the catch below, so a missing Resources object shows
                // "[String Error]" instead of crashing.
                Intrinsics.throwUninitializedPropertyAccessException("resources");
                throw null;
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            string = "[String Error]";
        }
        textView.setText(string);
    }

    @Override
    public void onSuccess() {
        String str;
        // State 2 marks a finished calibration; onError resets it to 0.
        this.calibrationFragment.calibrationState = 2;
        ((Button) this.calibrationFragment.findCachedView(ResourceIds.btn_start)).setText(StringResources.p_uav_common_next);
        TextView textView = (TextView) this.calibrationFragment.findCachedView(ResourceIds.tv_status);
        StringBuilder builder = TextUtils2.checkedBuilder(textView, "tv_status");
        try {
            Resources resources = ResUtils.resources;
            if (resources != null) {
                str = resources.getString(StringResources.p_uav_spread_calibration_completed);
                Intrinsics.checkNotNullExpressionValue(str, "resources.getString(resId)");
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("resources");
                throw null;
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            str = "[String Error]";
        }
        // The status text is built as the completion line, a line break, then the batcher-number
        // label, ": " and the roller number.
        StringBuilder append = builder.append(str).append("\n");
        try {
            Resources resources2 = ResUtils.resources;
            if (resources2 != null) {
                str = resources2.getString(StringResources.p_uav_spread_batcher_number);
                Intrinsics.checkNotNullExpressionValue(str, "resources.getString(resId)");
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("resources");
                throw null;
            }
        } catch (Exception e3) {
            e3.printStackTrace();
            str = "[String Error]";
        }
        StringBuilder append2 = append.append(str).append(": ");
        SpreadCommandOperation operation = this.calibrationFragment.operation;
        // If operation was never assigned, the throw below happens after calibrationState and the
        // start button have already changed. In that case the status text is not updated and the
        // skip button stays visible.
        if (operation != null) {
            textView.setText(append2.append(operation.uav.spreadData.getRollerNumber()).toString());
            Button button = (Button) this.calibrationFragment.findCachedView(ResourceIds.btn_skip);
            Intrinsics.checkNotNullExpressionValue(button, "btn_skip");
            button.setVisibility(View.GONE);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("operation");
        throw null;
    }

    @Override
    public void onError(String str) {
        // Resetting to 0 puts the fragment back into its initial calibration state so the start
        // button can begin again.
        this.calibrationFragment.calibrationState = 0;
        ((Button) this.calibrationFragment.findCachedView(ResourceIds.btn_start)).setText(StringResources.p_uav_main_uav_spray_calibration_btn_start);
        TextView textView = (TextView) this.calibrationFragment.findCachedView(ResourceIds.tv_status);
        Intrinsics.checkNotNullExpressionValue(textView, "tv_status");
        textView.setText(str);
        // A null or empty message still clears the status view, but only a non-empty one is
        // spoken.
        if (!TextUtils.isEmpty(str)) {
            MessageBus messageBus = (MessageBus) MessageBusHolder.getEngine();
            Intrinsics.checkNotNull(str);
            messageBus.speak(str);
        }
    }
}
