/*
 * Runs a spray self-test step while the fragment is started. onStart launches SprayControlTask,
 * which sends a spray control command, switches the spray system into mode 5 and then polls
 * inspection data, publishing each reading as progress; StatusMessageCallback is set as its
 * progress callback. onStop and the cancel button cancel that task and run StopStatusTask, which
 * switches the system to mode 0. Both tasks read uav and the current session, so uav must be set
 * before the fragment starts. Views come from a per-id cache emptied in onDestroyView.
 */
package app.spray.calibration;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.ralranix.agri.operation.session.protocol.CommandManager;
import com.ralranix.agri.operation.session.protocol.fc.model.spray.v5.SprayInspectionDataResult;
import com.ralranix.agri.operation.session.protocol.fc.spray.v5.model.SprayMode5ControlData;

import java.util.HashMap;
import java.util.Objects;

import app.ui.timer.task.ResourceTask;
import app.uav.resource.LayoutIds;
import app.uav.resource.ResourceIds;
import app.uav.resource.StringResources;
import uav.session.helper.SessionHelper;
import app.geo.coordinates.task.BaseTask;
import app.geo.coordinates.task.ResultTask;
import app.uav.model.Uav;
import app.protocol.fc.Command;
import app.session.core.Addressable;
import app.session.core.Outcome;
import app.session.core.Request;
import app.session.core.Session;
import app.common.ResUtils;

public final class SprayInspectionFragment2 extends StepDialogFragment {

    public static final int NO_ERROR_CODE = 0;
    /**
     * Target device for both tasks; SprayControlTask throws a NullPointerException if its current
     * point is null, while StopStatusTask passes it to setTarget as is.
     */
    public Uav uav;

    /**
     * Replaced on every onStart and cancelled by restartInspection; it stays set after a cancel.
     */
    public BaseTask<SprayInspectionDataResult, Boolean> inspectionTask;

    public HashMap viewCache;

    /**
     * Views are looked up under the root from getView() and cached by id. Returns null while getView() is null. A
     * null lookup result is stored, but it is looked up again on the next call.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.p_uav_fragment_spray_inspection_step2, container, false);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping the fragment always sends the stop command, so the spray system does not stay
        // in self-test mode after the screen goes away.
        restartInspection();
    }

    // Cancels the running inspection task and switches the spray system off.
    public final void restartInspection() {
        // Null before the first onStart() call, so a stop can be sent even when no self-test was
        // started.
        if (inspectionTask != null) {
            inspectionTask.cancel();
        }
        // The stop runs as a separate task with its own callbacks, so it is sent even though the
        // inspection task was just cancelled; success is ignored and errors only print a stack
        // trace.
        ResourceTask<Boolean> task = new StopStatusTask(uav);
        task.setOnSuccess(new SprayResultCallback());
        task.setOnError(new SprayErrorCallback());
        task.execute();
    }

    @Override
    public void onStart() {
        super.onStart();
        BaseTask<SprayInspectionDataResult, Boolean> task = new SprayControlTask(uav);
        task.progressCallback = new StatusMessageCallback<>(this);
        task.resultCallback = new SpraySelfCheckSuccessHandler<>(this);
        task.errorCallback = new SpraySelfCheckErrorHandler<>(this);
        // Stored before start() so restartInspection can cancel this run.
        inspectionTask = task;
        inspectionTask.start();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Button button = (Button) findCachedView(ResourceIds.btn_cancel);
        // Cancel stops the test first and then reports 5001 through notifyValue.
        button.setOnClickListener(v -> {
            restartInspection();
            notifyValue(5001);
        });
    }

    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views are dropped after super.onDestroyView() so that later lookups do not return views of a
        // discarded layout.
        clearViewCache();
    }

    public static final class SprayControlTask extends BaseTask {

        public final Uav uav;

        public SprayControlTask(Uav uav) {
            this.uav = uav;
        }

        @Override
        public Object computeResult() {
            // Pump speed 11000 and atomizer level 10 are fixed settings sent with the control
            // command.
            SprayMode5ControlData data = new SprayMode5ControlData();
            data.PumpSpeed = 11000;
            data.AtomizerSpeedLevel = 10;

            boolean isSuccess = false;
            Boolean result;
            Boolean selfCheck;

            // requireNonNull turns a missing session or current point into a NullPointerException,
            // which fails the task before any command is sent.
            Session session = Objects.requireNonNull(SessionHelper.currentSession());
            Addressable target = Objects.requireNonNull(uav.getCurrentPoint());

            Command<Boolean> sprayControlCommand = CommandManager.INSTANCE.getSprayV5Command().applySprayControl(5, data);
            Request request = session.newRequest(sprayControlCommand).setTarget(target);
            // Each await blocks until the request's outcome is available; a null or false answer
            // counts as failure.
            result = (Boolean) request.getOutcome().await();
            if (result != null && result) {
                // system mode 5: self test
                Command<Boolean> sprayInspectionCommand = CommandManager.INSTANCE.getSprayV5Command().setSprayEnabled(5);
                Request sprayInspection = session.newRequest(sprayInspectionCommand).setTarget(target);
                selfCheck = (Boolean) sprayInspection.getOutcome().await();
                // isSuccess becomes true once both commands were sent, before the self-check
                // answer is checked; a false answer still throws below.
                isSuccess = true;

                if (selfCheck != null && selfCheck) {
                    try {
                        // Polls every 500 ms until the task stops running, status 6 arrives or the
                        // thread is interrupted.
                        while (isRunning()) {
                            // Status starts at 0 each round, so a failed request only logs and
                            // keeps polling.
                            short status = 0;
                            try {
                                Request sprayDataRequest = session.newRequest(CommandManager.INSTANCE.getSprayV5Command().getInspectionData()).setTarget(target);
                                SprayInspectionDataResult data2 = (SprayInspectionDataResult) sprayDataRequest.getOutcome().await();
                                // Each reading is published before its status is checked, so the
                                // final status-6 reading is shown too.
                                progressSubject.onNext(data2);

                                status = data2.Status;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // status 6 ends the inspection
                            if (status == 6) {
                                break;
                            }

                            Thread.sleep(500);
                        }

                        // One more 500 ms pause after the loop before the task returns.
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        // interrupted: stop polling
                    }

                } else {
                    int resId = StringResources.p_uav_spray_command_error2;
                    String error;
                    // If the message cannot be loaded, the placeholder text is used, so the task
                    // still fails with an exception.
                    try {
                        Resources resources = ResUtils.resources;
                        error = resources.getString(resId);
                    } catch (Exception e) {
                        e.printStackTrace();
                        error = "[String Error]";
                    }
                    throw new RuntimeException(error);
                }

            } else {
                // The control command failed or returned null, so the self-test is never switched
                // on.
                int resId = StringResources.p_uav_spray_command_error1;
                String error;
                try {
                    Resources resources = ResUtils.resources;
                    error = resources.getString(resId);
                } catch (Exception e) {
                    e.printStackTrace();
                    error = "[String Error]";
                }
                throw new RuntimeException(error);
            }
            // Reached only when both commands succeeded, so a normal return is always true.
            return isSuccess;
        }
    }

    public static final class StopStatusTask extends ResultTask {

        public final Uav uav;

        public StopStatusTask(Uav uav) {
            this.uav = uav;
        }

        @Override
        public Object fetchData() {
            // Unlike SprayControlTask, nulls along the chain do not throw; each missing piece
            // leaves the result false.
            Session session = SessionHelper.currentSession();
            Addressable target = uav.getCurrentPoint();
            boolean result = false;
            if (session != null) {
                // system mode 0: stop
                Command<Boolean> command = CommandManager.INSTANCE.getSprayV5Command().setSprayEnabled(0);
                Request request = session.newRequest(command);
                if (request != null) {
                    Request targeted = request.setTarget(target);
                    if (targeted != null) {
                        Request stopFlow = targeted.setPriority(10);
                        if (stopFlow != null) {
                            Outcome outcome = stopFlow.getOutcome();
                            if (outcome != null) {
                                Boolean value = (Boolean) outcome.await();
                                if (value != null) {
                                    result = value;
                                }
                            }
                        }
                    }
                }
            }
            // True only when the device answered true to the mode-0 command.
            return result;
        }

    }
}
