/*
 * Shows a battery detail page for the rover. The page has a header of energy, voltage, current,
 * charge, power, remaining-time and temperature readings, a list of per-record battery items, and
 * an error banner listing current problems. Views are looked up through findCachedView and kept in
 * viewCache until the view is destroyed. Between onStart and onStop the fragment is registered on
 * the event bus, and each PollingConfig event re-reads the model's telemetry and problem store in
 * onUiChange. initHeader also calls onUiChange once directly, and tapping a list item opens a
 * BatteryDetailFragment dialog over the same items.
 */
package app.battery.detail;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.ResUtils;
import app.device.monitor.DeviceProblem;
import app.device.status.DeviceStatus2;
import app.talvevex.RugvDevice;
import app.talvevex.looper.PollingConfig;
import app.ugv.R;
import app.ugv.chart.TimeFormat;
import app.ugv.status.UnitFormatter;
import app.util.NumberFormats;
import app.ui.decoration.GridSpacingDecoration;

import com.xa.kit.widget.item.TextSaoItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import androidx.fragment.app.FragmentManager;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;
import app.util.ByteConverter;

public final class BatteryDetailFragment2 extends RoverDetailBaseFragment {
    /**
     * Maps a view id to its looked-up View. It is created on the first findCachedView call and
     * emptied by onCleanup, so views from a destroyed layout are not handed out again.
     */
    public HashMap viewCache;
    /**
     * Built in the constructor so that initBody can attach its click listener and initHeader can
     * bind it to the list.
     */
    public UgvBatteryItem adapter;

    public BatteryDetailFragment2() {
        this.adapter = new UgvBatteryItem();
    }

    @Override
    public void onCleanup() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.r_ugv_detail_battery;
    }

    @Override
    public void initBody(LayoutInflater inflater, View container, Bundle savedInstanceState) {
        // The dialog gets a copy of the adapter's current items plus the tapped position, so later
        // replaceAll calls on the adapter do not change the list the dialog was opened with.
        this.adapter.listener = new UgvBatteryItem.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                final BatteryDetailFragment detailFragment = new BatteryDetailFragment();
                List list = kotlin.collections.CollectionsKt.toMutableList(BatteryDetailFragment2.this.adapter.items);
                detailFragment.batteryItems = list;
                detailFragment.position = position;
                FragmentManager fragmentManager = getParentFragmentManager();
                // show commits a fragment transaction, which throws IllegalStateException once the
                // fragment manager has saved its state; the tap is then dropped instead of
                // crashing the page.
                try {
                    detailFragment.show(fragmentManager, "DIALOG");
                } catch (IllegalStateException ex) {
                    // the dialog is simply not shown
                }

            }
        };
    }

    @Override
    public void initHeader(LayoutInflater inflater, View container, Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) this.findCachedView(R.id.rcv_item_battery);
        // Orientation 1 is LinearLayoutManager.VERTICAL, and the list is not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), 1, false));
        RecyclerView recyclerView2 = (RecyclerView) this.findCachedView(R.id.rcv_item_battery);
        int dimension = (int) getResources().getDimension(R.dimen.base_dimen_padding_4);
        recyclerView2.addItemDecoration(new GridSpacingDecoration(dimension));
        RecyclerView recyclerView3 = (RecyclerView) this.findCachedView(R.id.rcv_item_battery);
        recyclerView3.setAdapter(this.adapter);
        // Fills the page right away instead of waiting for the next bus event; onUiChange never
        // reads its event argument, so a fresh PollingConfig is enough.
        onUiChange(new PollingConfig());
    }

    @Override
    public int getCount() {
        // Returns a drawable resource rather than a count, because RoverDetailTabCreator sets this
        // value as the page's tab icon.
        return R.drawable.r_ugv_selector_tab_battery;
    }

    /**
     * Lazily caches views by id. Returns null without caching while the root view getView() is null.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void refresh() {
        // Recounts the problems for this page's status code so that getStatus can report them.
        // onUiChange sets the same field from the size of the list for the same code.
        this.tabIndex = getModel().getProblemStore().countByStatus(1048577);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the registration in onStart, so bus events stop reaching onUiChange once the
        // fragment is no longer started.
        ByteConverter.unregisterEventBus(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onUiChange(PollingConfig event) {
        RugvDevice device = getModel();
        DeviceStatus2 status = device.getTelemetry();
        // The mask covers the page unless the device is flying and its status has a point of type
        // 7. For example, while isFlying is false the mask is shown.
        boolean isTakeoff = device.isFlying() && device.deviceStatus.hasPointOfType(7);
        this.viewWrapper.setMaskVisible(!isTakeoff);
        // The banner title depends only on hardwareRev: 1 selects the module-name string, and any
        // other value selects the battery-info string.
        if (status.hardwareRev == 1) {
            View findCachedView = this.findCachedView(R.id.banner);
            String P = this.getString(R.string.r_ugv_module_name_0x07);
            TextView textView = (TextView) findCachedView.findViewById(R.id.tv_title);
            textView.setText(P);
        } else {
            View findCachedView2 = this.findCachedView(R.id.banner);
            String P2 = this.getString(R.string.r_ugv_battery_info_type_1);
            TextView textView2 = (TextView) findCachedView2.findViewById(R.id.tv_title);
            textView2.setText(P2);
        }
        TextSaoItem item_energy = (TextSaoItem) this.findCachedView(R.id.item_energy);
        // Energy is status.current formatted by formatWhole, with a Wh suffix added.
        item_energy.setText(NumberFormats.formatWhole(status.current) + "Wh");
        TextSaoItem item_voltage = (TextSaoItem) this.findCachedView(R.id.item_voltage);
        item_voltage.setText(UnitFormatter.formatVoltage(status.temperature));
        TextSaoItem item_current = (TextSaoItem) this.findCachedView(R.id.item_current);
        // flags is divided by 1000 before it is formatted as current, so 12500 is passed on as
        // 12.5.
        double d = (double) status.flags;
        double d_1 = (double) 1000;
        Double.isNaN(d);
        Double.isNaN(d_1);
        Double.isNaN(d);
        Double.isNaN(d_1);
        item_current.setText(UnitFormatter.formatCurrent(d / d_1));
        TextSaoItem item_soc = (TextSaoItem) this.findCachedView(R.id.item_soc);
        item_soc.setText(UnitFormatter.formatPercent(status.voltage));
        TextSaoItem item_power = (TextSaoItem) this.findCachedView(R.id.item_power);
        // Power is temperature times flags over 1000, truncated by the int cast. For example, 48
        // and 12500 give 600000 / 1000.0 = 600, which is shown as 600W.
        item_power.setText(((int) (status.temperature * status.flags / d_1)) + "W");
        TextSaoItem item_remain_time = (TextSaoItem) this.findCachedView(R.id.item_remain_time);
        String hourUnit;
        // Each unit label comes from the static ResUtils.resources. If that is null or the lookup
        // throws, the stack trace is printed and the placeholder text is used, so the
        // remaining-time item is still filled.
        try {
            Resources resources = ResUtils.resources;
            if (resources == null) {
                throw new IllegalStateException("resources");
            }
            hourUnit = resources.getString(R.string.r_ugv_common_unit_hour);
        } catch (Exception e) {
            e.printStackTrace();
            hourUnit = "[String Error]";
        }
        String minuteUnit;
        try {
            Resources resources = ResUtils.resources;
            if (resources == null) {
                throw new IllegalStateException("resources");
            }
            minuteUnit = resources.getString(R.string.r_ugv_common_unit_minute);
        } catch (Exception e) {
            e.printStackTrace();
            minuteUnit = "[String Error]";
        }
        String secondUnit;
        try {
            Resources resources = ResUtils.resources;
            if (resources == null) {
                throw new IllegalStateException("resources");
            }
            secondUnit = resources.getString(R.string.r_ugv_common_unit_second);
        } catch (Exception e) {
            e.printStackTrace();
            secondUnit = "[String Error]";
        }
        // status.timestamp is rendered as a duration built from the three unit labels fetched
        // above.
        item_remain_time.setText(TimeFormat.formatDuration(status.timestamp, hourUnit, minuteUnit, secondUnit));
        StringBuilder sb = new StringBuilder();
        // Joins the first three channel values with " | ", each divided by 10 before
        // formatTemperature. For example, 253, 248 and 260 are passed as 25.3, 24.8 and 26.0.
        // channelValues must hold at least three entries.
        for (int i = 0; i < 3; i++) {
            if (i != 0) {
                sb.append(" | ");
            }
            double d2 = (double) status.channelValues[i];
            Double.isNaN(d2);
            Double.isNaN(d2);
            sb.append(UnitFormatter.formatTemperature(d2 / 10.0d));
        }
        TextSaoItem item_temps = (TextSaoItem) this.findCachedView(R.id.item_temps);
        item_temps.setText(sb.toString());
        ArrayList arrayList = new ArrayList(status.records.size());
        int i2 = 0;
        // Builds one ItemData per record, in list order; i2 is the index of the current record.
        for (Object obj : status.records) {
            int i3 = i2 + 1;
            DeviceStatus2.Record status2 = (DeviceStatus2.Record) obj;
            UgvBatteryItem.ItemData data = new UgvBatteryItem.ItemData();
            data.status = status2;
            // Only the first two records take their expanded state from uptime bits: index 0 from
            // mask 1 and index 1 from mask 8. Later records keep ItemData's default. For example,
            // uptime 9 expands both records, and uptime 8 expands only the second.
            if (i2 != 0) {
                if (i2 == 1) {
                    data.expanded = (status.uptime & ((long) 8)) == ((long) 8);
                }
            } else {
                data.expanded = (status.uptime & ((long) 1)) == ((long) 1);
            }
            // Every item carries the same modelCode from the telemetry.
            data.warehouse = status.modelCode;
            arrayList.add(data);
            i2 = i3;
        }
        // The whole list is swapped on every event rather than updated item by item.
        this.adapter.replaceAll(arrayList);
        List<DeviceProblem> problem = device.getProblemStore().getByStatus(1048577);
        // An empty problem list hides the error layout. Otherwise the layout's message is the
        // problems' messages joined by ", ", with no trailing separator after the last one.
        if (problem.isEmpty()) {
            View findCachedView3 = this.findCachedView(R.id.layout_error);
            findCachedView3.setVisibility(View.GONE);
        } else {
            View findCachedView4 = this.findCachedView(R.id.layout_error);
            findCachedView4.setVisibility(View.VISIBLE);
            StringBuilder sb2 = new StringBuilder();
            int size = problem.size();
            for (int i4 = 0; i4 < size; i4++) {
                sb2.append(problem.get(i4).getMessage());
                if (i4 < problem.size() - 1) {
                    sb2.append(", ");
                }
            }
            TextView textView3 = (TextView) this.findCachedView(R.id.layout_error).findViewById(R.id.tv_message);
            textView3.setText(sb2.toString());
        }
        // The tab status mirrors the number of problems shown in the banner.
        this.tabIndex = problem.size();
    }

    @Override
    public void onStart() {
        super.onStart();
        ByteConverter.registerEventBus(this);
    }

    @Override
    public void onDestroyView() {
        // super.onDestroyView already runs this class's onCleanup through dynamic dispatch, so
        // this second call finds the cache empty and changes nothing.
        super.onDestroyView();
        onCleanup();
    }
}
