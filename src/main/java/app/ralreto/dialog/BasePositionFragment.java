/*
 * Shows a bottom sheet that fills three readouts and a rolling line chart from
 * RtkHolder.device.stats. onViewCreated sets the title, the back button and an empty chart with
 * one data set. onStart registers with EventBus and fills the sheet at once, and each StopEvent,
 * delivered on the main thread, refreshes the text and appends one chart point. onStop
 * unregisters, and onDestroyView empties the view cache so that a recreated view hierarchy is
 * looked up afresh.
 */
package app.ralreto.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.ui.fragment2.BaseBottomSheetFragment;
import com.app.core.rtkbase.ColorResources;
import app.resources.strings.LayoutIds;
import app.resources.strings.StringResources;
import com.app.core.rtkbase.StyleResources;
import app.resources.strings.ViewIds;
import app.rtk.config.RtkHolder;
import app.rtk.connect.Subscription.StopEvent;
import app.util.NumberFormats;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import app.common.ResUtils;
import app.unit.AreaUnit;
import app.unit.LengthUnits;
import com.ralranix.agri.base.widget.TextBlockButton;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class BasePositionFragment extends BaseBottomSheetFragment {
   /**
    * Sheet heading, read once from string resources in the constructor.
    */
   public final CharSequence title;
   /**
    * Next x value for the chart; nothing resets it, so it keeps counting across stop/start and
    * view recreation.
    */
   public int pointIndex;
   /**
    * Trim threshold for the data set, set to 20 in the constructor; see onUIUpdate for the size
    * this allows.
    */
   public final int maxPoints;
   public HashMap viewCache;

   @Override
   public int getLayoutId() {
      return LayoutIds.galratra_sheet_latlngalt;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate((Bundle)savedInstanceState);
      this.setStyle(0, StyleResources.rtk_status_theme);
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Clears cached views so that lookups after the view is rebuilt do not return views of the
      // destroyed hierarchy.
      this.onCleanup();
   }

   /**
    * Lookups are cached by id and the cache is emptied in onCleanup. Returns null while the root
    * view getView() is null; a null result is not kept, so the next call looks again.
    */
   public View findCachedView(int id) {
      if(this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View)this.viewCache.get(id);
      if(view == null) {
         View root = getView();
         if(root == null) {
            return null;
         }

         view = root.findViewById(id);
         // A missing id stores null, which the next get treats as a miss, so absent views are
         // searched again on each call.
         this.viewCache.put(id, view);
      }

      return view;
   }

   @Override
   public void onStop() {
      super.onStop();
      // Pairs with register in onStart, so no events arrive while the sheet is stopped.
      EventBus.getDefault().unregister(this);
   }

   /**
    * MAIN delivery runs the handler on the UI thread, which the view updates need. The event
    * argument is never read, because every value comes from RtkHolder.device.stats; item_lat shows
    * stats.maxValue and item_lng shows stats.minValue, both with nine decimals.
    */
   @Subscribe(threadMode = ThreadMode.MAIN)
   public final void onUIUpdate(StopEvent event) {
      // Nothing is updated unless the isAdded() check passes.
      if(this.isAdded()) {
         ((TextBlockButton)this.findCachedView(ViewIds.item_lat)).setText(((DecimalFormat)NumberFormats.nineDecimalFormat).format(RtkHolder.device.stats.maxValue));
         ((TextBlockButton)this.findCachedView(ViewIds.item_lng)).setText(((DecimalFormat)NumberFormats.nineDecimalFormat).format(RtkHolder.device.stats.minValue));
         TextBlockButton altButton = (TextBlockButton)this.findCachedView(ViewIds.item_alt);
         StringBuilder builder = new StringBuilder();
         // The text and the chart point both divide average by 1000; an average of 152500 gives
         // 152.5 before two-decimal formatting, and then the default unit symbol is appended.
         String altText = NumberFormats.formatTwoDecimals(RtkHolder.device.stats.average / 1000.0D);
         AreaUnit unit = LengthUnits.getDefault();
         Intrinsics.checkNotNullExpressionValue(unit, "LengthUnits.getDefault()");
         builder.append(altText);
         builder.append(unit.symbol);
         String altLabel = builder.toString();
         altButton.setText(altLabel);
         // Relies on the LineData set in onViewCreated, which the fragment lifecycle runs before
         // onStart, so data set 0 is the single LineDataSet created there.
         LineChart chart = (LineChart)this.findCachedView(ViewIds.chart_alt);
         Intrinsics.checkNotNullExpressionValue(chart, "chart_alt");
         LineData data = (LineData)chart.getData();
         ILineDataSet dataSet = (ILineDataSet)data.getDataSetByIndex(0);
         Intrinsics.checkNotNullExpressionValue(dataSet, "dataset");
         // The trim runs before the add and removes one entry at most: at 20 entries nothing is
         // removed and the add makes 21; at 21 one is removed and the add restores 21. The window
         // therefore holds at most maxPoints + 1 points.
         if(dataSet.getEntryCount() > this.maxPoints) {
            dataSet.removeFirst();
         }

         // x values are 0, 1, 2 and so on and never repeat. The increased pointIndex is then
         // passed to moveViewToX().
         float x = (float)this.pointIndex++;
         Entry entry = new Entry(x, (float)(RtkHolder.device.stats.average / 1000.0D));
         dataSet.addEntry(entry);
         // Both notifications are needed: the data recomputes its min and max, and the chart
         // recomputes its ranges before it scrolls to the newest x.
         data.notifyDataChanged();
         ((LineChart)this.findCachedView(ViewIds.chart_alt)).notifyDataSetChanged();
         ((LineChart)this.findCachedView(ViewIds.chart_alt)).moveViewToX(this.pointIndex);
      }
   }

   @Override
   public void onStart() {
      super.onStart();
      EventBus.getDefault().register(this);
      // Fills the sheet right away instead of waiting for the first StopEvent; passing null works
      // because the handler ignores its argument.
      this.onUIUpdate((StopEvent)null);
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, savedInstanceState);
      TextView titleView = (TextView)this.findCachedView(ViewIds.tv_title);
      Intrinsics.checkNotNullExpressionValue(titleView, "tv_title");
      titleView.setText(this.title);
      ((ImageView)this.findCachedView(ViewIds.back_icon)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
         @Override
         public final void onClick(View v) {
            BasePositionFragment.this.dismiss();
         }
      }));
      // The chart only displays data: touch, highlighting, markers, legend, description and both
      // axes are turned off, leaving only the line.
      LineChart chart = (LineChart)this.findCachedView(ViewIds.chart_alt);
      Intrinsics.checkNotNullExpressionValue(chart, "chart_alt");
      chart.setDrawBorders(false);
      ComponentBase legend = chart.getLegend();
      Intrinsics.checkNotNullExpressionValue(legend, "chart.legend");
      legend.setEnabled(false);
      ComponentBase description = chart.getDescription();
      Intrinsics.checkNotNullExpressionValue(description, "chart.description");
      description.setEnabled(false);
      chart.setDrawMarkers(false);
      Context context = this.getContext();
      Intrinsics.checkNotNull(context);
      chart.setGridBackgroundColor(ContextCompat.getColor(context, ColorResources.base_color_background_dark));
      chart.setHighlightPerTapEnabled(false);
      chart.setTouchEnabled(false);
      // Starts empty; onUIUpdate appends points to this single data set.
      LineDataSet dataSet = new LineDataSet(new ArrayList(), "");
      dataSet.setColor(0xA005BB0A);
      dataSet.setLineWidth(1.0F);
      dataSet.setDrawCircles(false);
      dataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
      dataSet.setDrawFilled(false);
      LineData lineData = new LineData(dataSet);
      chart.setNoDataText("No Data");
      lineData.setDrawValues(false);
      XAxis xAxis = chart.getXAxis();
      Intrinsics.checkNotNullExpressionValue(xAxis, "xAxis");
      xAxis.setEnabled(false);
      xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
      xAxis.setGridLineWidth(1.0F);
      xAxis.setDrawLabels(false);
      xAxis.setDrawGridLines(false);
      ComponentBase rightAxis = chart.getAxisRight();
      Intrinsics.checkNotNullExpressionValue(rightAxis, "rightYAxis");
      rightAxis.setEnabled(false);
      YAxis leftAxis = chart.getAxisLeft();
      Intrinsics.checkNotNullExpressionValue(leftAxis, "yAxis");
      leftAxis.setEnabled(false);
      leftAxis.setDrawGridLines(false);
      leftAxis.setDrawLabels(false);
      Context dividerContext = this.getContext();
      Intrinsics.checkNotNull(dividerContext);
      leftAxis.setGridColor(ContextCompat.getColor(dividerContext, ColorResources.base_color_divider));
      leftAxis.setGridLineWidth(0.5F);
      chart.setData(lineData);
      chart.invalidate();
   }

   @Override
   public void onCleanup() {
      HashMap cache = this.viewCache;
      if(cache != null) {
         cache.clear();
      }

   }

   public BasePositionFragment() {
      int resId = StringResources.galratra_position;

      String text;
      try {
         // If resources is unset, throwUninitializedPropertyAccessException throws, and the catch
         // below supplies the fallback title.
         Resources resources = ResUtils.resources;
         if(resources == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resources");
         }

         text = resources.getString(resId);
         Intrinsics.checkNotNullExpressionValue(text, "resources.getString(resId)");
      } catch (Exception exception) {
         exception.printStackTrace();
         text = "[String Error]";
      }

      this.title = (CharSequence)text;
      this.maxPoints = 20;
   }
}
