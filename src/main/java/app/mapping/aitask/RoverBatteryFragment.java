/*
 * Shows per-cell battery voltages as an eight-bar chart, with text readouts for battery type, pack
 * voltage, current and temperature. initHeader binds the views, builds the renderer and eight
 * empty series, draws the initial all-zero values and puts the chart view into the frame. While
 * resumed, the fragment runs its UiEventPoller and is registered with EventBus. Each UiEvent
 * delivered on the main thread makes onRoverStatusChange read the shared DeviceStateHolder status,
 * redraw the bars through updateBars and refresh the text. onPause undoes both registrations, so
 * resume and pause must stay paired.
 */
package app.mapping.aitask;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.device.model2.DeviceStateHolder;
import app.device.model2.DeviceStatus2.StatusBlock;
import app.land.session.UiEventPoller;
import app.resource.LayoutRes;
import app.resource.MappingColorRes;
import app.resource.ResourceIds;
import app.resource.StringResources;
import app.ui.fragment2.BaseFragment2;
import app.util.NumberFormats;

import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.ralranix.agri.mapping.rover.model.UiEvent;

import java.text.DecimalFormat;
import java.util.Arrays;

import org.achartengine.GraphicalView;
import org.achartengine.chart.BarChart;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;
import org.greenrobot.eventbus.ThreadMode;
import org.achartengine.ChartFactory;

public final class RoverBatteryFragment extends BaseFragment2 {
   /**
    * Number of bars. It also sets the x-axis maximum and how many series renderers and series are
    * created, so these three stay in step.
    */
   public final int seriesCount = 8;
   /**
    * One single-point series per bar, created in initHeader and reused by updateBars.
    */
   public final XYSeries[] seriesArray;
   public FrameLayout chartFrame;
   public TextView batTypeView;
   public TextView batVoltageView;
   public TextView batCurrentView;
   public TextView batTempView;
   /**
    * Latest cell readings in millivolts. It starts as eight zeros and is replaced only by a status
    * array of length 12, of which only the first seriesCount entries are drawn.
    */
   public int[] values;
   public XYMultipleSeriesRenderer chartRenderer;
   public XYMultipleSeriesDataset dataset;
   public UiEventPoller poller;
   public GraphicalView graphicalView;

   public RoverBatteryFragment() {
      this.seriesArray = new XYSeries[this.seriesCount];
      this.values = new int[]{0, 0, 0, 0, 0, 0, 0, 0};
      this.poller = new UiEventPoller(0L, 1);
   }

   @Override
   public int getLayoutId() {
      return LayoutRes.mapping_fragment_rover_battery_info;
   }

   @Override
   public void onCleanup() {
   }

   @Override
   public void initHeader(LayoutInflater inflater, View container, Bundle savedInstanceState) {

      // Each view is looked up and null-checked before the cast, so an id missing from the layout
      // fails here with the lookup expression in the message.
      View view = container.findViewById(ResourceIds.chart);
      Intrinsics.checkNotNullExpressionValue(view, "container.findViewById(R.id.chart)");
      this.chartFrame = (FrameLayout)view;
      view = container.findViewById(ResourceIds.tv_bat_type);
      Intrinsics.checkNotNullExpressionValue(view, "container.findViewById(R.id.tv_bat_type)");
      this.batTypeView = (TextView)view;
      view = container.findViewById(ResourceIds.tv_bat_voltage);
      Intrinsics.checkNotNullExpressionValue(view, "container.findViewById(R.id.tv_bat_voltage)");
      this.batVoltageView = (TextView)view;
      view = container.findViewById(ResourceIds.tv_bat_current);
      Intrinsics.checkNotNullExpressionValue(view, "container.findViewById(R.id.tv_bat_current)");
      this.batCurrentView = (TextView)view;
      view = container.findViewById(ResourceIds.tv_bat_temp);
      Intrinsics.checkNotNullExpressionValue(view, "container.findViewById(R.id.tv_bat_temp)");
      this.batTempView = (TextView)view;
      XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();
      renderer.setAntialiasing(true);
      // -1 is the ARGB int for opaque white, used for both the margins and the background.
      renderer.setMarginsColor(-1);
      renderer.setBackgroundColor(-1);
      renderer.setShowGrid(false);
      renderer.setXLabelsAlign(Paint.Align.CENTER);
      renderer.setYLabelsAlign(Paint.Align.RIGHT);
      renderer.setYLabelsPadding(4.0F);
      renderer.setYLabelsVerticalPadding(-6.0F);
      renderer.setBarWidth(30.0F);
      renderer.setPanEnabled(false);
      renderer.setZoomEnabled(false);
      renderer.setXAxisColor(this.getUiHelper().getColor(MappingColorRes.base_color_text));
      // The axis runs from -1 to seriesCount (8), so bars at x 0 through 7 have a free slot on
      // each side.
      renderer.setXAxisMin((double)-1.0F);
      renderer.setLabelsTextSize(20.0F);
      renderer.setXAxisMax((double)this.seriesCount);
      renderer.setYAxisColor(this.getUiHelper().getColor(MappingColorRes.base_color_text));
      // The y range is in volts, matching updateBars dividing millivolts by 1000.
      renderer.setYAxisMin(2.5D);
      renderer.setYAxisMax(4.5D);
      // No automatic x labels; the loop below adds the text labels 1 through 8 at x 0 through 7
      // instead.
      renderer.setXLabels(0);
      DecimalFormat format = new DecimalFormat("0.00");
      renderer.getSeriesRenderers();

      // One renderer per bar, added in the same order as the series so that renderer i colours
      // series i; updateBars relies on this index pairing.
      for (int x = 0; x < this.seriesCount; ++x) {
         renderer.addXTextLabel((double)x, String.valueOf(x + 1));
         XYSeriesRenderer r = new XYSeriesRenderer();
         r.setChartValuesFormat(format);
         r.setColor(this.getUiHelper().getColor(MappingColorRes.mapping_primary));
         r.setChartValuesTextAlign(Paint.Align.CENTER);
         r.setShowLegendItem(false);
         r.setChartValuesTextSize(16.0F);
         r.setDisplayChartValues(true);
         renderer.addSeriesRenderer(r);
      }

      this.chartRenderer = renderer;
      this.dataset = new XYMultipleSeriesDataset();
      int count = this.seriesCount;

      // Series are added to the dataset once here; updateBars later clears the dataset and re-adds
      // them on each call.
      for (int i = 0; i < count; ++i) {
         this.seriesArray[i] = new XYSeries((String)null);
         XYMultipleSeriesDataset seriesDataset = this.dataset;
         if (seriesDataset != null) {
            seriesDataset.addSeries(this.seriesArray[i]);
         }
      }

      // Fills each series with its zero value before the chart view is created, so the first draw
      // has one point per series.
      this.updateBars(this.values);
      Activity activity = this.getActivity();
      Intrinsics.checkNotNull(activity);
      Intrinsics.checkNotNullExpressionValue(activity, "activity!!");
      // With the STACKED type and one point per series at distinct x values, each series is drawn
      // as its own bar.
      this.graphicalView = ChartFactory.getBarChartView(activity.getApplicationContext(), this.dataset, this.chartRenderer, BarChart.Type.STACKED);
      FrameLayout frame = this.chartFrame;
      if (frame == null) {
         Intrinsics.throwUninitializedPropertyAccessException("chartFL");
      }

      // Index 0 places the chart beneath any other children of the frame.
      frame.addView((View)this.graphicalView, 0);
   }

   /**
    * Rebuilds the dataset from values. For each of the first seriesCount entries it picks the bar
    * colour, replaces the series' single point with (i, mV/1000) and re-adds the series, then
    * invalidates the chart view if one exists. values must hold at least seriesCount entries or
    * the indexing throws. Returns the dataset, which is null only before initHeader creates it.
    */
   public final XYMultipleSeriesDataset updateBars(final int[] values) {

      XYMultipleSeriesDataset seriesDataset = this.dataset;
      if (seriesDataset != null) {
         // Clearing first and then re-adding every series keeps exactly seriesCount series in the
         // dataset, with no duplicates across calls.
         seriesDataset.clear();
      }
      // For example, 3150 at index 2 gives a red bar at x 2 with height 3.15.
      for (int i = 0; i < this.seriesCount; ++i) {
         // values are in millivolts, the low-cell threshold is 3.2 V
         int barColor = this.getUiHelper().getColor(values[i] < 3200 ? MappingColorRes.base_color_red : MappingColorRes.mapping_primary);
         DefaultRenderer defaultRenderer = this.chartRenderer;
         if (defaultRenderer != null) {
            SimpleSeriesRenderer line = defaultRenderer.getSeriesRendererAt(i);
            if (line != null) {
               line.setColor(barColor);
            }
         }

         XYSeries s = this.seriesArray[i];
         // A missing series is replaced by a fresh one for this call only; it is not stored back
         // into seriesArray.
         if (s == null) {
            s = new XYSeries((String)null);
         }

         s.clear();
         // Millivolts to volts: 3650 becomes 3.65, shown with the renderer's 0.00 format.
         s.add((double)i, (double)values[i] / 1000.0D);
         seriesDataset = this.dataset;
         if (seriesDataset != null) {
            seriesDataset.addSeries(s);
         }
      }

      // Null during the first call from initHeader, which runs before the chart view is created.
      GraphicalView chartView = this.graphicalView;
      if (chartView != null) {
         chartView.invalidate();
      }

      return this.dataset;
   }

   /**
    * Runs on the main thread for every UiEvent while registered. The event itself is not read;
    * only the shared DeviceStateHolder state is.
    */
   @Subscribe(
           threadMode = org.greenrobot.eventbus.ThreadMode.MAIN
   )
   public final void onRoverStatusChange( UiEvent event) {
      DeviceStateHolder holder = DeviceStateHolder.INSTANCE;
      StatusBlock status = holder.state.statusBlock;
      int[] cellVol = status.values;
      // An array of any other length leaves the previous values in place, so the bars keep showing
      // the last accepted reading.
      if (cellVol.length == 12) {
         this.values = cellVol;
      }

      this.updateBars(this.values);
      // statusA picks the type label: 16 shows the smart-battery string, 18 the solar-panel
      // string, and any other value the unknown string.
      int batteryType = status.statusA;
      TextView textView;
      if (batteryType != 16) {
         if (batteryType != 18) {
            textView = this.batTypeView;
            // Throws if initHeader never bound this view.
            if (textView == null) {
               Intrinsics.throwUninitializedPropertyAccessException("batTypeTv");
            }

            textView.setText(StringResources.mapping_common_unknown);
         } else {
            textView = this.batTypeView;
            if (textView == null) {
               Intrinsics.throwUninitializedPropertyAccessException("batTypeTv");
            }

            textView.setText(StringResources.mapping_rover_battery_type_solar_panel);
         }
      } else {
         textView = this.batTypeView;
         if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("batTypeTv");
         }

         textView.setText(StringResources.mapping_rover_battery_type_smart_battery);
      }

      textView = this.batVoltageView;
      if (textView == null) {
         Intrinsics.throwUninitializedPropertyAccessException("batVoltageTv");
      }

      // statusB is divided by 1000, so 25300 becomes 25.3 before formatting and the " V" suffix.
      Object[] args = new Object[]{NumberFormats.formatOneDecimal(status.statusB / 1000.0D)};
      String text = String.format("%s V", Arrays.copyOf(args, args.length));
      textView.setText(text);
      textView = this.batCurrentView;
      if (textView == null) {
         Intrinsics.throwUninitializedPropertyAccessException("batCurrentTv");
      }

      // statusC is divided by 1000, so 1500 becomes 1.5 before formatting with the " A" suffix.
      args = new Object[]{NumberFormats.formatThreeDecimals((double)status.statusC / 1000.0D)};
      text = String.format("%s A", Arrays.copyOf(args, args.length));
      textView.setText(text);
      textView = this.batTempView;
      if (textView == null) {
         Intrinsics.throwUninitializedPropertyAccessException("batTempTv");
      }

      // statusD is divided by 10, so 253 becomes 25.3. The text starts with a space before the
      // value.
      args = new Object[]{NumberFormats.formatOneDecimal(status.statusD / 10.0D)};
      text = String.format(" %s ℃", Arrays.copyOf(args, args.length));
      textView.setText(text);
   }

   @Override
   public void onResume() {
      super.onResume();
      // Starting the poller and registering with EventBus here are both undone in onPause, giving
      // one registration per resume.
      this.poller.start();
      EventBus.getDefault().register(this);
   }

   @Override
   public void onPause() {
      super.onPause();
      this.poller.stop();
      EventBus.getDefault().unregister(this);
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
   }
}
