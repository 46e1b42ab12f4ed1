/*
 * Shows and edits a StartOption2 on top of the map, with a speed slider, buttons that add and
 * remove guide points, and a close button. setStartOption must run before the view is built, since
 * initHeader and onStop read the option through getStartOption, which throws while it is unset.
 * onCreate takes the map controller from the hosting activity, and initHeader creates the
 * crosshair overlay and wires the controls. onStart puts the overlay on the map, and onStop takes
 * it off and saves the option. Edits from the slider and from OptionClickListener are all reported
 * through the onChange callback.
 */
package app.ugv.task.map.option;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.fragment.app.FragmentActivity;

import agri.ugv.route.task.StartOption2;

import app.map.core.MapController;
import app.map.measure.CrosshairOverlay;
import app.operation.listener.OperationListener;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import app.ui.fragment2.BaseFragment2;
import app.util.NumberFormats;

import com.ralranix.agri.operation.ugv.r.common.widget.SeekBarAdvancedView;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class StartOptionFragment extends BaseFragment2 {

    /**
     * Maps view ids to looked-up views. findCachedView creates it on first use, and onDestroyView
     * and onCleanup empty it.
     */
    public HashMap viewCache;

    /**
     * Unset until setStartOption is called, and read only through getStartOption so that an unset
     * value fails early.
     */
    public StartOption2 startOption;

    /**
     * Stays null when there is no map controller, in which case onStart and onStop skip the
     * overlay.
     */
    public CrosshairOverlay routeOverlay;

    /**
     * Null if the activity is not an OperationListener.
     */
    public MapController mapHost;

    /**
     * Optional, and invoked after every change to speed or to the point list.
     */
    public kotlin.jvm.functions.Function0<kotlin.Unit> onChange;

    public static final int defaultIndex;

    static {
        defaultIndex = 0;
    }

    public final StartOption2 getStartOption() {
        StartOption2 option = this.startOption;
        if (option == null) {
            // Throws UninitializedPropertyAccessException naming startOption, so the throw null
            // after it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("startOption");
            throw null;
        }

        return option;
    }

    public final void setOnChange(kotlin.jvm.functions.Function0<kotlin.Unit> action) {
        Intrinsics.checkNotNullParameter(action, "action");
        this.onChange = action;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // getActivity may return null or a different activity type, and both leave mapHost null
        // instead of failing.
        FragmentActivity activity = this.getActivity();
        if (!(activity instanceof OperationListener)) {
            activity = null;
        }

        OperationListener listener = (OperationListener) activity;
        this.mapHost = listener != null ? listener.getSession() : null;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.r_ugv_fragment_start_option;
    }

    public final void setStartOption(StartOption2 startOption) {
        Intrinsics.checkNotNullParameter(startOption, "<set-?>");
        this.startOption = startOption;
    }

    @Override
    public void initHeader(LayoutInflater inflater, View container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(container, "container");

        // The overlay needs the map controller, so it is only created when one was found in
        // onCreate.
        MapController host = this.mapHost;
        if (host != null) {
            this.routeOverlay = new CrosshairOverlay(host);
        }

        ((SeekBarAdvancedView) this.findCachedView(ViewIds.sb_speed)).setMax(1.5D);
        ((SeekBarAdvancedView) this.findCachedView(ViewIds.sb_speed)).setMin(0.2D);
        ((SeekBarAdvancedView) this.findCachedView(ViewIds.sb_speed)).setStep(0.1D);
        ((SeekBarAdvancedView) this.findCachedView(ViewIds.sb_speed)).setUnitText("m/s");
        ((SeekBarAdvancedView) this.findCachedView(ViewIds.sb_speed)).setListener(new SeekBarAdvancedView.SeekBarListener() {
            // Stores each new slider value into the option at once and reports it, so speed
            // changes reach onChange before the value is committed.
            @Override
            public void onValueChanged(double value) {
                StartOptionFragment.this.getStartOption().speed = value;
                kotlin.jvm.functions.Function0<kotlin.Unit> action = StartOptionFragment.this.onChange;
                if (action != null) {
                    kotlin.Unit unit = action.invoke();
                }

            }

            @Override
            public void onValueCommitted(double value) {
            }

            // Labels the slider with one decimal, for example 0.7, which matches the 0.1 step
            // between 0.2 and 1.5 m/s set above.
            @Override
            public String formatValue(double value) {
                return String.valueOf(NumberFormats.formatOneDecimal(value));
            }
        });
        ((SeekBarAdvancedView) this.findCachedView(ViewIds.sb_speed)).setValue(this.getStartOption().speed);
        // Initial button states follow the stored point count: add is enabled below five points
        // and remove above zero. The click listeners keep them in step afterwards.
        Button button = (Button) this.findCachedView(ViewIds.btn_route_design_add_guid_point);
        Intrinsics.checkNotNullExpressionValue(button, "btn_route_design_add_guid_point");
        button.setEnabled(this.getStartOption().getPointCount() < 5);
        ((Button) this.findCachedView(ViewIds.btn_route_design_add_guid_point)).setOnClickListener(new OptionClickListener(0, this));
        button = (Button) this.findCachedView(ViewIds.btn_route_design_remove_guid_point);
        Intrinsics.checkNotNullExpressionValue(button, "btn_route_design_remove_guid_point");
        button.setEnabled(this.getStartOption().getPointCount() > 0);
        ((Button) this.findCachedView(ViewIds.btn_route_design_remove_guid_point)).setOnClickListener(new OptionClickListener(1, this));
        ((ImageButton) this.findCachedView(ViewIds.btn_route_design_start_option_close)).setOnClickListener(new OptionClickListener(2, this));
    }

    // Looks views up by id once and caches them; returns null while there is no view.
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // A cached null counts as a miss, so an id that was not found is looked up again on the
        // next call.
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            // Before the view exists or after it is gone there is no root, and nothing is cached.
            View root = getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        // Cleared so that a later view tree is not served views from the destroyed one.
        super.onDestroyView();
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    @Override
    public void onStop() {
        // Undoes the add in onStart, so the crosshair is on the map only while the fragment is
        // started.
        if (this.routeOverlay != null) {

            MapController host = this.mapHost;
            if (host != null) {
                List overlays = host.getOverlayManager();
                if (overlays != null) {
                    overlays.remove(this.routeOverlay);
                }
            }
        }

        // Saves the option each time the fragment stops. requireContext throws if the fragment is
        // no longer attached.
        this.getStartOption().saveOption(this.requireContext());
        // Sets the base class's call flag directly instead of calling super.
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Adds the overlay to the controller's overlay list, skipping the step when either the
        // overlay or that list is null.
        if (this.routeOverlay != null) {

            MapController host = this.mapHost;
            if (host != null) {
                List overlays = host.getOverlayManager();
                if (overlays != null) {
                    overlays.add(this.routeOverlay);
                }
            }
        }

    }

    @Override
    public void onCleanup() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }
}
