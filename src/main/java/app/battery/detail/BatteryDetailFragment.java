/*
 * Shows the details of one battery, picked from batteryItems by position, as text rows plus a bar
 * chart of per-cell voltages. initHeader sets the title and calls onUiChange once. EventBus then
 * calls onUiChange again for each PollingConfig event while the fragment is between onStart and
 * onStop. The chart's renderer, dataset and series are rebuilt only when chartReady is false;
 * otherwise each update only refills values and bar colors. View lookups go through a cache that
 * is cleared when the view is destroyed or cleaned up.
 */
package app.battery.detail;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.common.ResUtils;
import app.device.status.DeviceStatus2;
import app.resources2.ColorIds;
import app.resources2.LayoutIds;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.talvevex.looper.PollingConfig;
import app.ugv.chart.TimeFormat;
import app.ugv.status.UnitFormatter;
import app.ui.fragment2.KitFragment;

import com.xa.kit.widget.item.TextSaoItem;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;


import org.achartengine.GraphicalView;
import org.achartengine.chart.BarChart;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;
import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;
import app.util.ByteConverter;
import org.achartengine.ChartFactory;

public final class BatteryDetailFragment extends KitFragment {
    public XYMultipleSeriesDataset dataset;
    public GraphicalView chartView;
    /**
     * False forces onUiChange to rebuild the chart; it starts false and is reset when the cell
     * count changes or the view is destroyed.
     */
    public boolean chartReady;
    /**
     * Maps a view resource id, boxed as Integer, to its View as found by findItemView.
     */
    public HashMap viewCache;
    public XYMultipleSeriesRenderer renderer;

    /**
     * Holds up to 16 series; the first cellCount slots are filled when the chart is rebuilt and
     * reused on every later update.
     */
    public final XYSeries[] seriesArray = new XYSeries[16];

    public BatteryDetailFragment() {
        // allocated but never stored
        new ArrayList<>();
        batteryItems = new ArrayList<>();
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.r_ugv_dialog_detail_battery;
    }

    @Override
    public void initHeader(LayoutInflater inflater, View view, Bundle savedInstanceState) {
        setFullScreen(true);
        setShadowEnabled(true);
        String title;
        // Positions 0 and 1 get their own titles; any other position gets the generic battery
        // title.
        switch (position) {
            case 0:
                title = getString(StringResources.r_ugv_device_battery_one);
                break;
            case 1:
                title = getString(StringResources.r_ugv_device_battery_two);
                break;
            default:
                title = getString(StringResources.r_ugv_device_battery_info);
        }
        setTitle2(title);

        View healthItem = (TextSaoItem) findItemView(ViewIds.item_health);
        healthItem.setVisibility(View.GONE);
        // Fills the rows at once instead of waiting for the first polling event; onUiChange never
        // reads its argument.
        onUiChange(new PollingConfig());
    }

    /**
     * Index into batteryItems; a negative or out-of-range value makes onUiChange do nothing.
     */
    public int position;
    /**
     * Compared with the record's kind on each update; because chartReady starts false, the first
     * update builds the chart whatever this value is.
     */
    public int cellCount = 12;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onUiChange(PollingConfig event) {
        String s;
        if (position >= 0) {
            // With an empty list the bound is -1, so no position passes and nothing is shown.
            if (position <= (batteryItems.size()) - 1) {
                UgvBatteryItem.ItemData battery = batteryItems.get(position);
                // Returns early for a null item or null status, leaving whatever the rows showed
                // before.
                if (battery == null) {
                    return;
                }
                DeviceStatus2.Record batteryStatus = battery.status;
                if (batteryStatus == null) {
                    return;
                }
                TextSaoItem itemModel = (TextSaoItem) findItemView(ViewIds.item_model);
                // Each known index code maps to a fixed model label; any other code is shown in
                // hex through ByteConverter.
                int k = batteryStatus.index;
                switch (k) {
                    case 0x0C02:
                        s = "B12440";
                        break;
                    case 0x0C04:
                        s = "B12800";
                        break;
                    case 0x0C03:
                        s = "B12620";
                        break;
                    case 0x0C01:
                        s = "B12710";
                        break;
                    case 0x0D65:
                        s = "B13860S";
                        break;
                    case 0x0C13:
                        s = "B12620Q";
                        break;
                    case 0x0C14:
                        s = "B12800Q";
                        break;
                    case 0x0601:
                        s = "B6360";
                        break;
                    default:
                        s = "(Unknown" + ByteConverter.intToHex(k) + ")";
                        break;
                }
                itemModel.setText(s);

                ((TextSaoItem) findItemView(ViewIds.item_capacity)).setText(batteryStatus.elapsed + "mAh");
                ((TextSaoItem) findItemView(ViewIds.item_capacity_design)).setText(batteryStatus.endTime + "mAh");

                TextSaoItem itemVoltage = (TextSaoItem) findItemView(ViewIds.item_voltage);
                // average is divided by 1000 before formatting, e.g. 12450 becomes 12.45; minValue
                // is scaled the same way for the current row.
                itemVoltage.setText(UnitFormatter.formatVoltage(((double) batteryStatus.average) / 1000.0F));
                // 电流
                ((TextSaoItem) findItemView(ViewIds.item_current)).setText(UnitFormatter.formatCurrent(((float) batteryStatus.minValue) / 1000F));
                ((TextSaoItem) findItemView(ViewIds.item_soc)).setText(UnitFormatter.formatPercent(batteryStatus.peak));

                // unit labels fall back to a placeholder when the shared resources are unavailable
                String hourUnit;
                try {
                    hourUnit = ResUtils.resources.getString(StringResources.r_ugv_common_unit_hour);
                } catch (Exception e) {
                    e.printStackTrace();
                    hourUnit = "[String Error]";
                }
                String minuteUnit;
                try {
                    minuteUnit = ResUtils.resources.getString(StringResources.r_ugv_common_unit_minute);
                } catch (Exception e) {
                    e.printStackTrace();
                    minuteUnit = "[String Error]";
                }
                String secondUnit;
                try {
                    secondUnit = ResUtils.resources.getString(StringResources.r_ugv_common_unit_second);
                } catch (Exception e) {
                    e.printStackTrace();
                    secondUnit = "[String Error]";
                }
                ((TextSaoItem) findItemView(ViewIds.item_remain_time)).setText(
                        TimeFormat.formatDuration(batteryStatus.startTime,
                                hourUnit, minuteUnit, secondUnit));
                // 温度
                int i = Math.min(battery.warehouse >> 4, 4);
                StringBuilder sb = new StringBuilder();
                for (int j = 0; j < i; j++) {
                    if (j != 0) {
                        sb.append("  |  ");
                    }
                    sb.append(UnitFormatter.formatTemperature(((double) (batteryStatus.samples[j])) / 10.0));
                }
                ((TextSaoItem) findItemView(ViewIds.item_temps)).setText(sb.toString());
                ((TextSaoItem) findItemView(ViewIds.item_temp3)).setText(UnitFormatter.formatTemperature(batteryStatus.maxValue / 10.0));
                ((TextSaoItem) findItemView(ViewIds.item_cycle)).setText(batteryStatus.count + " " + getString(StringResources.r_ugv_battery_info_cycle_unit));

                // kind is the number of cells; a new value means the series and labels no longer
                // match, so the chart is rebuilt.
                if (this.cellCount != batteryStatus.kind) {
                    this.cellCount = batteryStatus.kind;
                    this.chartReady = false;
                }

                if (!this.chartReady) {
                    // The background color fills both the margins and the plot area; the text
                    // color is used for both axes.
                    int selectedColor = androidx.core.content.res.ResourcesCompat.getColor(ResUtils.resources, ColorIds.r_ugv_background, null);
                    int textColor = androidx.core.content.res.ResourcesCompat.getColor(ResUtils.resources, ColorIds.r_ugv_text_enabled, null);
                    float displayScale = getResources().getDisplayMetrics().density;

                    renderer = new XYMultipleSeriesRenderer();
                    renderer.setAntialiasing(true);
                    renderer.setMarginsColor(selectedColor);
                    renderer.setBackgroundColor(selectedColor);
                    renderer.setShowGrid(false);

                    renderer.setXLabelsAlign(Paint.Align.CENTER);
                    renderer.setYLabelsAlign(Paint.Align.RIGHT);
                    renderer.setYLabelsPadding(4f);
                    renderer.setYLabelsVerticalPadding(-6f);
                    // The bar width is 10 density-independent pixels, converted to pixels by the
                    // display density.
                    renderer.setBarWidth(10 * displayScale);
                    renderer.setPanEnabled(false);
                    renderer.setZoomEnabled(false);
                    renderer.setXAxisColor(textColor);
                    // The X axis runs from -1 to cellCount, so bars at x = 0..cellCount-1 have a
                    // spare slot on each side; 12 cells give -1..12.
                    renderer.setXAxisMin(-1d);
                    renderer.setLabelsTextSize(20f);
                    int axisMax = this.cellCount;
                    renderer.setXAxisMax(axisMax);

                    renderer.setYAxisColor(textColor);
                    // The Y range is fixed at 3.0 to 4.5 volts, whatever the data is.
                    renderer.setYAxisMin(3);
                    renderer.setYAxisMax(4.5);
                    // Zero numeric X labels hides the default ticks; the loop below adds text
                    // labels 1..cellCount in their place.
                    renderer.setXLabels(0);
                    DecimalFormat valueFormat = new DecimalFormat("0.00");

                    // One series renderer per cell, so each bar can be colored on its own;
                    // renderer i is paired with series i by order of addition.
                    for (int i1 = 0, count = cellCount; i1 < count; ++i1) {
                        renderer.addXTextLabel(i1, String.valueOf(i1 + 1));
                        XYSeriesRenderer seriesRenderer = new XYSeriesRenderer();
                        seriesRenderer.setChartValuesFormat(valueFormat);
                        seriesRenderer.setColor(getResources().getColor(ColorIds.r_ugv_primary));
                        seriesRenderer.setChartValuesTextAlign(Paint.Align.CENTER);
                        //序列符号
                        seriesRenderer.setShowLegendItem(false);
                        seriesRenderer.setChartValuesTextSize(22f);
                        seriesRenderer.setDisplayChartValues(true);

                        renderer.addSeriesRenderer(seriesRenderer);
                    }

                    XYMultipleSeriesDataset newDataset = new XYMultipleSeriesDataset();
                    int i1 = 0;
                    // Each cell gets its own series with a single point; the STACKED type then
                    // draws one bar per x position.
                    for (int step = cellCount; i1 < step; ++i1) {
                        XYSeries theseries = seriesArray[i1] = new XYSeries(null);
                        newDataset.addSeries(theseries);
                    }
                    dataset = newDataset;

                    Context context = this.getContext();
                    chartView = ChartFactory.getBarChartView(context, dataset, renderer, BarChart.Type.STACKED);
                    FrameLayout chartContainer = (FrameLayout) findItemView(ViewIds.container_chart);
                    // The container is emptied first, so a rebuild replaces the old chart view
                    // instead of adding a second one.
                    chartContainer.removeAllViews();
                    FrameLayout targetContainer = (FrameLayout) findItemView(ViewIds.container_chart);
                    View chart = chartView;
                    ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    targetContainer.addView(chart, layoutParams);

                    chartReady = true;
                }

                // buckets holds each cell's voltage in millivolts.
                int[] cells = batteryStatus.buckets;
                // The dataset is cleared, and each series is re-added in index order, so series i
                // stays paired with renderer i.
                if (dataset != null) dataset.clear();
                int index = 0;
                for (int count = batteryStatus.kind; index < count; ++index) {
                    XYSeries series = seriesArray[index];
                    if (series != null)
                        series.clear();

                    // The thresholds pick the bar color: 3480 mV gives 3.48 (dangerous), 3600 mV
                    // gives 3.60 (warning), and 3700 mV gives 3.70 (primary).
                    double voltage = ((double) cells[index]) / 1000.0;
                    int colorRes;
                    if (voltage <= 3.5) {
                        colorRes = ColorIds.r_ugv_dangerous;
                    } else if (voltage <= 3.65) {
                        colorRes = ColorIds.r_ugv_warning;
                    } else {
                        colorRes = ColorIds.r_ugv_primary;
                    }

                    int selectedColor = androidx.core.content.res.ResourcesCompat.getColor(ResUtils.resources, colorRes, null);
                    if (renderer != null) {
                        SimpleSeriesRenderer seriesRenderer = renderer.getSeriesRendererAt(index);
                        if (seriesRenderer != null) {
                            seriesRenderer.setColor(selectedColor);
                        }
                    }

                    XYSeries targetSeries = seriesArray[index];
                    if (targetSeries != null)
                        targetSeries.add(index, voltage);

                    if (dataset != null) {
                        dataset.addSeries(seriesArray[index]);
                    }
                }

                // Redraws the chart so the new values and colors appear.
                if (chartView != null) {
                    View view = chartView;
                    if (view != null) {
                        view.invalidate();
                    }
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The chart and the cached views belonged to the destroyed view tree; resetting both
        // forces a fresh lookup and chart build when the view is recreated.
        this.chartReady = false;
        HashMap map = this.viewCache;
        if (map != null) {
            map.clear();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop limits event delivery to the started state.
        ByteConverter.registerEventBus(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        ByteConverter.unregisterEventBus(this);
    }

    /**
     * Looks up a view lazily and caches it by id; when the fragment has no view yet it returns
     * null without caching anything.
     */
    public View findItemView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            // A null result from findViewById is stored too, but reads as a miss, so the lookup is
            // retried on the next call.
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void onCleanup() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }


    /**
     * Read by onUiChange through position; the constructor starts it empty.
     */
    public List<UgvBatteryItem.ItemData> batteryItems;
}
