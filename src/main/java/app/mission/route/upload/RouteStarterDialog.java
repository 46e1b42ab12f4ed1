/*
 * Bottom-sheet dialog that gates a route start on an ordered list of checkers and, once the start
 * slider is unlocked, uploads the route task while a progress fragment is shown. initHeader builds
 * the checker list from the route status and config flags and creates the progress fragment with
 * its cancel handler; initBody wires the two confirmation checkboxes and the slider. onStart
 * starts a task built from GnssCheckPoller for a RugvDevice, and updateStartButton enables the
 * slider only when every checker passes. pendingUpload holds the running upload so onPause and the
 * cancel handler can stop it, and viewCache memoizes view lookups until cleanup.
 */
package app.mission.route.upload;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import agri.ugv.route.task.DeviceTask;
import agri.ugv.route.task.DeviceWork;
import agri.ugv.route.task.MissionContext;
import app.common.ResUtils;
import app.config3.ConfigStore;
import app.device.monitor.Aircraft;
import app.device.module.ModuleInfo;
import app.info.version.Version;
import app.protocol.fc.Command;
import app.resources2.ColorIds;
import app.resources2.LayoutIds;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.talvevex.RugvDevice;
import app.talvevex.looper.RugvDataLooper;
import app.session.core.Addressable;
import app.session.core.Session;
import app.task.LambdaSingleTask;
import app.task.TaskRunner;
import app.ui.fragment2.BaseBottomSheetFragment;

import com.ralranix.agri.common.executor.SingleTask;
import com.ralranix.agri.operation.session.protocol.CommandManager;
import com.ralranix.agri.operation.ugv.r.common.widget.SlideToUnlockView;
import com.ralranix.agri.operation.ugv.r.mission.route.upload.SprayStopSender;
import com.ralranix.agri.operation.ugv.r.mission.route.upload.SpreadStopSender;
import com.ralranix.agri.operation.ugv.r.mission.route.upload.GnssCheckPoller;
import com.ralranix.agri.operation.ugv.r.mission.route.upload.GnssCheckSuccessHandler;
import com.ralranix.agri.operation.ugv.r.mission.route.upload.GnssCheckErrorHandler;
import com.ralranix.agri.operation.ugv.r.mission.route.upload.UploadProgressHandler;
import com.ralranix.agri.operation.ugv.r.mission.route.upload.UploadSuccessHandler;
import com.ralranix.agri.operation.ugv.r.mission.route.upload.UploadFailureHandler;
import com.ralranix.agri.operation.ugv.r.mission.route.upload.UploadCancelHandler;
import com.ralranix.agri.operation.ugv.r.mission.route.upload.UploadTaskProgressFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class RouteStarterDialog extends BaseBottomSheetFragment {
    public static final int MORE_ACTION;

    /**
     * Ordered gate list read by updateStartButton; filled by initHeader and emptied in onDestroy.
     */
    public final ArrayList<Checker> checkers = new ArrayList<>();

    /**
     * The two manual confirmations, set through CheckedListener from cb_confirm_1 and cb_confirm_2
     * and appended last to checkers.
     */
    public final NoOpDeployStep confirmChecker1 = new NoOpDeployStep();

    public final NoOpDeployStep confirmChecker2 = new NoOpDeployStep();
    /**
     * Passed to the upload request as the works argument without a null check.
     */
    public DeviceWork gnssConfig;
    public UploadTaskProgressFragment progressFragment;
    /**
     * Boxed and stored in the upload's resourceCache under resume_task.
     */
    public boolean resumeTask;
    /**
     * Its status selects which module checks initHeader adds; null adds all four that the config
     * flags allow.
     */
    public DeviceTask routeInfo;
    /**
     * Supplies session, device and task header; when null, onStart skips polling, unlock does
     * nothing and cancel sends no stop command.
     */
    public MissionContext routeState;
    /**
     * Last upload runner started by onUnlock; cancelled by onPause and the progress cancel
     * handler.
     */
    public TaskRunner<Object, Boolean> pendingUpload;
    /**
     * Only onCancel is called from this class, by the progress cancel handler.
     */
    public UploadCallback uploadCallback;
    /**
     * Id-to-View cache for findViewCached, created lazily and cleared in onCleanup and
     * onDestroyView so views of a destroyed hierarchy are not returned.
     */
    public HashMap viewCache;

    static {
        MORE_ACTION = 0;
    }

    public interface UploadCallback {
        void onCancel();

        void onSuccess();

        /**
         * Empty default, so implementers need only onCancel and onSuccess.
         */
        default void onFailure() {
        }
    }

    @Override
    public void onCleanup() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Looked up before the cache is cleared below; removing the listener drops the anonymous
        // unlock listener that refers to this dialog.
        SlideToUnlockView slideToUnlockView = (SlideToUnlockView) findViewCached(ViewIds.btn_start);
        if (slideToUnlockView != null) {
            slideToUnlockView.setOnUnlockListener(null);
        }
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onStart() {
        // sets the fragment's callback flag in place of a super call
        super.onStart();
        ((TextView) findViewCached(ViewIds.tv_gnss_check_status)).setText(StringResources.r_ugv_route_starter_confirm_checking);
        TextView statusView = (TextView) findViewCached(ViewIds.tv_gnss_check_status);
        Resources resources = ResUtils.resources;
        // Unset resources throws here, before any polling task is started.
        if (resources == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resources");
            throw null;
        }
        statusView.setTextColor(androidx.core.content.res.ResourcesCompat.getColor(resources, ColorIds.r_ugv_orange, null));
        MissionContext missionContext = this.routeState;
        // Only a RugvDevice is polled; any other device or a null routeState leaves the status at
        // the checking text in orange.
        Aircraft device = missionContext != null ? missionContext.getDevice() : null;
        RugvDevice rugv = (RugvDevice) (!(device instanceof RugvDevice) ? null : device);
        if (rugv != null) {
            // The success and error handlers are attached before start() and each is bound to this
            // dialog.
            SingleTask task = new LambdaSingleTask(new GnssCheckPoller(this, rugv));
            task.onSuccess(new GnssCheckSuccessHandler(this));
            task.onError(new GnssCheckErrorHandler(this));
            task.start();
        }
    }

    @Override
    public void onDestroy() {
        // sets the fragment's callback flag in place of a super call
        super.onDestroy();
        this.checkers.clear();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen cancels the upload; the field keeps the runner, so a later cancel
        // reaches the same runner again.
        TaskRunner<Object, Boolean> taskRunner = this.pendingUpload;
        if (taskRunner != null) {
            taskRunner.cancel();
        }
    }

    public final void setUploadCallback(UploadCallback onUploadListener) {
        Intrinsics.checkNotNullParameter(onUploadListener, "onUploadListener");
        this.uploadCallback = onUploadListener;
    }

    /**
     * Looks up views under the root from getView() and caches them by id. Returns null and caches nothing while getView()
     * is null. An id that is not found is stored as null and looked up again on the next call.
     */
    public View findViewCached(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.r_ugv_dialog_route_confirm;
    }

    @Override
    public void initBody(LayoutInflater inflater, View container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(container, "container");
        ((ImageButton) findViewCached(ViewIds.btn_more)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // the more button does nothing
            }
        });
        ((AppCompatCheckBox) findViewCached(ViewIds.cb_confirm_1)).setOnCheckedChangeListener(new CheckedListener(0, this));
        ((AppCompatCheckBox) findViewCached(ViewIds.cb_confirm_2)).setOnCheckedChangeListener(new CheckedListener(1, this));
        // Starts disabled; in this class only updateStartButton enables it, once every checker
        // passes.
        SlideToUnlockView slideToUnlockView = (SlideToUnlockView) findViewCached(ViewIds.btn_start);
        Intrinsics.checkNotNullExpressionValue(slideToUnlockView, "btn_start");
        slideToUnlockView.setEnabled(false);
        ((SlideToUnlockView) findViewCached(ViewIds.btn_start)).setOnUnlockListener(new SlideToUnlockView.UnlockListener() {
            @Override
            public void onUnlock() {
                // Needs both routeState and routeInfo; if either is null the slide starts nothing.
                MissionContext it = RouteStarterDialog.this.routeState;
                if (it != null) {
                    DeviceTask task = RouteStarterDialog.this.routeInfo;
                    if (task != null) {
                        DeviceWork works = RouteStarterDialog.this.gnssConfig;
                        // Shown before the upload starts; getProgressFragment throws if initHeader
                        // never set progressFragment.
                        RouteStarterDialog.getProgressFragment(RouteStarterDialog.this).show(RouteStarterDialog.this.getChildFragmentManager(), "");
                        RouteStarterDialog dialog = RouteStarterDialog.this;
                        boolean resumeTask = dialog.resumeTask;
                        // A static flag, so it pauses RugvDataLooper for every user, not only this
                        // dialog.
                        RugvDataLooper.paused = true;
                        Session session = it.getSession();
                        Aircraft device = it.getDevice();
                        TaskUploadContext request = new TaskUploadContext(session, device, it.getTaskHeader(), task, works);
                        Boolean resume = resumeTask;
                        // resumeTask is a primitive, so the boxed value is never null and
                        // resume_task is always stored; boxing yields Boolean.TRUE or
                        // Boolean.FALSE, which stay strongly reachable, so the WeakReference does
                        // not clear.
                        if (resume != null) {
                            request.resourceCache.put("resume_task", new WeakReference<>(resume));
                        }
                        TaskRunner uploadTask = new RouteUploadTask(request);
                        uploadTask.onProgress(new UploadProgressHandler(dialog));
                        uploadTask.onResult(new UploadSuccessHandler(dialog));
                        uploadTask.onFailure(new UploadFailureHandler(dialog));
                        uploadTask.cancelAction = new UploadCancelHandler(dialog);
                        uploadTask.start();
                        // Stored only after start(), so onPause and the cancel listener cancel this
                        // runner from here on. Before this line they see the previous runner or
                        // null.
                        dialog.pendingUpload = uploadTask;
                    }
                }
            }
        });
    }

    @Override
    public void initHeader(LayoutInflater inflater, View container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(container, "container");
        DeviceTask routeInfo2 = this.routeInfo;
        // Spray needs IGNORE_SPRAY false and a null route or status 1; for example status 2 with
        // both flags false adds the spread check and none of the other three module checks, while
        // a null route adds all four.
        if (!ConfigStore.instance.getBoolean("IGNORE_SPRAY", false) && (routeInfo2 == null || routeInfo2.status == 1)) {
            this.checkers.add(new SprayOfflineCheck());
        }
        if (!ConfigStore.instance.getBoolean("IGNORE_SPREAD", false) && (routeInfo2 == null || routeInfo2.status == 2)) {
            this.checkers.add(new SpreadOfflineCheck());
        }
        // Io and mower checks have no config override, only the status test.
        if (routeInfo2 == null || routeInfo2.status == 4) {
            this.checkers.add(new IoOfflineCheck());
        }
        if (routeInfo2 == null || routeInfo2.status == 5) {
            this.checkers.add(new MowerOfflineCheck());
        }
        // These five are added for every route, after the module checks and before the
        // confirmations, so updateStartButton checks them in this order.
        this.checkers.add(new SingleControlCheck());
        this.checkers.add(new SatelliteCountCheck());
        this.checkers.add(new GnssStateCheck());
        this.checkers.add(new GnssLowStateCheck());
        this.checkers.add(new GnssAccuracyCheck());
        // Same instances that CheckedListener writes to, so a checkbox change is seen by
        // updateStartButton without copying.
        this.checkers.add(this.confirmChecker1);
        this.checkers.add(this.confirmChecker2);
        ((TextView) findViewCached(ViewIds.tv_title)).setText(StringResources.r_ugv_route_start_confirm_title);
        TextView tv_gnss_check_status = (TextView) findViewCached(ViewIds.tv_gnss_check_status);
        Intrinsics.checkNotNullExpressionValue(tv_gnss_check_status, "tv_gnss_check_status");
        // Starts blank; onStart later shows the checking text.
        tv_gnss_check_status.setText("");
        // Needed by onUnlock and the cancel listener through getProgressFragment, which throws
        // while this is null.
        this.progressFragment = new UploadTaskProgressFragment();
        UploadTaskProgressFragment uploadTaskProgressFragment = this.progressFragment;
        if (uploadTaskProgressFragment != null) {
            uploadTaskProgressFragment.setCancelListener(new UploadTaskProgressFragment.CancelListener() {
                // Runs when the progress fragment is cancelled: sends at most one stop command,
                // cancels the upload, calls onCancel, dismisses progress and rewinds the slider,
                // each step independent of the stop command's result.
                @Override
                public void onCancel() {
                    MissionContext it = RouteStarterDialog.this.routeState;
                    // Zero serves both as the spray mode and as the spreader task point count.
                    Integer commandArg = 0;
                    if (it != null) {
                        Aircraft device = it.getDevice();
                        RugvDevice rugvDevice = (RugvDevice) (!(device instanceof RugvDevice) ? null : device);
                        // A device that is not a RugvDevice gets no stop command; the upload
                        // cancel, the callback and the slider reset below still run.
                        // Module 10 takes precedence over module 25, so at most one stop command
                        // is sent. A device with neither module gets no stop command.
                        if (rugvDevice == null) {
                            // no stop command for other device types
                        } else if (rugvDevice.deviceStatus.hasPointOfType(10)) {
                            Session session = it.getSession();
                            Addressable address = rugvDevice.getCurrentPoint();
                            // A module that is not found is compared as version 0L.
                            ModuleInfo sprayModule = rugvDevice.deviceStatus.findPointByType(10);
                            // spray modules from version 2.0.0.0 take the newer stop command
                            Command<Boolean> command = (sprayModule != null ? sprayModule.getHardwareVersion() : 0L) >= Version.pack(2, 0, 0, 0)
                                    ? CommandManager.INSTANCE.getCannonCommandV2().setSprayMode(commandArg)
                                    : CommandManager.INSTANCE.getCannonCommand().setSprayMode(commandArg);
                            // Started as its own task and not awaited; the steps below run at
                            // once.
                            new LambdaSingleTask(new SprayStopSender(session, command, address)).start();
                        } else if (rugvDevice.deviceStatus.hasPointOfType(25)) {
                            Session session = it.getSession();
                            Addressable address = rugvDevice.getCurrentPoint();
                            // A task config of commandArg (0) points clears the spreader's task.
                            com.ralranix.agri.operation.session.protocol.fc.carspread.model.CarSpreadTaskConfig cancelConfig = new com.ralranix.agri.operation.session.protocol.fc.carspread.model.CarSpreadTaskConfig();
                            cancelConfig.TaskPointCount = commandArg;
                            Command<Boolean> command = CommandManager.INSTANCE.getCarSpreadCommand().setTaskConfig(cancelConfig);
                            new LambdaSingleTask(new SpreadStopSender(session, command, address)).start();
                        }
                    }
                    // Null before any unlock, in which case only the callback, dismiss and slider
                    // reset run.
                    TaskRunner<Object, Boolean> taskRunner = RouteStarterDialog.this.pendingUpload;
                    if (taskRunner != null) {
                        taskRunner.cancel();
                    }
                    UploadCallback uploadCallback = RouteStarterDialog.this.uploadCallback;
                    if (uploadCallback != null) {
                        uploadCallback.onCancel();
                    }
                    // Only dismissed while added, so a repeated cancel after dismissal skips it.
                    if (RouteStarterDialog.getProgressFragment(RouteStarterDialog.this).isAdded()) {
                        RouteStarterDialog.getProgressFragment(RouteStarterDialog.this).dismiss();
                    }
                    // Rewinding to 0 lets the user slide again; the enabled state stays as
                    // updateStartButton last set it.
                    SlideToUnlockView slideToUnlockView = (SlideToUnlockView) RouteStarterDialog.this.findViewCached(ViewIds.btn_start);
                    if (slideToUnlockView != null) {
                        SeekBar seekbar = slideToUnlockView.seekbar;
                        if (seekbar == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("seekbar");
                            throw null;
                        }
                        seekbar.setProgress(0);
                    }
                }
            });
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("progressFragment");
            throw null;
        }
    }

    /**
     * Static accessor for the listeners; throws UninitializedPropertyAccessException while
     * progressFragment is null.
     */
    public static final UploadTaskProgressFragment getProgressFragment(RouteStarterDialog dialog) {
        UploadTaskProgressFragment uploadTaskProgressFragment = dialog.progressFragment;
        if (uploadTaskProgressFragment != null) {
            return uploadTaskProgressFragment;
        }
        Intrinsics.throwUninitializedPropertyAccessException("progressFragment");
        throw null;
    }

    /**
     * Scans checkers in order and returns at the first that fails, disabling the slider with the
     * waiting text; if all pass, or the list is empty, it enables it with the start text. For
     * example, with every GNSS check passed but confirmChecker2 not passed, the scan fails on the
     * last entry and the slider stays disabled.
     */
    public static final void updateStartButton(RouteStarterDialog dialog) {
        int size = dialog.checkers.size();
        int i = 0;
        while (true) {
            if (i >= size) {
                SlideToUnlockView slideToUnlockView = (SlideToUnlockView) dialog.findViewCached(ViewIds.btn_start);
                // findViewCached returns null without a view, and this check then throws a
                // NullPointerException.
                Intrinsics.checkNotNullExpressionValue(slideToUnlockView, "btn_start");
                slideToUnlockView.setEnabled(true);
                ((SlideToUnlockView) dialog.findViewCached(ViewIds.btn_start)).setText(StringResources.r_ugv_main_routeStarter_start);
                return;
            } else if (!dialog.checkers.get(i).isPassed()) {
                SlideToUnlockView slideToUnlockView2 = (SlideToUnlockView) dialog.findViewCached(ViewIds.btn_start);
                Intrinsics.checkNotNullExpressionValue(slideToUnlockView2, "btn_start");
                slideToUnlockView2.setEnabled(false);
                ((SlideToUnlockView) dialog.findViewCached(ViewIds.btn_start)).setText(StringResources.r_ugv_main_routeStarter_waiting);
                return;
            } else {
                i++;
            }
        }
    }
}
