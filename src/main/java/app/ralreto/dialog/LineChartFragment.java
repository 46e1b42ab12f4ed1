/*
 * Shows a bottom sheet with a titled line chart that gains one point per StopEvent while sampling
 * is on. onViewCreated builds the chart around one empty data set. onStart and onStop bracket the
 * EventBus subscription, so points arrive only while the sheet is started. Each event pulls a
 * value from valueSupplier, appends it both to values and to the chart's first data set, trims old
 * points, and scrolls the chart toward the newest x. The back icon dismisses the sheet through
 * BackClickListener.
 */
package app.ralreto.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.Nullable;

import androidx.core.content.ContextCompat;
import app.ralreto.R;
import app.rtk.connect.Subscription.StopEvent;
import app.ui.fragment2.BaseBottomSheetFragment;
import kotlin.jvm.functions.Function0;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public final class LineChartFragment extends BaseBottomSheetFragment {
    @Nullable
    public String title;
    /**
     * Supplies points
     */
    @Nullable
    public Function0<Double> valueSupplier;
    public final List<Integer> indices = new ArrayList<>();
    /**
     * Most recent supplied values, capped at maxPoints by dropping the oldest after each add.
     */
    public final List<Double> values = new ArrayList<>();
    /**
     * Events add nothing until this is true, though the chart is still redrawn on each event.
     */
    public boolean sampling;
    /**
     * Next x coordinate; it grows by one per point and is never reset, so x keeps rising as old
     * points are dropped.
     */
    public int pointIndex;
    public int maxPoints = 20;

    @Nullable
    public HashMap viewCache;


    @Override
    public int getLayoutId() {
        return R.layout.galratra_sheet_diagram;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.rtk_status_theme);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.viewCache != null) this.viewCache.clear();
    }

    /**
     * Remembers each view by id; returns null while no root view exists, and a stored null result
     * is searched for again on the next call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) this.viewCache = new HashMap<>();
        View cached = (View) this.viewCache.get(id);
        View result;
        if (cached != null) {
            result = cached;
        } else {
            View root = getView();
            if (root == null) return null;
            View found = root.findViewById(id);
            this.viewCache.put(id, found);
            result = found;
        }
        return result;

    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so events only reach the sheet between start and
        // stop.
        EventBus.getDefault().register(this);
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onUIUpdate(StopEvent event) {
        // Events can still arrive while the fragment is not added; returning early avoids touching
        // its views.
        if (!this.isAdded()) return;
        if (this.sampling && valueSupplier != null) {
            Double nextValue = valueSupplier.invoke();
            if (nextValue != null) {
                values.add(nextValue);
                //----Remove old point
                if (values.size() > maxPoints) values.remove(0);
                LineChart chart = (LineChart) this.findCachedView(R.id.chart);
                LineData data = (LineData) chart.getData();
                // Uses the single data set created in onViewCreated, so events must not be handled
                // before the view exists.
                ILineDataSet set = (ILineDataSet) data.getDataSetByIndex(0);
                // The trim happens before the add, so the set can hold maxPoints + 1 entries: with
                // 20 entries the check fails and the add makes 21, then each later event removes
                // one and adds one, staying at 21.
                if (set.getEntryCount() > maxPoints) {
                    //----Remove old point
                    set.removeFirst();
                }

                // The post-increment gives this point the current x and leaves pointIndex one past
                // it, which is the value moveViewToX then receives.
                Entry entry = new Entry((float) pointIndex++, nextValue.floatValue());
                set.addEntry(entry);
                // The data is told first, then the chart, so the changed entries are taken into
                // account before the view moves and redraws.
                data.notifyDataChanged();
                // let the chart know it's data has changed
                ((LineChart) this.findCachedView(R.id.chart)).notifyDataSetChanged();
                ((LineChart) this.findCachedView(R.id.chart)).moveViewToX(pointIndex);//Move camera
            }
        }
        // Redraws on every handled event, even when no point was added.
        this.findCachedView(R.id.chart).invalidate();
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView titleView = (TextView) this.findCachedView(R.id.tv_title);
        titleView.setText(this.title);
        LineChart lineChart = (LineChart) this.findCachedView(R.id.chart);
        lineChart.setDrawBorders(false);
        //关闭描述和说明
        ComponentBase component = lineChart.getLegend();
        component.setEnabled(false);
        component = lineChart.getDescription();
        component.setEnabled(false);
        lineChart.setGridBackgroundColor(ContextCompat.getColor(this.getContext(), R.color.base_color_background_dark));
        LineDataSet dataSet = new LineDataSet(new ArrayList<>(), "");
        //设置颜色等属性
        dataSet.setColor(ContextCompat.getColor(this.getContext(), R.color.galratra_primary));
        dataSet.setLineWidth(2.0F);
        dataSet.setDrawCircles(true);
        dataSet.setDrawFilled(false);
        dataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        LineData lineData = new LineData(dataSet);
        lineChart.setNoDataText("No Data");
        lineData.setDrawValues(false);
        XAxis xAxis = lineChart.getXAxis();
        //设置X轴位置在顶部和底部(现在在底部)
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGridLineWidth(1.0F);
        xAxis.setDrawLabels(false);
        xAxis.setDrawGridLines(false);
        YAxis yLeft = lineChart.getAxisLeft();

        ComponentBase yRight = lineChart.getAxisRight();
        //设置图表右边的y轴禁用
        yRight.setEnabled(false);

        yLeft.setDrawGridLines(true);

        yLeft.setGridColor(ContextCompat.getColor(this.getContext(), R.color.base_color_divider));

        yLeft.setGridLineWidth(0.5F);

        // The y axis starts at zero, so values below zero fall outside the visible range.
        yLeft.setAxisMinimum(0.0F);


        // The chart holds the data set from here on, and onUIUpdate reaches it again through
        // getData.
        lineChart.setData(lineData);
        lineChart.invalidate();


        ((ImageView) this.findCachedView(R.id.back_icon)).setOnClickListener(new BackClickListener(this));
    }

    @Override
    public void onCleanup() {
        // Drops cached views so that none from a previous layout is reused.
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }
}
