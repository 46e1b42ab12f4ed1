/*
 * Makes the check button a toggle: a press while the current task reports running cancels it. Any
 * other press builds a fresh 30-second, four-motor SamplingTask, wires the four listeners to its
 * callbacks, starts it and runs the fragment's started-state action.
 */
package app.uav.motorcheck;

import android.view.View;

import com.ralranix.agri.operation.uav.p.component.uav.detail.factory.SamplingStartedAction;

public final class StartClickListener implements View.OnClickListener {
   public final MotorCheckFragment fragment;

   @Override
   public final void onClick(View view) {
      boolean running = true;
      MotorCheckFragment.SamplingTask task;
      if(this.fragment.samplingTask != null) {
         task = this.fragment.samplingTask;
         kotlin.jvm.internal.Intrinsics.checkNotNull(task);
         if(!task.isRunning()) {
            running = false;
         }
      } else {
         running = false;
      }

      if(running) {
         this.fragment.stopSampling();
      } else {
         // Any existing task already reports not running here, so this call cancels nothing; the
         // fresh task replaces it.
         this.fragment.stopSampling();
         task = new MotorCheckFragment.SamplingTask();
         // Stored on the fragment before starting so that onPause and the next press can reach it.
         this.fragment.samplingTask = task;
         task.sessionHandle = this.fragment.sessionHandle;
         task.durationSeconds = 30;
         task.motorCount = 4;
         task.progressCallback = new SamplingProgressListener<>(this.fragment);
         task.resultCallback = new SamplingResultListener<>(this.fragment);
         task.errorCallback = new SamplingErrorListener<>(this.fragment);
         task.completeCallback = new CancelListener<>(this.fragment);
         task.start();
         this.fragment.runWhenAdded(new SamplingStartedAction(this.fragment));
      }
   }

   public StartClickListener(MotorCheckFragment fragment) {
      this.fragment = fragment;
   }
}
