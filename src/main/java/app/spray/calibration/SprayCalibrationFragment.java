/*
 * Runs one spray calibration and reports progress and failure. onStart shows and speaks a running
 * message, then starts StartCalibrationTask. That task sends a spray control command with 6 and
 * SprayMode6ControlData, then sends setSprayEnabled(6). It then polls calibration data every 500
 * ms until the status is 2 or negative, publishing each poll through progressSubject. Success and
 * failure go to StepSuccessCallback and StepErrorCallback. The cancel button cancels both tasks
 * and starts SprayCheckTask, which sends setSprayEnabled(0). pendingCheck and calibrationTask hold
 * the latest task of each kind, so each new start cancels the old one first.
 */
package app.spray.calibration;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.common.ResUtils;
import app.speech.MessageBus;
import app.speech.MessageBusHolder;
import app.protocol.fc.Command;
import app.session.core.Addressable;
import app.session.core.Session;
import app.ui.timer.task.ResourceTask;
import app.uav.model.Uav;
import app.uav.resource.DrawableIds;
import app.uav.resource.LayoutIds;
import app.uav.resource.ResourceIds;
import app.uav.resource.StringResources;
import uav.session.helper.SessionHelper;
import app.uav.spray.manual.ManualPumpConfig;
import app.ui.result.ResultFragment;
import app.geo.coordinates.task.BaseTask;
import app.geo.coordinates.task.ResultTask;

import com.ralranix.agri.operation.session.protocol.CommandManager;
import com.ralranix.agri.operation.session.protocol.fc.model.spray.v5.SprayCalibrationDataV2Result;
import com.ralranix.agri.operation.session.protocol.fc.spray.v5.model.SprayMode6ControlData;
import com.ralranix.agri.operation.uav.p.base.exception.FailureException;

import java.util.Arrays;
import java.util.HashMap;

public final class SprayCalibrationFragment extends StepDialogFragment {

    public static final int STATE_IDLE;
    /**
     * Latest spray check started by the cancel button; onStart and the next cancel click cancel it
     * before starting new work.
     */
    public ResourceTask<Boolean> pendingCheck;
    /**
     * Latest calibration run. It is cancelled by onStart before a new run, by the cancel button
     * and by onDestroyView.
     */
    public BaseTask<ManualPumpConfig, ManualPumpConfig> calibrationTask;
    /**
     * Must be set before onStart runs or cancel is clicked. Either path throws when it is still null.
     */
    public ManualPumpConfig calibrationContext;

    /**
     * Map from view id to found view; findCachedView creates it lazily and onCleanup clears it.
     */
    public HashMap viewCache;

    static {
        STATE_IDLE = 0;
    }

    /**
     * Shows a failure screen inside this fragment and speaks the failure text. Each string lookup
     * falls back to "[String Error]" when ResUtils.resources is null or getString throws. The
     * uninitialised-property exception is a runtime exception, so the surrounding catch handles it
     * instead of letting it crash.
     */
    public static final void showCalibrationError(SprayCalibrationFragment fragment, Throwable throwable) {
        String message = "[String Error]";
        ResultFragment resultFragment = new ResultFragment();
        resultFragment.iconRes = DrawableIds.p_uav_ic_failure;
        int closeResId = StringResources.p_uav_common_btn_close;
        String buttonText;
        try {
            Resources resources = ResUtils.resources;
            if (resources == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("resources");
                throw null;
            }
            // The close label goes on the action button; a failed lookup puts "[String Error]"
            // there instead.
            buttonText = resources.getString(closeResId);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(buttonText, "resources.getString(resId)");
        } catch (Exception e) {
            e.printStackTrace();
            buttonText = "[String Error]";
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(buttonText, "buttonText");
        resultFragment.actionText = buttonText;
        int failureResId = StringResources.p_uav_common_calibration_failure;
        String failureMessage;
        try {
            Resources resources = ResUtils.resources;
            if (resources == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("resources");
                throw null;
            }
            failureMessage = resources.getString(failureResId);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(failureMessage, "resources.getString(resId)");
        } catch (Exception e) {
            e.printStackTrace();
            failureMessage = "[String Error]";
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(failureMessage, "message");
        resultFragment.message = failureMessage;
        // The concatenation keeps the summary non-null: a throwable with no message yields the
        // text "null".
        String summary = "" + throwable.getMessage();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(summary, "summary");
        resultFragment.summary = summary;
        ErrorDismissListener dismissListener = new ErrorDismissListener(fragment);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dismissListener, "onClickListener");
        // Dismissing the error screen passes 5001 to notifyValue, the same as the cancel flow.
        resultFragment.actionClickListener = dismissListener;
        androidx.fragment.app.FragmentManager fragmentManager = fragment.getChildFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Added into the view with id root through the child fragment manager, so the result
        // screen belongs to this fragment.
        transaction.add(ResourceIds.root, resultFragment);
        transaction.commit();
        try {
            Resources resources = ResUtils.resources;
            if (resources == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("resources");
                throw null;
            }
            // The failure text is looked up a third time for speech. If this lookup fails, message
            // keeps its "[String Error]" starting value, and that is what gets spoken.
            String string = resources.getString(failureResId);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "resources.getString(resId)");
            message = string;
        } catch (Exception e) {
            e.printStackTrace();
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "message");
        ((MessageBus) MessageBusHolder.getEngine()).speak(message);
    }

    /**
     * Background check that sends setSprayEnabled(0) to the current point and returns true only
     * when the reply is true.
     */
    public static final class SprayCheckTask extends ResultTask {
        public final ManualPumpConfig context;

        public SprayCheckTask(ManualPumpConfig context) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
            this.context = context;
        }

        @Override
        public Object fetchData() {
            try {
                // settings supplies the current point that the request in this task targets.
                Uav settings = context.settings;
                Session session = SessionHelper.currentSession();
                Addressable point = settings.getCurrentPoint();
                Command<Boolean> releaseCommand = CommandManager.instance.getSprayV5Command()
                        .setSprayEnabled(0);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(releaseCommand, "command");
                // Sent with timeout 300 and up to 8 retries; a null result counts the same as
                // false and leads to the E003 failure below.
                Boolean success = (Boolean) session.newRequest(releaseCommand)
                        .target(point)
                        .timeout(300L)
                        .retry(8)
                        .send()
                        .getResultOrNull();
                if (success == null ? false : success.booleanValue()) {
                    return true;
                } else {
                    int resId = StringResources.p_uav_main_uav_info_spray_calibration_failure_E003;
                    String message;
                    try {
                        Resources resources = ResUtils.resources;
                        if (resources == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("resources");
                            throw null;
                        }
                        message = resources.getString(resId);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(message, "resources.getString(resId)");
                    } catch (Exception e) {
                        e.printStackTrace();
                        message = "[String Error]";
                    }
                    // The failure carries the localized E003 text, or "[String Error]" when the
                    // lookup fails.
                    throw new FailureException(message, 0, 2, null);
                }
            } catch (Throwable thrown) {
                // Also catches the FailureException thrown just above, so it and any request error
                // reach the task unchanged.
                throw rethrow(thrown);
            }
        }

        // Rethrows any throwable without declaring it, so checked exceptions pass through unchanged.
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * Runs a calibration in three steps: control command, spray enable, then status polling. A
     * failed first step throws a FailureException with the E001 text, and a failed second step
     * with the E002 text.
     */
    public static final class StartCalibrationTask extends BaseTask {
        public final ManualPumpConfig context;

        public StartCalibrationTask(ManualPumpConfig context) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
            this.context = context;
        }

        @Override
        public Object computeResult() {
            try {
                Uav settings = context.settings;
                Session session = SessionHelper.currentSession();
                Addressable point = settings.getCurrentPoint();

                int selectedIndex = context.selectedIndex;
                // timeoutMs travels inside the control data; it is not used as a request timeout.
                int timeoutMs = context.timeoutMs;

                CommandManager commandManager = CommandManager.instance;
                Command<Boolean> controlCommand = commandManager.getSprayV5Command()
                        .applySprayControl(6, new SprayMode6ControlData((short) selectedIndex, timeoutMs));
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(controlCommand, "controlCommand");
                // Up to 10 retries; a null result counts as false and leads to E001.
                Boolean controlResult = (Boolean) session.newRequest(controlCommand)
                        .target(point)
                        .retry(10)
                        .send()
                        .getResultOrNull();
                boolean success = controlResult == null ? false : controlResult.booleanValue();
                if (success) {
                    // Reached only after the control command reply is true.
                    Command<Boolean> calibrationCommand = commandManager.getSprayV5Command()
                            .setSprayEnabled(6);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(calibrationCommand, "calibrationCommand");
                    // Sent without the retry or timeout settings the other requests use.
                    Boolean calibrationResult = (Boolean) session.newRequest(calibrationCommand)
                            .target(point)
                            .send()
                            .getResultOrNull();
                    if (calibrationResult == null ? false : calibrationResult.booleanValue()) {
                        System.currentTimeMillis();
                        // An interrupt during this first wait is not caught by the loop below; it
                        // is rethrown from computeResult.
                        Thread.sleep(500);
                        // errorCount is never reset, so five failed polls in total, not only five
                        // in a row, end the task with a FailureException.
                        int errorCount = 0;
                        ManualPumpConfig result;
                        // Poll the calibration status until it reports 2 or a negative value
                        while (isRunning()) {
                            try {
                                Command<SprayCalibrationDataV2Result> getDataV2Command = CommandManager.instance.getSprayV5Command()
                                        .getCalibrationData();
                                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(getDataV2Command, "CommandManager.sprayV5Co\u2026nd.sprayCalibrationDataV2");
                                // Any exception from this request is counted by the catch below
                                // instead of ending the task.
                                SprayCalibrationDataV2Result dataV2Result = (SprayCalibrationDataV2Result) session.newRequest(getDataV2Command)
                                        .target(point)
                                        .send().result();

                                // The status code is stored in pumpRpm, and the loop reads it back
                                // as result.pumpRpm.
                                context.pumpRpm = dataV2Result.Status;
                                // Listeners receive the context after pumpRpm is updated from
                                // this reply, so they see the current poll's status.
                                progressSubject.onNext(context);
                                result = context;
                                int i = result.pumpRpm;
                                // Example: statuses 1, 1, 2 give two 500 ms waits, then return the
                                // context with pumpRpm 2. A status of -1 returns on the first
                                // poll.
                                if (i != 2 && i >= 0) {
                                    Thread.sleep(500);
                                    continue;
                                }
                            } catch (InterruptedException e1) {
                                // An interrupt during the 500 ms wait ends polling and returns the
                                // context with the last status.
                                result = context;
                            } catch (Exception e2) {
                                e2.printStackTrace();
                                errorCount++;
                                // The fifth failure throws; earlier failures retry straight away,
                                // with no wait.
                                if (errorCount == 5) {
                                    throw new FailureException(null, 0, 3, null);
                                }
                                continue;
                            }
                            return result;
                        }
                        // Reached when isRunning() is false, either before the first poll or after
                        // a retried failure; the context is returned as it stands.
                        return context;
                    } else {
                        // The enable reply was not true: the task fails with the E002 text.
                        int resId = StringResources.p_uav_main_uav_info_spray_calibration_failure_E002;
                        String message;
                        try {
                            Resources resources = ResUtils.resources;
                            if (resources == null) {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("resources");
                                throw null;
                            }
                            message = resources.getString(resId);
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(message, "resources.getString(resId)");
                        } catch (Exception e) {
                            e.printStackTrace();
                            message = "[String Error]";
                        }
                        throw new FailureException(message, 0, 2, null);
                    }
                } else {
                    // The control reply was not true: the task fails with the E001 text, and
                    // nothing else is sent.
                    int resId = StringResources.p_uav_main_uav_info_spray_calibration_failure_E001;
                    String message;
                    try {
                        Resources resources = ResUtils.resources;
                        if (resources == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("resources");
                            throw null;
                        }
                        message = resources.getString(resId);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(message, "resources.getString(resId)");
                    } catch (Exception e) {
                        e.printStackTrace();
                        message = "[String Error]";
                    }
                    throw new FailureException(message, 0, 2, null);
                }
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        // Rethrows any throwable without declaring it, so checked exceptions pass through unchanged.
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * Looks up a view by id and caches it. When getView() is null it returns null and caches nothing.
     * A cached null counts as a miss and is looked up again.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View viewById = (View) this.viewCache.get(Integer.valueOf(i));
        if (viewById == null) {
            View view = getView();
            if (view == null) {
                return null;
            }
            viewById = view.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), viewById);
        }
        return viewById;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflated with attachToRoot false, because the fragment framework attaches the returned
        // view itself.
        return layoutInflater.inflate(LayoutIds.p_uav_fragment_spray_calibration_step3_2019, viewGroup, false);
    }

    @Override
    public void onStart() {
        // Fallback for the spoken text, used if the second lookup below fails.
        String message = "[String Error]";
        super.onStart();
        ManualPumpConfig manualPumpConfig = this.calibrationContext;
        if (manualPumpConfig == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("calibrationContext");
            throw null;
        }
        TextView loadingMessage = (TextView) findCachedView(ResourceIds.tv_loading_message);
        // findCachedView returns null when getView() is null; this check then throws instead of
        // calling setText on null.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(loadingMessage, "tv_loading_message");
        int runningResId = StringResources.p_uav_main_uav_info_spray_calibration_running;
        Object[] formatArgs = {manualPumpConfig.selectedIndex};
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(formatArgs, "formatArgs");
        String loadingText;
        try {
            Resources resources = ResUtils.resources;
            if (resources == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("resources");
                throw null;
            }
            // The running text is formatted with selectedIndex as its only argument.
            loadingText = resources.getString(runningResId, Arrays.copyOf(formatArgs, 1));
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(loadingText, "resources.getString(resId, *formatArgs)");
        } catch (Exception e) {
            e.printStackTrace();
            loadingText = "[String Error]";
        }
        loadingMessage.setText(loadingText);
        // Earlier tasks are cancelled before calibrationTask is replaced by the new run, because
        // afterwards the old reference is lost.
        ResourceTask<Boolean> resourceTask = this.pendingCheck;
        if (resourceTask != null) {
            resourceTask.cancel();
        }
        BaseTask<ManualPumpConfig, ManualPumpConfig> baseTask = this.calibrationTask;
        if (baseTask != null) {
            baseTask.cancel();
        }
        StartCalibrationTask startCalibrationTask = new StartCalibrationTask(manualPumpConfig);
        // The callback and the task get the same config object, so the success callback sees the
        // pumpRpm that the poll loop wrote into it.
        startCalibrationTask.resultCallback = (new StepSuccessCallback<>(this, manualPumpConfig));
        startCalibrationTask.errorCallback = (new StepErrorCallback<>(this));
        this.calibrationTask = startCalibrationTask;
        startCalibrationTask.start();
        int resId = StringResources.p_uav_main_uav_info_spray_calibration_running;
        Object[] messageArgs = new Object[1];
        // The context is read again from the field for the spoken message, which uses the same
        // resource and argument as the text shown above.
        ManualPumpConfig manualPumpConfig2 = this.calibrationContext;
        if (manualPumpConfig2 == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("calibrationContext");
            throw null;
        }
        messageArgs[0] = manualPumpConfig2.selectedIndex;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(messageArgs, "formatArgs");
        try {
            Resources resources = ResUtils.resources;
            if (resources == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("resources");
                throw null;
            }
            String string = resources.getString(resId, Arrays.copyOf(messageArgs, messageArgs.length));
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "resources.getString(resId, *formatArgs)");
            message = string;
        } catch (Exception e) {
            e.printStackTrace();
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "message");
        ((MessageBus) MessageBusHolder.getEngine()).speak(message);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        ((Button) findCachedView(ResourceIds.btn_cancel)).setOnClickListener(new CalibrationCancelClickListener(this));
    }

    /**
     * Drops cached views. onDestroyView calls this after its super call, so views from an old layout are not
     * returned later.
     */
    @Override
    public void onCleanup() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        // Cancels the calibration run before the superclass destroys the view; onCleanup then
        // drops the cached views.
        BaseTask<ManualPumpConfig, ManualPumpConfig> runningTask = this.calibrationTask;
        if (runningTask != null) {
            runningTask.cancel();
        }
        super.onDestroyView();
        onCleanup();
    }
}
