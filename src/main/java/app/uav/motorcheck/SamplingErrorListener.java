/*
 * When the task reports an error, sets the status line to "采样失败" (sampling failed) and the result
 * line to "出现异常" (an exception occurred) followed by the throwable's message, then runs the
 * fragment's stopped-state action.
 */
package app.uav.motorcheck;

import android.widget.TextView;

import app.geo.coordinates.task.BaseTask;
import app.uav.resource.ResourceIds;

public final class SamplingErrorListener<T> implements BaseTask.Callback {
   public final MotorCheckFragment fragment;

   @Override
   public void onResult(Object value) {
      Throwable error = (Throwable)value;
      if(this.fragment.isAdded()) {
         TextView textView = (TextView)this.fragment.getCachedView(ResourceIds.tv_status);
         kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView, "tv_status");
         textView.setText("采样失败");
         textView = (TextView)this.fragment.getCachedView(ResourceIds.tv_result);
         kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView, "tv_result");
         // String concatenation writes "null" when the throwable has no message.
         textView.setText("出现异常" + error.getMessage());
         MotorCheckFragment.notifyStateChanged(this.fragment);
      }

   }

   public SamplingErrorListener(MotorCheckFragment fragment) {
      this.fragment = fragment;
   }
}
