/*
 * Shows the RTK base station status panel: it inflates the layout, wires four click targets to
 * StatusItemClickListener by index 0–3, and refreshes text and icons whenever a
 * Subscription.StopEvent arrives. It registers with EventBus in onStart and unregisters in onStop,
 * so updates arrive only while the fragment is started. Every view lookup goes through
 * findCachedView, whose id-to-view map is cleared in onDestroyView and onCleanup. The event
 * handler reads the shared RtkHolder.device snapshot. The listener's index 3 path stores a datum
 * dialog in benchmarkDialog for reuse.
 */
package app.ralreto.status;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.map.model.MapState;
import app.resources.strings.ColorIds;
import app.resources.strings.DrawableIds;
import app.resources.strings.LayoutIds;
import app.resources.strings.ViewIds;
import app.rtk.config.RtkHolder;
import app.rtk.connect.Subscription;
import app.rtk.connect.StatusText;
import app.ralreto.dialog.DatumSelectDialog;
import app.util.TextUtils2;
import app.ui.fragment2.BaseFragment2;
import app.util.NumberFormats;

import com.ralranix.agri.galratra.logic.LowApplyLogic;
import com.ralranix.agri.galratra.widget.StatusItemView;

import java.util.HashMap;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.ThreadMode;

import app.unit.AreaUnit;
import app.unit.LengthUnits;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public final class StatusFragment extends BaseFragment2 {
    /**
     * Set to 0 by the static initializer; the listener's index 3 branch reads it.
     */
    public static final int DEFAULT_INDEX;
    /**
     * Created by the listener on the first base-source click and reused on later clicks; nothing
     * in this class clears it, so it outlives view destruction.
     */
    public DatumSelectDialog benchmarkDialog;
    /**
     * Raw map from Integer view id to View, created lazily by findCachedView; it may hold null
     * values.
     */
    public HashMap viewCache;
    public final LowApplyLogic applyLogic = new LowApplyLogic();
    /**
     * Starts empty so onViewCreated has text to show even if setLocationType was never called.
     */
    public String locationType = "";

    static {
        DEFAULT_INDEX = 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(LayoutIds.galratra_fragment_status, container, false);
    }

    /**
     * The value is always stored, so onViewCreated can show it later. The view is written only
     * when isAdded() holds.
     */
    public final void setLocationType(final String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.locationType = value;
        boolean as2 = isAdded();
        if (!as2 || getView() == null) {
            return;
        }
        final TextView fbv = (TextView) findCachedView(ViewIds.show_get_location_type);
        Intrinsics.checkNotNullExpressionValue(fbv, "show_get_location_type");
        fbv.setText(value);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap viewCache2 = this.viewCache;
        if (viewCache2 != null) {
            viewCache2.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Listener indexes select branches in StatusItemClickListener.onClick: 0 altitude, 1
        // accuracy, 2 satellites, 3 base-source button.
        super.onViewCreated(view, savedInstanceState);
        ((StatusItemView) findCachedView(ViewIds.item_altitude)).setOnClickListener(new StatusItemClickListener(0, this));
        TextView fbv = (TextView) findCachedView(ViewIds.show_get_location_type);
        Intrinsics.checkNotNullExpressionValue(fbv, "show_get_location_type");
        // Shows a value that setLocationType may have stored before the view existed.
        fbv.setText(this.locationType);
        ((StatusItemView) findCachedView(ViewIds.item_accuracy)).setOnClickListener(new StatusItemClickListener(1, this));
        ((StatusItemView) findCachedView(ViewIds.item_satellites)).setOnClickListener(new StatusItemClickListener(2, this));
        ((Button) findCachedView(ViewIds.btn_setting_base_source)).setOnClickListener(new StatusItemClickListener(3, this));
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread, so views are updated directly. Nothing is drawn unless isAdded() holds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onUIUpdate(Subscription.StopEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        if (!isAdded()) {
            return;
        }
        RtkHolder instance = RtkHolder.instance;
        // device may be null; then the whole status block is skipped and only the button state
        // below is updated.
        MapState device = RtkHolder.device;
        Context ctx = getContext();
        if (isAdded()) {
            if (!(ctx == null || device == null)) {
                TextView fbv = (TextView) findCachedView(ViewIds.tv_station_id);
                Intrinsics.checkNotNullExpressionValue(fbv, "tv_station_id");
                TextView textView = fbv;
                String str = "ID:--";
                // Mode 0 shows "ID:--"; mode 12, for example, shows "ID:12".
                if (device.mode != 0) {
                    StringBuilder a0 = TextUtils2.newBuilder("ID:");
                    a0.append(device.mode);
                    str = a0.toString();
                }
                textView.setText(str);
                TextView fbv2 = (TextView) findCachedView(ViewIds.tv_station_name);
                Intrinsics.checkNotNullExpressionValue(fbv2, "tv_station_name");
                fbv2.setText(device.name);
                // When visible, stats.index is divided by 1000 before one-decimal formatting:
                // 12345 becomes 12.345 and then gets a "V" suffix.
                if (device.visible) {
                    ((StatusItemView) findCachedView(ViewIds.item_battery)).setValue(NumberFormats.formatOneDecimal(((double) device.stats.index) / 1000.0d) + "V");
                } else {
                    ((StatusItemView) findCachedView(ViewIds.item_battery)).setValue("--");
                }
                // Fewer than 6 satellites, e.g. 5, blanks altitude and base source; in that case
                // the accuracy item is not written and keeps its last value. Fix mode text and
                // colour, and the satellite count, are set on every update.
                boolean lowSatellites = device.stats.timeouts < 6;
                ((StatusItemView) findCachedView(ViewIds.item_fixmode)).setValue(StatusText.fixTypeName(device.stats.retries, device.stats.misses));
                ((StatusItemView) findCachedView(ViewIds.item_fixmode)).setValueColor(fixTypeColor(device.stats.retries));
                ((StatusItemView) findCachedView(ViewIds.item_satellites)).setValue(String.valueOf(device.stats.timeouts));
                if (lowSatellites) {
                    ((StatusItemView) findCachedView(ViewIds.item_altitude)).setValue("--");
                    ((StatusItemView) findCachedView(ViewIds.item_base_source)).setValue("--");
                } else {
                    // Deviation is formatted to two decimals and suffixed with the default length
                    // unit's symbol.
                    String accuracy = NumberFormats.formatTwoDecimals(device.stats.deviation);
                    AreaUnit unit = LengthUnits.getDefault();
                    Intrinsics.checkNotNullExpressionValue(unit, "LengthUnits.getDefault()");
                    ((StatusItemView) findCachedView(ViewIds.item_accuracy)).setValue(accuracy + unit.symbol);
                    MapState mapState = device;
                    int loads = mapState.stats.loads;
                    // Loads values 8 and 11 show "--"; any other value is turned into text by
                    // StatusText.collectTypeName from closes and syncs.
                    if (loads == 8 || loads == 11) {
                        ((StatusItemView) findCachedView(ViewIds.item_base_source)).setValue("--");
                    } else {
                        ((StatusItemView) findCachedView(ViewIds.item_base_source)).setValue(StatusText.collectTypeName(device.stats.closes, device.stats.syncs));
                    }
                    // stats.average is divided by 1000 before whole-number formatting; 123456
                    // becomes 123.456 and is then formatted.
                    String altitude = NumberFormats.formatWhole(device.stats.average / 1000.0d);
                    AreaUnit unit2 = LengthUnits.getDefault();
                    Intrinsics.checkNotNullExpressionValue(unit2, "LengthUnits.getDefault()");
                    ((StatusItemView) findCachedView(ViewIds.item_altitude)).setValue(altitude + unit2.symbol);
                }
                // Zero evictions selects the offline cloud icon; any other count selects the
                // linked one.
                if (device.stats.evictions == 0) {
                    ((ImageView) findCachedView(ViewIds.iv_cloud)).setImageResource(DrawableIds.base_ic_link_cloud_offline);
                } else {
                    ((ImageView) findCachedView(ViewIds.iv_cloud)).setImageResource(DrawableIds.base_ic_link_cloud);
                }
            }
        }
        // Runs even when the context or device is missing. The button is enabled only for a
        // non-null device that is both visible and enabled.
        Button fbv3 = (Button) findCachedView(ViewIds.btn_setting_base_source);
        Intrinsics.checkNotNullExpressionValue(fbv3, "btn_setting_base_source");
        MapState mapState2 = RtkHolder.device;
        fbv3.setEnabled(mapState2 != null && mapState2.visible && mapState2.enabled);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration makes onUIUpdate receive events; it must be balanced by the unregister in
        // onStop.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onCleanup() {
        // Same clearing as onDestroyView, for the base class's cleanup hook.
        HashMap viewCache2 = this.viewCache;
        if (viewCache2 != null) {
            viewCache2.clear();
        }
    }

    /**
     * Views are cached by id. If getView() is null, nothing is cached and the method returns null. An id
     * that findViewById cannot find is stored as null and looked up again on the next call.
     */
    public View findCachedView(int i) {
        // The map is created on first use, so the clearing methods must tolerate a null viewCache.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View fbv = (View) this.viewCache.get(Integer.valueOf(i));
        if (fbv == null) {
            View fbv2 = getView();
            if (fbv2 == null) {
                return null;
            }
            fbv = fbv2.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), fbv);
        }
        return fbv;
    }

    // Value colour of the fix mode item for the given fix type
    private static int fixTypeColor(int fixType) {
        // Throws if StatusText.context was never set. Type 1 uses the normal text colour, 2 and 3
        // orange, 4 green, and any other value, 0 included, the light text colour.
        Application context = StatusText.context;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        switch (fixType) {
            case 1:
                return ContextCompat.getColor(context, ColorIds.galratra_text);
            case 2:
            case 3:
                return ContextCompat.getColor(context, ColorIds.base_color_orange);
            case 4:
                return ContextCompat.getColor(context, ColorIds.base_color_green);
            default:
                return ContextCompat.getColor(context, ColorIds.galratra_text_light);
        }
    }
}
