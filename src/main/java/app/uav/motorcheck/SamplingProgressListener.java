/*
 * Turns each remaining-seconds value published by the sampling loop into the status text
 * "正在采样，N秒后结束" (sampling, ends in N seconds).
 */
package app.uav.motorcheck;

import android.widget.TextView;

import app.geo.coordinates.task.BaseTask;
import app.uav.resource.ResourceIds;

public final class SamplingProgressListener<T> implements BaseTask.Callback {
   public final MotorCheckFragment fragment;

   @Override
   public void onResult(Object value) {
      Long remainingSeconds = (Long)value;
      StringBuilder builder = new StringBuilder();
      builder.append("正在采样，");
      builder.append(remainingSeconds);
      builder.append("秒后结束");
      // Runs on every poll, at least 300 ms apart, so the text can show the same second more than
      // once.
      TextView statusView = (TextView)this.fragment.getCachedView(ResourceIds.tv_status);
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(statusView, "tv_status");
      statusView.setText(builder.toString());
   }

   public SamplingProgressListener(MotorCheckFragment fragment) {
      this.fragment = fragment;
   }
}
