/*
 * Shows the outcome of a sampling run. For a finished run it fills the sample count, each motor's
 * average and its signed difference from the overall average, the overall average, the spread
 * between the lowest and highest motor, and those two motors' names. Each figure is coloured red
 * or green against the fragment's limits. It then writes one verdict: too few samples, out of
 * limits, or normal, in that order of precedence. Any other status shows the cancelled text, and
 * every branch taken while the fragment is added ends with the fragment's stopped-state action.
 */
package app.uav.motorcheck;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.geo.coordinates.ResourceUtils;
import app.geo.coordinates.task.BaseTask;
import app.uav.resource.ColorRes;
import app.uav.resource.ResourceIds;

import java.util.ArrayList;

public final class SamplingResultListener<T> implements BaseTask.Callback {
   public final MotorCheckFragment fragment;

   @Override
   public void onResult(Object value) {
      MotorCheckFragment.SamplingTask.SampleResult result = (MotorCheckFragment.SamplingTask.SampleResult)value;
      // Nothing is shown for a fragment that is not added, and the stopped-state action is skipped
      // too.
      if(this.fragment.isAdded()) {
         StringBuilder unitsBuilder;
         Context context;
         // The labelled block lets the two failing verdicts break out early, skipping the normal
         // verdict while still reaching notifyStateChanged below.
         showResult: {
            int status = result.status;
            // Status 3 means averaging ran; -1 comes from a cancelled run or one that kept no
            // sample.
            if(status == 3) {
               TextView textView = (TextView)this.fragment.getCachedView(ResourceIds.tv_status);
               kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView, "tv_status");
               textView.setText("检测完毕");
               textView = (TextView)this.fragment.getCachedView(ResourceIds.tv_sample_count);
               kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView, "tv_sample_count");
               StringBuilder countBuilder = new StringBuilder();
               countBuilder.append(result.snapshots.size());
               textView.setText(countBuilder.toString());
               LinearLayout resultLayout = (LinearLayout)this.fragment.getCachedView(ResourceIds.ly_result);
               kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(resultLayout, "ly_result");
               resultLayout.setVisibility(View.VISIBLE);
               // Indexes of motors whose difference exceeds the per-motor limit; only its size is
               // used, for the verdict.
               ArrayList<Integer> outOfRangeMotors = new ArrayList<>();
               int defaultIndex = MotorCheckFragment.DEFAULT_INDEX;

               // Walks exactly four motors and reads averagePerMotor by index, matching the
               // motorCount of 4 set by StartClickListener.
               for(int motor = 0; motor < 4; ++motor) {
                  TextView motorView = this.fragment.pwmViews[motor];
                  if(motorView != null) {
                     motorView.setText(String.valueOf(result.averagePerMotor[motor]));
                  }

                  motorView = this.fragment.diffViews[motor];
                  if(motorView != null) {
                     // The difference is signed: an average of 990 against 1000 shows -10.
                     motorView.setText(String.valueOf(result.averagePerMotor[motor] - result.averageRpm));
                  }

                  // Compares the absolute difference and uses strictly greater: 190 off stays
                  // green, 191 off turns red.
                  if(Math.abs(result.averagePerMotor[motor] - result.averageRpm) > this.fragment.MOTOR_DIFF_LIMIT) {
                     motorView = this.fragment.diffViews[motor];
                     if(motorView != null) {
                        // The colour is resolved through the shared context reference;
                        // checkNotNull throws NullPointerException if that reference yields null.
                        Context redContext = ResourceUtils.contextRef.get();
                        kotlin.jvm.internal.Intrinsics.checkNotNull(redContext);
                        motorView.setTextColor(androidx.core.content.ContextCompat.getColor(redContext, ColorRes.p_uav_red));
                     }

                     outOfRangeMotors.add(Integer.valueOf(motor));
                  } else {
                     motorView = this.fragment.diffViews[motor];
                     if(motorView != null) {
                        Context greenContext = ResourceUtils.contextRef.get();
                        kotlin.jvm.internal.Intrinsics.checkNotNull(greenContext);
                        motorView.setTextColor(androidx.core.content.ContextCompat.getColor(greenContext, ColorRes.p_uav_green));
                     }
                  }
               }

               textView = (TextView)this.fragment.getCachedView(ResourceIds.tv_rpm_avg);
               kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView, "tv_rpm_avg");
               textView.setText(String.valueOf(result.averageRpm));
               textView = (TextView)this.fragment.getCachedView(ResourceIds.tv_max_diff_rpm);
               kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView, "tv_max_diff_rpm");
               textView.setText(String.valueOf(result.maxDiffRpm));
               // The spread limit is also strict: a spread of 380 stays green and 381 turns red.
               if(result.maxDiffRpm > this.fragment.MAX_DIFF_RPM_LIMIT) {
                  TextView maxDiffView = (TextView)this.fragment.getCachedView(ResourceIds.tv_max_diff_rpm);
                  context = ResourceUtils.contextRef.get();
                  kotlin.jvm.internal.Intrinsics.checkNotNull(context);
                  maxDiffView.setTextColor(androidx.core.content.ContextCompat.getColor(context, ColorRes.p_uav_red));
               } else {
                  TextView maxDiffView = (TextView)this.fragment.getCachedView(ResourceIds.tv_max_diff_rpm);
                  context = ResourceUtils.contextRef.get();
                  kotlin.jvm.internal.Intrinsics.checkNotNull(context);
                  maxDiffView.setTextColor(androidx.core.content.ContextCompat.getColor(context, ColorRes.p_uav_green));
               }

               unitsBuilder = new StringBuilder();

               // Builds one-based motor labels separated by commas; indexes [2, 0] become "M3,M1",
               // and equal averages give "M1,M1".
               for(int index = 0, count = result.maxDiffMotors.size(); index < count; ++index) {
                  StringBuilder unitBuilder = new StringBuilder();
                  unitBuilder.append("M");
                  unitBuilder.append(result.maxDiffMotors.get(index) + 1);
                  unitsBuilder.append(unitBuilder.toString());
                  if(index != result.maxDiffMotors.size() - 1) {
                     unitsBuilder.append(",");
                  }
               }

               textView = (TextView)this.fragment.getCachedView(ResourceIds.tv_max_diff_units);
               kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView, "tv_max_diff_units");
               textView.setText(unitsBuilder.toString());
               // The sample-count check comes first, so fewer than 30 kept readings yields
               // "采样数量不足，请重新检测" (too few samples, check again) even when every motor is within
               // limits.
               if(result.snapshots.size() < 30) {
                  textView = (TextView)this.fragment.getCachedView(ResourceIds.tv_result);
                  context = ResourceUtils.contextRef.get();
                  kotlin.jvm.internal.Intrinsics.checkNotNull(context);
                  textView.setTextColor(androidx.core.content.ContextCompat.getColor(context, ColorRes.p_uav_red));
                  textView = (TextView)this.fragment.getCachedView(ResourceIds.tv_result);
                  kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView, "tv_result");
                  textView.setText("采样数量不足，请重新检测");
                  break showResult;
               }

               // Fails with "未达标" (not up to standard) when any single motor is out of range or
               // the overall spread is too wide.
               if(outOfRangeMotors.size() > 0 || result.maxDiffRpm > this.fragment.MAX_DIFF_RPM_LIMIT) {
                  textView = (TextView)this.fragment.getCachedView(ResourceIds.tv_result);
                  context = ResourceUtils.contextRef.get();
                  kotlin.jvm.internal.Intrinsics.checkNotNull(context);
                  textView.setTextColor(androidx.core.content.ContextCompat.getColor(context, ColorRes.p_uav_red));
                  textView = (TextView)this.fragment.getCachedView(ResourceIds.tv_result);
                  kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView, "tv_result");
                  textView.setText("未达标");
                  break showResult;
               }

               // Reached only when both checks above pass; the verdict is "正常" (normal) in green.
               textView = (TextView)this.fragment.getCachedView(ResourceIds.tv_result);
               context = ResourceUtils.contextRef.get();
               kotlin.jvm.internal.Intrinsics.checkNotNull(context);
               textView.setTextColor(androidx.core.content.ContextCompat.getColor(context, ColorRes.p_uav_green));
               textView = (TextView)this.fragment.getCachedView(ResourceIds.tv_result);
               kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView, "tv_result");
               textView.setText("正常");
            } else if(status == -1) {
               TextView statusView = (TextView)this.fragment.getCachedView(ResourceIds.tv_status);
               kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(statusView, "tv_status");
               statusView.setText("取消检测");
               TextView resultView = (TextView)this.fragment.getCachedView(ResourceIds.tv_result);
               kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(resultView, "tv_result");
               resultView.setText("");
            } else {
               TextView statusView = (TextView)this.fragment.getCachedView(ResourceIds.tv_status);
               kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(statusView, "tv_status");
               statusView.setText("取消检测");
               statusView = (TextView)this.fragment.getCachedView(ResourceIds.tv_result);
               kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(statusView, "tv_result");
               statusView.setText("");
            }
         }

         MotorCheckFragment.notifyStateChanged(this.fragment);
      }

   }

   public SamplingResultListener(MotorCheckFragment fragment) {
      this.fragment = fragment;
   }
}
