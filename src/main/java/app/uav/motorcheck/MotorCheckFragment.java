/*
 * Runs a timed motor speed check inside a dialog. A background SamplingTask repeatedly requests
 * the flight controller's power system status and reads the per-motor speed array from each reply.
 * It keeps each reading that differs from the previously kept one, and at the end averages the
 * readings per motor and overall and finds the motors with the lowest and highest averages. The
 * fragment holds the current task, looks up and caches its views by id, and collects the four
 * average and four difference views that the result listener later fills. onPause cancels a
 * running task, and onDestroyView empties the view cache.
 */
package app.uav.motorcheck;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.geo.coordinates.ResourceUtils;
import app.geo.coordinates.task.BaseTask;
import app.protocol.fc.Command;
import app.session.core.Request;
import app.session.core.Session;
import app.ui.base.BackDialog;
import app.uav.model.Uav;
import app.uav.resource.LayoutIds;
import app.uav.resource.ResourceIds;

import com.ralranix.agri.operation.session.protocol.CommandManager;
import com.ralranix.agri.operation.session.protocol.fc.model.PowerSystemStatusResult;
import com.ralranix.agri.operation.session.protocol.fc.model.spray.v5.SprayInspectionDataResult;
import com.ralranix.agri.operation.uav.p.component.uav.detail.factory.SamplingStoppedAction;

import uav.session.helper.SessionHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public final class MotorCheckFragment extends BackDialog {
   public static final int DEFAULT_INDEX = 0;
   /**
    * Upper bound on the spread between the highest and lowest per-motor averages;
    * SamplingResultListener colours the spread red and fails the check when the spread is above
    * it.
    */
   public final long MAX_DIFF_RPM_LIMIT = 380L;
   /**
    * Upper bound on how far one motor's average may sit from the overall average, in either
    * direction; an average of 1200 against 1000 overall is 200 off and counts as out of range.
    */
   public final long MOTOR_DIFF_LIMIT = 190L;
   /**
    * One slot per motor, filled in onViewCreated, showing that motor's average minus the overall
    * average; the slots stay null until then.
    */
   public final TextView[] diffViews = new TextView[4];
   /**
    * Lazily created map from view id to the looked-up view; emptied in onDestroyView so views from
    * a destroyed layout are not handed out again.
    */
   public HashMap<Integer, View> viewCache;
   /**
    * Most recent task started from the check button; each new start replaces it with a fresh task.
    */
   public SamplingTask samplingTask;
   /**
    * Per-motor average views, motors 1 to 4 in slots 0 to 3.
    */
   public final TextView[] pwmViews = new TextView[4];
   /**
    * Copied into each new task, where its current point becomes the request target; a null handle
    * gives a null target.
    */
   public Uav sessionHandle;

   /**
    * Every listener calls this as its last step after updating the views; it hands a
    * SamplingStoppedAction for this fragment to runWhenAdded.
    */
   public static final void notifyStateChanged(MotorCheckFragment fragment) {
      Objects.requireNonNull(fragment);
      fragment.runWhenAdded(new SamplingStoppedAction(fragment));
   }

   /**
    * Cancels the current task only while it reports running; a finished or already cancelled task
    * is left alone, and a null task makes this a no-op.
    */
   public final void stopSampling() {
      SamplingTask task = this.samplingTask;
      if(task != null) {
         kotlin.jvm.internal.Intrinsics.checkNotNull(task);
         if(task.isRunning()) {
            SamplingTask runningTask = this.samplingTask;
            if(runningTask != null) {
               runningTask.cancel();
            }

         }
      }
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");
      // Inflates the layout into the inherited content frame and keeps it as the content view
      // before the base class builds the returned view.
      this.contentView = inflater.inflate(LayoutIds.p_uav_dialog_uav_info_factory_motorcheck, this.contentFrame);
      setCancelable(false);
      return super.onCreateView(inflater, container, savedInstanceState);
   }

   /**
    * Serves a view from the cache, falling back to findViewById on the root view and caching the
    * outcome; returns null while the fragment has no view. A lookup that finds nothing stores
    * null, so the next call searches again.
    */
   public View getCachedView(int id) {
      if(this.viewCache == null) {
         this.viewCache = new HashMap<>();
      }

      View view = this.viewCache.get(id);
      if(view == null) {
         View root = this.getView();
         if(root == null) {
            return null;
         }

         view = root.findViewById(id);
         this.viewCache.put(id, view);
      }

      return view;
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Clearing here means a view created later for this fragment is searched afresh instead of
      // reusing views from the old layout.
      this.clearViewCache();
   }

   public void clearViewCache() {
      HashMap<Integer, View> cache = this.viewCache;
      if(cache != null) {
         cache.clear();
      }

   }

   @Override
   public void onPause() {
      super.onPause();
      // Stops polling while the dialog is paused; onResume starts nothing, so another run needs
      // another button press.
      this.stopSampling();
   }

   @Override
   public void onResume() {
      super.onResume();
      SprayInspectionDataResult inspectionResult = new SprayInspectionDataResult();
      TextView statusView = (TextView)this.getCachedView(ResourceIds.tv_status);
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(statusView, "tv_status");
      statusView.setText(ResourceUtils.getSprayTestStatus(inspectionResult.Status));
      statusView = (TextView)this.getCachedView(ResourceIds.tv_status);
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(statusView, "tv_status");
      statusView.setText("");
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, savedInstanceState);
      // getCachedView relies on getView(), which is available by now, so the per-motor arrays are
      // filled here.
      TextView[] views = this.pwmViews;
      views[0] = (TextView)this.getCachedView(ResourceIds.tv_m1_pwm_avg);
      views[1] = (TextView)this.getCachedView(ResourceIds.tv_m2_pwm_avg);
      views[2] = (TextView)this.getCachedView(ResourceIds.tv_m3_pwm_avg);
      views[3] = (TextView)this.getCachedView(ResourceIds.tv_m4_pwm_avg);
      views = this.diffViews;
      views[0] = (TextView)this.getCachedView(ResourceIds.tv_m1_pwm_avg_diff);
      views[1] = (TextView)this.getCachedView(ResourceIds.tv_m2_pwm_avg_diff);
      views[2] = (TextView)this.getCachedView(ResourceIds.tv_m3_pwm_avg_diff);
      views[3] = (TextView)this.getCachedView(ResourceIds.tv_m4_pwm_avg_diff);
      ((Button)this.getCachedView(ResourceIds.btn_check)).setOnClickListener(new StartClickListener(this));
   }

   /**
    * Background job that polls motor speeds for durationSeconds and returns a SampleResult; each
    * instance serves one run, because the cancel flag is never reset.
    */
   public static final class SamplingTask extends BaseTask {
      public Uav sessionHandle;
      /**
       * True only between the start and the end of computeResult.
       */
      public boolean running;
      /**
       * Set by cancel and checked at the top of each poll, so a cancel takes effect once the
       * current request and sleep are over.
       */
      public boolean cancelled2;
      /**
       * Number of speed entries copied from each reading and averaged; StartClickListener sets it
       * to 4.
       */
      public int motorCount = 4;

      @Override
      public boolean isRunning() {
         boolean result;
         if(this.running && !this.cancelled2) {
            result = true;
         } else {
            result = false;
         }

         return result;
      }

      @Override
      public void cancel() {
         super.cancel();
         this.cancelled2 = true;
      }

      /**
       * Length of the polling window; 30 seconds gives a 30000 ms budget in computeResult.
       */
      public int durationSeconds = 30;

      @Override
      public Object computeResult() {
         int motorCount = this.motorCount;
         int durationMillis = this.durationSeconds * 1000;
         MotorCheckFragment.SamplingTask.SampleResult result = new MotorCheckFragment.SamplingTask.SampleResult(motorCount);
         result.status = 2;
         this.running = true;
         long startTime = System.currentTimeMillis();
         Session session = SessionHelper.currentSession();
         Objects.requireNonNull(session, "session is null");

         // Each pass sends one request, blocks on its outcome, records the reading, publishes the
         // remaining seconds and sleeps 300 ms.
         while(true) {
            long elapsed = System.currentTimeMillis() - startTime;
            long total = durationMillis;
            if(elapsed >= total || this.cancelled2) {
               break;
            }

            try {
               Command<PowerSystemStatusResult> command = CommandManager.INSTANCE.getFcCommand().getPowerSystemStatus();
               kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(command, "CommandManager.fcCommand.powerSystemStatus");
               Request request = session.newRequest(command);
               Uav handle = this.sessionHandle;
               int[] speeds = null;
               // await blocks this thread until the outcome is available; any exception it throws
               // lands in the catch below and skips this poll.
               PowerSystemStatusResult powerStatus = (PowerSystemStatusResult)request.setTarget(handle != null?handle.getCurrentPoint():null).setPriority(0).getOutcome().await();
               if(powerStatus != null) {
                  speeds = powerStatus.speed;
               }

               Arrays.toString(speeds);
               MotorCheckFragment.Snapshot snapshot = new MotorCheckFragment.Snapshot(motorCount);
               // A null outcome leaves the snapshot all zeros, and it is not kept as a sample.
               if(speeds != null) {
                  // A reading shorter than motorCount makes arraycopy throw
                  // IndexOutOfBoundsException, which the catch turns into a skipped poll; entries
                  // beyond motorCount are ignored.
                  System.arraycopy(speeds, 0, snapshot.rpms, 0, motorCount);
               }

               // only keep a sample when it differs from the previous one
               if(speeds == null) {
                  // no outcome, so nothing is kept for this poll
               } else if(result.snapshots.size() != 0) {
                  // Compares only against the last kept snapshot, so readings A, A, B, A keep A,
                  // B, A.
                  List<MotorCheckFragment.Snapshot> snapshots = result.snapshots;
                  MotorCheckFragment.Snapshot last = snapshots.get(snapshots.size() - 1);
                  boolean same = true;
                  int index = 0;

                  while(true) {
                     if(index >= motorCount) {
                        break;
                     }

                     if(snapshot.rpms[index] != last.rpms[index]) {
                        same = false;
                        break;
                     }

                     ++index;
                  }

                  if(!same) {
                     result.snapshots.add(snapshot);
                  }
               } else {
                  result.snapshots.add(snapshot);
               }
            } catch (Exception e) {
               // a failed read just skips this sample
            }

            // Integer division truncates toward zero: 17500 ms left gives 17, and a pass that
            // overruns the window by 200 ms gives 0 rather than a negative number.
            Long remainingSeconds = (total - (System.currentTimeMillis() - startTime)) / 1000L;
            this.progressSubject.onNext(remainingSeconds);

            try {
               // The pause bounds the poll rate: polls start at least 300 ms apart, so a 30 second
               // window allows at most 100 polls, fewer when requests are slow.
               Thread.sleep(300L);
               continue;
            } catch (InterruptedException e) {
               // an interrupt ends the sampling
            }
            break;
         }

         // A cancelled run, or one with no kept sample, skips averaging, so all averages stay zero.
         if(this.cancelled2 || result.snapshots.isEmpty()) {
            result.status = -1;
         } else {
            // Summing into long values keeps many int speed values from overflowing.
            long[] sums = new long[result.motorCount];
            int sampleCount = result.snapshots.size();
            int snapshotCount = result.snapshots.size();

            for(int index = 0; index < snapshotCount; ++index) {
               int[] rpms = result.snapshots.get(index).rpms;

               for(int motor = 0; motor < result.motorCount; ++motor) {
                  sums[motor] += (long)rpms[motor];
               }
            }

            long totalSum = 0L;

            for(int motor = 0; motor < result.motorCount; ++motor) {
               result.averagePerMotor[motor] = sums[motor] / (long)sampleCount;
               totalSum += sums[motor];
            }

            // The grand total is divided by sampleCount times 4. For example, snapshots
            // {1000,1010,990,1000} and {1020,1010,990,1000} give per-motor averages
            // {1010,1010,990,1000}, and 8000 / (2 * 4) = 1000; long division truncates each
            // result.
            result.averageRpm = totalSum / (long)(sampleCount * 4);
            long min = result.averagePerMotor[0];
            long max = result.averagePerMotor[0];
            int maxIndex = 0;
            int minIndex = 0;

            // Strict comparisons keep the first motor on ties, so equal averages leave both
            // indices at 0; in the example above min is 990 at index 2 and max is 1010 at index 0,
            // giving maxDiffRpm 20.
            for(int motor = 1; motor < result.motorCount; ++motor) {
               long average = result.averagePerMotor[motor];
               if(average < min) {
                  minIndex = motor;
                  min = average;
               }

               if(average > max) {
                  maxIndex = motor;
                  max = average;
               }
            }

            result.maxDiffRpm = result.averagePerMotor[maxIndex] - result.averagePerMotor[minIndex];
            // Stores the lowest-average motor first and the highest second; when all averages are
            // equal the same index appears twice.
            result.maxDiffMotors.add(Integer.valueOf(minIndex));
            result.maxDiffMotors.add(Integer.valueOf(maxIndex));
            result.status = 3;
         }

         this.running = false;
         return result;
      }

      /**
       * Outcome handed to the result callback; the averages, spread and motor list are filled only
       * when status ends at 3.
       */
      public static final class SampleResult {
         public long averageRpm;
         public long maxDiffRpm;
         public int motorCount = 4;
         // 1 before sampling, 2 while sampling, 3 finished, -1 cancelled
         public int status = 1;
         public List<Integer> maxDiffMotors = new ArrayList<>();
         /**
          * Kept readings in arrival order; the result listener shows their count and requires at
          * least 30.
          */
         public List<MotorCheckFragment.Snapshot> snapshots = new ArrayList<>();
         /**
          * One average per motor, sized by the constructor; it stays all zeros unless averaging
          * runs.
          */
         public long[] averagePerMotor;

         public SampleResult(int motorCount) {
            this.motorCount = motorCount;
            this.averagePerMotor = new long[motorCount];
         }
      }
   }

   /**
    * One reading of per-motor speed values, zero-filled until a reply is copied in.
    */
   public static final class Snapshot {
      public int[] rpms;

      public Snapshot(int motorCount) {
         this.rpms = new int[motorCount];
      }
   }
}
