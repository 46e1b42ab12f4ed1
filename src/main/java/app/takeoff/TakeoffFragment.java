/*
 * Shows a takeoff confirmation dialog that keeps a UAV from taking off until repeated safety
 * checks, a no-fly lookup and a user confirmation all pass. onResume registers for UI update
 * events, schedules a throttled runnable and resets the run counter; that runnable samples each
 * SafetyCheck and refreshes the no-fly result, while each UI event repaints radar and battery text
 * and calls updateUnlockState. updateUnlockState combines the checks' passed flags, safeToTakeoff
 * and confirmChecked to enable the slide control, whose unlock sends a takeoff task built from the
 * switch states. Views come from a per-id cache cleared when the view is destroyed or content is
 * ready.
 */
package app.takeoff;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import app.device.status.UavPosition;
import app.common.ResUtils;
import app.ui.timer.task.ResourceTask.ResultCallback;
import app.geo.coordinates.ResourceUtils;
import app.geo.coordinates.kit.KitUtil;
import app.geo.coordinates.toast.ToastUtil;
import app.res2.NoFly;
import app.res2.NoFlyManager;
import app.task.DelayedAction;
import app.util.TextUtils2;
import app.speech.MessageBus;
import app.speech.MessageBusHolder;
import app.ui.base.BaseDialog;
import app.uav.model.Uav;
import app.uav.resource.ColorRes;
import app.uav.resource.LayoutIds;
import app.uav.resource.ResourceIds;
import app.uav.resource.StringResources;
import app.uav.status.UavOperationHelper;
import uav.session.task.ConfigureTakeoffTask;
import uav.session.task.SprayControlTask;
import app.util.NumberFormats;

import com.ralranix.agri.operation.uav.p.base.event.UIUpdateEvent;
import com.ralranix.agri.operation.uav.p.base.model.uav.RadarData;
import com.ralranix.agri.operation.uav.p.base.model.uav.util.UavParams;
import com.ralranix.agri.operation.uav.p.view.SlideToUnlockView;
import com.ralranix.nofly.NoFlyException;
import com.ralranix.nofly.model.CheckResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lifecycle order matters: checks are added in onCreateView, listeners are wired in onViewCreated,
 * and the updater is scheduled in onResume and cancelled in onStop.
 */
public final class TakeoffFragment extends BaseDialog {
    /**
     * Copied from the obstacle-avoid switch only when it is clicked, so it stays false until then;
     * sent with the takeoff task.
     */
    public boolean autoObstacleAvoidOn;
    public AppCompatCheckBox confirmCheckBox;
    /**
     * Latest no-fly result from isSafeToFly; updateUnlockState needs it true to enable the slider.
     */
    public boolean safeToTakeoff;
    public boolean sonarEnabled;
    public Uav uav;
    /**
     * Maps a view id, boxed as Integer, to the found View; created lazily by findViewCached.
     */
    public HashMap viewCache;
    /**
     * Mirrors the confirmation checkbox; the slider is enabled only while this is true.
     */
    public boolean confirmChecked = false;
    public boolean lightOn = true;
    /**
     * Order matters: updateUnlockState shows the hint of the last failed check in this list.
     */
    public List<SafetyCheck> checks = new ArrayList();
    /**
     * Time in ms of the last no-fly lookup; the updater repeats the lookup only once more than
     * 5000 ms have passed.
     */
    public long lastSafeCheckTime = 0;
    /**
     * Updater runs since onResume reset it; updateUnlockState waits for six, which closes two full
     * three-sample windows for every check.
     */
    public int checkCount = 0;
    /**
     * The runnable goes to a DelayedAction built with 500 ms; each run adds one sample to every
     * check and counts itself in checkCount.
     */
    public DelayedAction throttledUpdater = new DelayedAction(500L, new Runnable() {
        @Override
        public final void run() {
            Uav uav = TakeoffFragment.this.uav;
            if (uav == null) {
                return;
            }
            long currentTimeMillis = System.currentTimeMillis();
            TakeoffFragment takeoffFragment = TakeoffFragment.this;
            // Example: last lookup at 1000 ms, a run at 5500 ms gives 4500 and skips; a run at
            // 6100 ms gives 5100 and looks up again.
            if (currentTimeMillis - takeoffFragment.lastSafeCheckTime > 5000) {
                TakeoffFragment takeoffFragment2 = TakeoffFragment.this;
                takeoffFragment2.safeToTakeoff = takeoffFragment2.isSafeToFly();
                TakeoffFragment.this.lastSafeCheckTime = System.currentTimeMillis();
            }
            Iterator<SafetyCheck> it = TakeoffFragment.this.checks.iterator();
            while (it.hasNext()) {
                SafetyCheck check = it.next();
                // Every three samples, a check counts as passed only if all three passed.
                if (check.check(uav)) {
                    check.passCount++;
                } else {
                    check.passCount = 0;
                }
                // Example: samples pass, fail, pass leave passCount at 1 on the third tick, so
                // passed becomes false; three passes give 3 and true. passed then holds until the
                // next window closes.
                if (++check.ticks >= 3) {
                    check.passed = check.passCount >= 3;
                    check.ticks = 0;
                    check.passCount = 0;
                }
            }
            TakeoffFragment.this.checkCount++;
        }
    });

    // Looks up a string resource, falling back to a marker text when resources are unavailable.
    private static String getResString(int resId) {
        try {
            Resources resources = ResUtils.resources;
            return resources.getString(resId);
        } catch (Exception e) {
            e.printStackTrace();
            return "[String Error]";
        }
    }

    public final class BatteryCheck extends SafetyCheck {
        @Override
        public final String getHint(Uav uav) {
            return getResString(StringResources.p_uav_0228_353);
        }

        @Override
        public final boolean check(Uav uav) {
            // Passes only when the voltage value is strictly above 50; onUIUpdated shows the same
            // value with a percent sign.
            return uav.getTelemetry().voltage > 50;
        }
    }

    public final class GnssFixCheck extends SafetyCheck {
        @Override
        public final String getHint(Uav uav) {
            return getResString(StringResources.p_uav_0228_355);
        }

        @Override
        public final boolean check(Uav uav) {
            UavPosition flightMode = uav.getFlightMode();
            // Needs fixMode 6 and a satelliteAccuracy of 10 or less; GnssStatusCheck tests fixMode
            // 6 alone, so a fix with accuracy above 10 fails only this check.
            return flightMode.fixMode == 6 && flightMode.satelliteAccuracy <= 10;
        }
    }

    public final class GnssStatusCheck extends SafetyCheck {
        @Override
        public final String getHint(Uav uav) {
            return getResString(StringResources.p_uav_gnss_status_0002);
        }

        @Override
        public final boolean check(Uav uav) {
            return uav.getFlightMode().fixMode == 6;
        }
    }

    public final class HeightCheck extends SafetyCheck {
        @Override
        public final String getHint(Uav uav) {
            return getResString(StringResources.p_uav_0228_363);
        }

        @Override
        public final boolean check(Uav uav) {
            // Passes with at least 8 satellites in the flight-mode data.
            return uav.getFlightMode().satelliteNumber >= 8;
        }
    }

    public final class LevelCheck extends SafetyCheck {
        @Override
        public final String getHint(Uav uav) {
            return getResString(StringResources.p_uav_0228_354);
        }

        @Override
        public final boolean check(Uav uav) {
            // The float literal widened to double is exactly 2.5, so tilt must be below 2.5.
            return uav.getFlightMode().tilt < ((double) 2.5f);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = super.onCreateView(layoutInflater, viewGroup, bundle);
        this.contentView = layoutInflater.inflate(LayoutIds.p_uav_fragment_takeoff, this.contentFrame);
        setCancelable(true);
        this.checks.add(new BatteryCheck());
        this.checks.add(new GnssFixCheck());
        this.checks.add(new GnssStatusCheck());
        this.checks.add(new LevelCheck());
        this.checks.add(new HeightCheck());
        return view;
    }

    @Override
    public final void onDestroyView() {
        // Clearing the cache drops views of the destroyed hierarchy so a later view is searched
        // afresh.
        super.onDestroyView();
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Returns the cached View for an id, otherwise searches the fragment's root view and caches
     * the result. With no root view nothing is cached and null is returned; a null search result
     * is stored, but a null entry reads as a miss, so the next call searches again.
     */
    public final View findViewCached(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null && (view = getView()) != null) {
            view = view.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    /**
     * Throws instead of returning false when there is no UAV or the NoFly manager is uninitialized
     * or null, so callers such as onResume need uav set first. Looks up the UAV's current latitude
     * and longitude, passing 0.0 and 4 as the remaining arguments.
     */
    public final boolean isSafeToFly() {
        Uav uav = this.uav;
        if (uav != null) {
            double latitude = uav.getFlightMode().latitude;
            double longitude = uav.getFlightMode().longitude;
            if (NoFly.initialized) {
                NoFlyManager noFlyManager = NoFly.manager;
                if (noFlyManager != null) {
                    CheckResult result = NoFlyManager.checkNoFly(noFlyManager, latitude, longitude, 0.0d, 4);
                    this.lastSafeCheckTime = System.currentTimeMillis();
                    return result.getSafe();
                }
                throw new NoFlyException("Manager is null");
            }
            throw new NoFlyException("Please init() first");
        }
        throw new RuntimeException("没有无人机信息");
    }

    /**
     * null hides the error layout; any other text replaces the message and shows the layout, so
     * each call overwrites the previous message.
     */
    public final void showError(String str) {
        if (str == null) {
            View errorLayout = findViewCached(ResourceIds.layout_error);
            errorLayout.setVisibility(View.GONE);
            return;
        }
        View messageView = findViewCached(ResourceIds.layout_error).findViewById(ResourceIds.tv_message);
        ((TextView) messageView).setText(str);
        View errorLayout = findViewCached(ResourceIds.layout_error);
        errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Pairs with the schedule and register calls in onResume.
        this.throttledUpdater.cancel();
        EventBus.getDefault().unregister(this);
    }

    @SuppressLint({"SetTextI18n"})
    public final void updateRadarStatus() {
        Uav uav = this.uav;
        if (uav == null) {
            return;
        }
        RadarData.Radar[] radars = uav.radarData.getRadars();
        int length = radars.length;
        // Bit i is set when radar i reports an obstacle closer than 500.
        int i = 0;
        for (int i2 = 0; i2 < length; i2++) {
            RadarData.Radar radar = radars[i2];
            if (radar.getExist()) {
                int distance = radar.getDistance();
                // Only distances from 1 to 9999 count as readings, and those under 500 set the
                // radar's bit. Example: radars 0 and 2 at 300 give i = 1 + 4 = 5.
                if (distance > 0 && distance < 10000) {
                    if (distance < 500) {
                        i += 1 << i2;
                    }
                }
            }
        }
        if (i > 0) {
            TextView textView = (TextView) findViewCached(ResourceIds.tv_unsafe);
            Context context = ResourceUtils.contextRef.get();
            textView.setTextColor(ContextCompat.getColor(context, ColorRes.base_color_red));
            TextView unsafeView = (TextView) findViewCached(ResourceIds.tv_unsafe);
            StringBuilder builder = TextUtils2.builderFor(unsafeView, "tv_unsafe");
            // Only the lowest set bit among the first four picks a direction text, so i = 5 names
            // radar 0 only; with only a bit above 8 set, i is positive but just the trailing text
            // is added.
            if ((i & 1) == 1) {
                builder.append(getResString(StringResources.p_uav_0228_356));
            } else if ((i & 2) == 2) {
                builder.append(getResString(StringResources.p_uav_0228_357));
            } else if ((i & 4) == 4) {
                builder.append(getResString(StringResources.p_uav_0228_358));
            } else if ((i & 8) == 8) {
                builder.append(getResString(StringResources.p_uav_0228_359));
            }
            TextUtils2.appendAndSetText(builder, getResString(StringResources.p_uav_0228_361), unsafeView);
        } else {
            // No radar reading under 500: normal text color and the all-clear text.
            TextView textView2 = (TextView) findViewCached(ResourceIds.tv_unsafe);
            Context context2 = ResourceUtils.contextRef.get();
            textView2.setTextColor(ContextCompat.getColor(context2, ColorRes.base_color_text));
            ((TextView) findViewCached(ResourceIds.tv_unsafe)).setText(getResString(StringResources.p_uav_0228_360));
        }
    }

    /**
     * Delivered on the main thread because it touches views; ignored once the fragment is detached
     * or when there is no UAV.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onUIUpdated(UIUpdateEvent event) {
        if (!isAdded()) {
            return;
        }
        Uav uav = this.uav;
        if (uav == null) {
            return;
        }
        updateRadarStatus();
        TextView textView = (TextView) findViewCached(ResourceIds.tv_battery_soc);
        textView.setText(NumberFormats.formatOneDecimal(uav.getTelemetry().voltage) + "%");
        // Below 50.0 the text turns red, otherwise green.
        if (uav.getTelemetry().voltage < 50.0d) {
            TextView textView2 = (TextView) findViewCached(ResourceIds.tv_battery_soc);
            Context context = ResourceUtils.contextRef.get();
            textView2.setTextColor(ContextCompat.getColor(context, ColorRes.p_uav_red));
        } else {
            TextView textView3 = (TextView) findViewCached(ResourceIds.tv_battery_soc);
            Context context2 = ResourceUtils.contextRef.get();
            textView3.setTextColor(ContextCompat.getColor(context2, ColorRes.p_uav_green));
        }
        // Each UI event re-evaluates the slider, so its state follows new telemetry between
        // updater runs.
        updateUnlockState();
    }

    public final void updateUnlockState() {
        Uav uav = this.uav;
        if (uav == null) {
            SlideToUnlockView slideToUnlockView = (SlideToUnlockView) findViewCached(ResourceIds.unlock);
            slideToUnlockView.setEnabled(false);
            return;
        }
        // Until six updater runs have passed since onResume, shows the checking message and keeps
        // the slider disabled.
        if (this.checkCount < 6) {
            showError(getResString(StringResources.p_uav_route_starter_confirm_checking));
            SlideToUnlockView slideToUnlockView2 = (SlideToUnlockView) findViewCached(ResourceIds.unlock);
            slideToUnlockView2.setEnabled(false);
        } else {
            // The no-fly message is shown first; any failed check's hint then overwrites it, and
            // with several failures the last one in checks wins.
            if (!this.safeToTakeoff) {
                StringBuilder builder = new StringBuilder().append(uav.getName());
                builder.append(getResString(StringResources.p_uav_0228_362));
                showError(builder.toString());
            }
            Iterator<SafetyCheck> it = this.checks.iterator();
            int i = 0;
            while (it.hasNext()) {
                SafetyCheck next = it.next();
                if (!next.passed) {
                    i++;
                    showError(next.getHint(uav));
                }
            }
            // Example: all checks passed and safeToTakeoff true hides the error, but the slider
            // still needs confirmChecked. If every check passed but safeToTakeoff is false, the
            // no-fly message stays.
            boolean z = i == 0 && this.safeToTakeoff;
            if (z) {
                showError(null);
            }
            SlideToUnlockView slideToUnlockView3 = (SlideToUnlockView) findViewCached(ResourceIds.unlock);
            slideToUnlockView3.setEnabled(z && this.confirmChecked);
        }
    }

    @Override
    public final void onContentReady() {
        // Drops cached views when content is set up, so lookups reach the current layout.
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        this.throttledUpdater.schedule();
        updateRadarStatus();
        // Refreshes the no-fly result now and resets checkCount, so six new updater runs are
        // needed before takeoff can be enabled.
        this.safeToTakeoff = isSafeToFly();
        this.checkCount = 0;
        updateUnlockState();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        LinearLayout linearLayout = (LinearLayout) findViewCached(ResourceIds.ly_safe_check);
        linearLayout.setVisibility(View.GONE);
        setTitle2(getResString(StringResources.p_uav_mission_control_btn_takeoff));
        LinearLayout linearLayout2 = (LinearLayout) findViewCached(ResourceIds.layout_obstacle_avoid);
        // 0 and 8 are View.VISIBLE and View.GONE: the obstacle row shows only when UavParams
        // reports the feature for this UAV.
        linearLayout2.setVisibility(UavParams.INSTANCE.isAutoObstacleAvoidAvailable(this.uav) ? 0 : 8);
        SwitchCompat switchCompat = (SwitchCompat) findViewCached(ResourceIds.sw_auto_obstacle_avoid);
        switchCompat.setEnabled(UavParams.INSTANCE.isAutoObstacleAvoidAvailable(this.uav));
        SwitchCompat switchCompat2 = (SwitchCompat) findViewCached(ResourceIds.sw_auto_obstacle_avoid);
        // Action codes 0, 1 and 2 select obstacle switch, sonar switch and light in
        // TakeoffClickListener.
        switchCompat2.setOnClickListener(new TakeoffClickListener(0, this));
        SwitchCompat switchCompat3 = (SwitchCompat) findViewCached(ResourceIds.sw_sonar);
        switchCompat3.setEnabled(UavParams.INSTANCE.isTerrainTracingAvailable(this.uav));
        SwitchCompat switchCompat4 = (SwitchCompat) findViewCached(ResourceIds.sw_sonar);
        switchCompat4.setOnClickListener(new TakeoffClickListener(1, this));
        this.confirmCheckBox = (AppCompatCheckBox) view.findViewById(ResourceIds.cb_confirm_1);
        AppCompatCheckBox appCompatCheckBox = this.confirmCheckBox;
        // Each toggle updates confirmChecked and re-evaluates the slider at once rather than
        // waiting for the next UI event.
        appCompatCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                TakeoffFragment.this.confirmChecked = z;
                TakeoffFragment.this.updateUnlockState();
            }
        });
        // Final so the callbacks below can re-enable this same button.
        final View expelAirButton = view.findViewById(ResourceIds.btn_expel_air);
        expelAirButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                // Disabled while the spray task runs. It is enabled again on success or error only
                // when isAdded() is true.
                expelAirButton.setEnabled(false);
                SprayControlTask sprayControlTask = new SprayControlTask();
                sprayControlTask.uav = TakeoffFragment.this.uav;
                sprayControlTask.setOnSuccess(new ResultCallback<Boolean>() {
                    @Override
                    public final void onResult(Boolean bool) {
                        if (TakeoffFragment.this.isAdded()) {
                            View view3 = expelAirButton;
                            view3.setEnabled(true);
                        }
                    }
                });
                sprayControlTask.setOnError(new ResultCallback<Throwable>() {
                    @Override
                    public final void onResult(Throwable th) {
                        if (TakeoffFragment.this.isAdded()) {
                            View view3 = expelAirButton;
                            view3.setEnabled(true);
                        }
                    }
                });
                sprayControlTask.execute();
            }
        });
        view.findViewById(ResourceIds.btn_light_up).setOnClickListener(new TakeoffClickListener(2, this));
        SlideToUnlockView slideToUnlockView = (SlideToUnlockView) findViewCached(ResourceIds.unlock);
        // Starts disabled; only updateUnlockState enables it.
        slideToUnlockView.setEnabled(false);
        ((SlideToUnlockView) findViewCached(ResourceIds.unlock)).setOnUnlockListener(new SlideToUnlockView.OnUnlockListener() {
            @Override
            public final void onUnlock() {
                // The task takes the UAV and the two switch flags as last recorded by the click
                // listeners.
                ConfigureTakeoffTask configureTakeoffTask = new ConfigureTakeoffTask();
                configureTakeoffTask.uav = TakeoffFragment.this.uav;
                configureTakeoffTask.xsenseObstacleAvoid = TakeoffFragment.this.autoObstacleAvoidOn;
                configureTakeoffTask.switchOn = TakeoffFragment.this.sonarEnabled;
                configureTakeoffTask.setOnSuccess(new ResultCallback<Integer>() {
                    @Override
                    public final void onResult(Integer num) {
                        // The alert is shown even if the dialog is detached; dismiss runs only
                        // while it is added.
                        UavOperationHelper.INSTANCE.showAlert(num, getResString(StringResources.p_uav_op_takeoff));
                        if (TakeoffFragment.this.isAdded()) {
                            TakeoffFragment.this.dismiss();
                        }
                    }
                });
                configureTakeoffTask.setOnError(new ResultCallback<Throwable>() {
                    @Override
                    public final void onResult(Throwable th) {
                        String message;
                        if (th != null) {
                            message = th.getMessage();
                        } else {
                            message = null;
                        }
                        // With no error message the toast and speech carry only the generic fail
                        // text; otherwise the toast adds ", " and the message while speech still
                        // says only the fail text.
                        if (message == null) {
                            String failText = getResString(StringResources.p_uav_op_fail);
                            Application application = KitUtil.application;
                            Objects.requireNonNull(application, "KitUtil must preDeploy!");
                            android.widget.Toast.makeText(application, failText, 2000).show();
                            ((MessageBus) MessageBusHolder.getEngine()).speak(failText);
                        } else {
                            String failText2 = getResString(StringResources.p_uav_op_fail);
                            String text = TextUtils2.concat(failText2, ", ", message);
                            if (text != null) {
                                Application application2 = KitUtil.application;
                                TextUtils2.showToast(application2, "KitUtil must preDeploy!", application2, text, 2000);
                            }
                            ((MessageBus) MessageBusHolder.getEngine()).speak(failText2);
                        }
                        // Resetting the slider lets the user slide again after a failure.
                        if (TakeoffFragment.this.isAdded()) {
                            ((SlideToUnlockView) TakeoffFragment.this.findViewCached(ResourceIds.unlock)).resetProgress();
                        }
                    }
                });
                configureTakeoffTask.execute();
            }
        });
    }

    public static abstract class CheckBase {
    }

    /**
     * Each check keeps its own sampling state, which the updater in TakeoffFragment advances once
     * per run.
     */
    public static abstract class SafetyCheck extends CheckBase {
        /**
         * Passes in a row within the current window; a failed sample resets it to 0.
         */
        public int passCount = 0;
        /**
         * Samples taken in the current window; reaching 3 closes the window and resets both
         * counters.
         */
        public int ticks = 0;
        /**
         * Result of the last closed window; false until the first three samples finish, which
         * keeps the slider disabled at first.
         */
        public boolean passed = false;

        public abstract boolean check(Uav uav);

        public abstract String getHint(Uav uav);
    }
}
