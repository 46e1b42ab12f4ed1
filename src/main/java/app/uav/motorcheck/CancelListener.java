/*
 * Resets the status line to "取消检测" (check cancelled), clears the result line and runs the
 * fragment's stopped-state action; StartClickListener installs it as the sampling task's
 * completion callback.
 */
package app.uav.motorcheck;

import android.widget.TextView;

import app.geo.coordinates.task.BaseTask;
import app.uav.resource.ResourceIds;

public final class CancelListener<T> implements BaseTask.Callback {
   public final MotorCheckFragment fragment;

   @Override
   public void onResult(Object value) {
      // Writes nothing when the fragment is not added, so a callback that arrives after the dialog
      // closes changes nothing.
      if(this.fragment.isAdded()) {
         TextView textView = (TextView)this.fragment.getCachedView(ResourceIds.tv_status);
         kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView, "tv_status");
         textView.setText("取消检测");
         textView = (TextView)this.fragment.getCachedView(ResourceIds.tv_result);
         kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView, "tv_result");
         textView.setText("");
         MotorCheckFragment.notifyStateChanged(this.fragment);
      }

   }

   public CancelListener(MotorCheckFragment fragment) {
      this.fragment = fragment;
   }
}
