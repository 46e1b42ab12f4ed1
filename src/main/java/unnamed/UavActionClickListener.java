/*
 * Runs one of five flight-panel actions for a FlightControlPanel's UAV, chosen by kind: 0
 * showGoHome, 1 LandingFragment, 2 HoverTask, 3 ResumeTask, 4 TapAndGoFragment. Each case first
 * reads the presenter dimensions, activity or fragment manager and UAV it needs, and returns
 * quietly if any is null. Hover and resume share UavOperationHelper's last-operation time, so one
 * tap blocks both for 3000 ms. Landing and resume refuse with an error toast when the UAV's
 * flightState is 2. Tap-and-go and landing act only when isMultiple() is true, and replace any
 * fragment already under their tag.
 */
package unnamed;

import android.app.Application;
import android.content.res.Resources;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.geo.coordinates.task.ResultTask;
import app.operation.view.model.ViewDimensions;
import app.operation.view.model.ViewModel;
import app.agri.module.operation.uav.component.UavStringIds;
import app.geo.coordinates.kit.KitUtil;
import app.uav.model.Uav;
import app.uav.route.detail.FlightControlPanel;
import app.uav.mission.homepoint.util.TapAndGoFragment;
import app.uav.command.HoverTask;
import app.agri.module.operation.uav.component.ui.panel.task.ResumeTask;
import app.uav.status.ErrorCallback;
import app.uav.status.HoverSuccessCallback;
import app.uav.status.UavOperationHelper;
import app.common.ResUtils;

import com.ralranix.agri.common.executor.SingleTask;
import com.ralranix.agri.operation.uav.p.component.uav.mission.LandingFragment;
import com.ralranix.agri.operation.uav.p.component.uav.util.ResumeSuccessHandler;
import com.ralranix.agri.operation.uav.p.component.uav.util.ResumeErrorHandler;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import es.dmoral.toasty.Toasty;

public final class UavActionClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Always cast to FlightControlPanel, and its fields are read on each click, so presenter, uav
     * and fragment are taken at tap time, not at construction.
     */
    public final Object holder;

    @Override
    public void onClick(android.view.View v) {
        switch (this.kind) {
            case 4: {
                // A null presenter, dimensions or UAV ends the click with no effect. The UAV is
                // checked only after the fragment manager is fetched.
                ViewModel viewModel = ((FlightControlPanel)this.holder).presenter;
                if (viewModel == null) {
                    return;
                }
                ViewDimensions viewDimensions = viewModel.getDimensions();
                if (viewDimensions == null) {
                    return;
                }
                // Uses the parent fragment manager of the panel's fragment. Kinds 1 and 3 look up
                // FG_TAP_AND_GO in the activity's support fragment manager instead.
                androidx.fragment.app.FragmentManager fragmentManager = ((FlightControlPanel)this.holder).fragment.getParentFragmentManager();
                Intrinsics.checkNotNullExpressionValue(fragmentManager, "fragment.parentFragmentManager");
                Uav uav = ((FlightControlPanel)this.holder).uav;
                if (uav == null) {
                    return;
                }
                int width = viewDimensions.getWidth();
                Intrinsics.checkNotNullParameter(uav, "uav");
                Intrinsics.checkNotNullParameter(fragmentManager, "fm");
                // For a UAV whose isMultiple() is false, the tap does nothing.
                if (uav.isMultiple()) {
                    // Removes any earlier tap-and-go fragment, so each tap leaves one fresh
                    // instance under FG_TAP_AND_GO bound to the current UAV.
                    Fragment fragment = fragmentManager.findFragmentByTag("FG_TAP_AND_GO");
                    if (fragment != null) {
                        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                        Intrinsics.checkExpressionValueIsNotNull(transaction, "beginTransaction()");
                        transaction.remove(fragment);
                        // commit() only schedules the change, but transactions run in commit
                        // order, so this removal takes effect before the add below.
                        transaction.commit();
                    }
                    TapAndGoFragment tapAndGoFragment = new TapAndGoFragment();
                    Intrinsics.checkNotNullParameter(uav, "<set-?>");
                    tapAndGoFragment.uav = uav;
                    androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                    Intrinsics.checkExpressionValueIsNotNull(transaction, "beginTransaction()");
                    // The width from the presenter's dimensions is passed as the container id
                    // argument of add(int, Fragment, String).
                    transaction.add(width, tapAndGoFragment, "FG_TAP_AND_GO");
                    transaction.commit();
                }
                break;
            }
            case 0: {
                // Needs the activity, the presenter dimensions and the UAV; if any is null, the
                // tap is dropped.
                FragmentActivity activity = ((FlightControlPanel)this.holder).fragment.getActivity();
                if (activity == null) {
                    return;
                }
                Intrinsics.checkNotNullExpressionValue(activity, "fragment.activity ?: return@setOnClickListener");
                ViewModel viewModel = ((FlightControlPanel)this.holder).presenter;
                if (viewModel == null) {
                    return;
                }
                ViewDimensions viewDimensions = viewModel.getDimensions();
                if (viewDimensions == null) {
                    return;
                }
                Uav uav = ((FlightControlPanel)this.holder).uav;
                if (uav == null) {
                    return;
                }
                // Passes the dimensions' height with the UAV and activity. No 3000 ms throttle is
                // applied here, unlike kinds 2 and 3.
                UavOperationHelper.INSTANCE.showGoHome(uav, viewDimensions.getHeight(), activity);
                break;
            }
            case 2: {
                // Hover needs only the UAV; no fragment or dimensions are touched.
                Uav uav = ((FlightControlPanel)this.holder).uav;
                if (uav == null) {
                    return;
                }
                Intrinsics.checkNotNullParameter(uav, "uav");
                // ignore repeated taps within 3 seconds
                if (System.currentTimeMillis() - UavOperationHelper.INSTANCE.getLastOperationTime() >= 3000) {
                    // lastOperationTime is static on UavOperationHelper, so hover and resume share one
                    // 3000 ms window. A hover at t=0 makes a resume at t=2000 do nothing; at
                    // t=3000 it goes through. The time is stored before the task starts.
                    UavOperationHelper.INSTANCE.setLastOperationTime(System.currentTimeMillis());
                    ResultTask<Integer> task = new HoverTask(uav);
                    task.setOnSuccess(new HoverSuccessCallback(null));
                    task.setOnError(new ErrorCallback(null));
                    // lastOperationTime is already set when the task starts, so a failed hover
                    // still makes a retry wait out the 3000 ms.
                    task.execute();
                }
                break;
            }
            case 3: {
                // Resume needs the activity's support fragment manager and the UAV but not the
                // presenter, so it runs even when the presenter or its dimensions are null.
                FragmentActivity activity = ((FlightControlPanel)this.holder).fragment.getActivity();
                if (activity == null) {
                    return;
                }
                androidx.fragment.app.FragmentManager fragmentManager = activity.getSupportFragmentManager();
                if (fragmentManager == null) {
                    return;
                }
                Intrinsics.checkNotNullExpressionValue(fragmentManager, "fragment.activity?.suppo\u2026return@setOnClickListener");
                Uav uav = ((FlightControlPanel)this.holder).uav;
                if (uav == null) {
                    return;
                }
                Intrinsics.checkNotNullParameter(uav, "uav");
                Intrinsics.checkNotNullParameter(fragmentManager, "fm");
                // ignore repeated taps within 3 seconds
                if (System.currentTimeMillis() - UavOperationHelper.INSTANCE.getLastOperationTime() >= 3000) {
                    // Set before the flightState check, so a refused resume (state 2) still starts
                    // the 3000 ms window and also blocks a hover.
                    UavOperationHelper.INSTANCE.setLastOperationTime(System.currentTimeMillis());
                    // altitude holds only 0 (refused, toast shown) or 1 (go ahead) here.
                    int altitude;
                    // Example: flightState 2 gives the toast and no resume; any other value, such
                    // as 0 or 3, removes tap-and-go and starts ResumeTask.
                    if (uav.getFlightMode().flightState == 2) {
                        // Kept as the toast text if the resource lookup below throws.
                        String message = "[String Error]";
                        int resId = UavStringIds.p_uav_0228_252;
                        try {
                            Resources resources = ResUtils.resources;
                            // The UninitializedPropertyAccessException thrown here is caught
                            // below, so a missing ResUtils.resources still gives a toast with the
                            // fallback text.
                            if (resources == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("resources");
                                throw null;
                            }
                            String string = resources.getString(resId);
                            Intrinsics.checkNotNullExpressionValue(string, "resources.getString(resId)");
                            message = string;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Outside the try: a null KitUtil.application makes requireNonNull throw a
                        // NullPointerException out of onClick.
                        Application application = KitUtil.application;
                        Objects.requireNonNull(application, "KitUtil must preDeploy!");
                        Toasty.error(application, message, 2000).show();
                        altitude = 0;
                    } else {
                        altitude = 1;
                    }
                    if (altitude != 0) {
                        // Only FG_TAP_AND_GO is cleared. An FG_LANDING fragment, which kind 1
                        // removes, is left in place here.
                        Fragment tapFragment = fragmentManager.findFragmentByTag("FG_TAP_AND_GO");
                        if (tapFragment != null) {
                            androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                            Intrinsics.checkExpressionValueIsNotNull(transaction, "beginTransaction()");
                            transaction.remove(tapFragment);
                            transaction.commit();
                        }
                        // ResumeTask is a SingleTask<Integer>, driven by onSuccess, onError and
                        // start rather than the ResultTask calls used for hover.
                        SingleTask<Integer> task = new ResumeTask(uav);
                        task.onSuccess(new ResumeSuccessHandler(null));
                        task.onError(new ResumeErrorHandler(null));
                        task.start();
                    }
                }
                break;
            }
            case 1: {
                // Landing also needs the presenter's dimensions; their height becomes the
                // container id argument for the new fragment.
                ViewModel viewModel = ((FlightControlPanel)this.holder).presenter;
                if (viewModel == null) {
                    return;
                }
                ViewDimensions viewDimensions = viewModel.getDimensions();
                if (viewDimensions == null) {
                    return;
                }
                FragmentActivity activity = ((FlightControlPanel)this.holder).fragment.getActivity();
                if (activity == null) {
                    return;
                }
                androidx.fragment.app.FragmentManager fragmentManager = activity.getSupportFragmentManager();
                if (fragmentManager == null) {
                    return;
                }
                Intrinsics.checkNotNullExpressionValue(fragmentManager, "fragment.activity?.suppo\u2026return@setOnClickListener");
                Uav uav = ((FlightControlPanel)this.holder).uav;
                if (uav == null) {
                    return;
                }
                int height = viewDimensions.getHeight();
                Intrinsics.checkNotNullParameter(uav, "uav");
                Intrinsics.checkNotNullParameter(fragmentManager, "fm");
                // Unlike resume, when isMultiple() is false there is no fragment and no toast,
                // even in flightState 2.
                if (uav.isMultiple()) {
                    // Same 0/1 pattern as kind 3. Landing neither reads nor sets
                    // lastOperationTime, so it has no 3000 ms throttle.
                    int altitude;
                    if (uav.getFlightMode().flightState == 2) {
                        String message = "[String Error]";
                        int resId = UavStringIds.p_uav_0228_252;
                        try {
                            Resources resources = ResUtils.resources;
                            if (resources == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("resources");
                                throw null;
                            }
                            String string = resources.getString(resId);
                            Intrinsics.checkNotNullExpressionValue(string, "resources.getString(resId)");
                            message = string;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Application application = KitUtil.application;
                        Objects.requireNonNull(application, "KitUtil must preDeploy!");
                        Toasty.error(application, message, 2000).show();
                        altitude = 0;
                    } else {
                        altitude = 1;
                    }
                    // Both FG_TAP_AND_GO and FG_LANDING are removed in transactions committed
                    // before the add. Repeated taps therefore replace the landing fragment rather
                    // than adding a second one under the same tag.
                    if (altitude != 0) {
                        Fragment tapFragment = fragmentManager.findFragmentByTag("FG_TAP_AND_GO");
                        if (tapFragment != null) {
                            androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                            Intrinsics.checkExpressionValueIsNotNull(transaction, "beginTransaction()");
                            transaction.remove(tapFragment);
                            transaction.commit();
                        }
                        Fragment landingFragment = fragmentManager.findFragmentByTag("FG_LANDING");
                        if (landingFragment != null) {
                            androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                            Intrinsics.checkExpressionValueIsNotNull(transaction, "beginTransaction()");
                            transaction.remove(landingFragment);
                            transaction.commit();
                        }
                        LandingFragment newLandingFragment = new LandingFragment();
                        // The new fragment is bound to the UAV read at tap time.
                        newLandingFragment.setUavModel(uav);
                        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                        Intrinsics.checkExpressionValueIsNotNull(transaction, "beginTransaction()");
                        transaction.add(height, newLandingFragment, "FG_LANDING");
                        transaction.commit();
                    }
                }
                break;
            }
            // Any kind other than 0 to 4 throws a NullPointerException on click.
            default: {
                throw null;
            }
        }
    }

    /**
     * Nothing is checked here. holder must be a FlightControlPanel for every kind, or onClick
     * fails with a ClassCastException.
     */
    public UavActionClickListener(int kind, Object holder) {
        this.kind = kind;
        this.holder = holder;
    }
}
