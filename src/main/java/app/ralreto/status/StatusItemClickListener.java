/*
 * Shared click handler for four StatusFragment views; the index chosen at construction picks what
 * to show. Index 0 shows a base position sheet, 1 and 2 show line-chart sheets for accuracy and
 * satellite count, and 3 shows a datum selection dialog. The owner is held as Object and cast to
 * StatusFragment on every click, so any other owner type fails with ClassCastException. Each
 * branch gets its FragmentManager from the owner's activity.
 */
package app.ralreto.status;

import android.content.res.Resources;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.common.ResUtils;
import app.ralreto.dialog.BasePositionFragment;
import app.ralreto.dialog.CollectionDatumBase;
import app.ralreto.dialog.DatumSelectDialog;
import app.ralreto.dialog.HighPrecisionDatum;
import app.ralreto.dialog.HighSamplingCorsDatum;
import app.ralreto.dialog.InputDatum;
import app.ralreto.dialog.LineChartFragment;
import app.ralreto.dialog.LowPrecisionCollectionDatum;
import app.resources.strings.DrawableIds;
import app.resources.strings.StringResources;

import com.ralranix.agri.galratra.ui.fragment.BaseSourceDatumAction;
import com.ralranix.agri.galratra.ui.fragment.RoundedDeviation;
import com.ralranix.agri.galratra.ui.fragment.TimeoutCount;

import java.util.List;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class StatusItemClickListener implements View.OnClickListener {
    /**
     * Values 0 to 3 have branches; any other index reaches the default case, which throws a
     * NullPointerException.
     */
    public final int index;
    public final Object owner;

    public StatusItemClickListener(int elementIndex, Object container) {
        this.index = elementIndex;
        this.owner = container;
    }

    @Override
    public final void onClick(View view) {
        DialogFragment sheet;

        // This stays null when the owner's getActivity() returns null.
        FragmentManager fragmentManager = null;
        switch (this.index) {
            case 0:
                // 点击Altitude 显示基站位置
                 sheet = new BasePositionFragment();
                // Without an activity, checkNotNull throws a NullPointerException here and in
                // cases 1 and 2, while case 3 returns without showing anything.
                FragmentActivity v = ((StatusFragment) this.owner).getActivity();
                 if( v != null){
                     fragmentManager = v.getSupportFragmentManager();
                 }
                 Intrinsics.checkNotNull(fragmentManager);
                 sheet.show(fragmentManager, "SHEET");
                return;
            case 1:

                LineChartFragment sheet4 = new LineChartFragment();
                int titleRes = StringResources.galratra_accuracy;
                // Kept as the title if ResUtils.resources was never set or the lookup throws; both
                // exceptions are caught by the handler below and only printed.
                String string1 = "[String Error]";
                try {
                    Resources resources = ResUtils.resources;
                    if (resources == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("resources");
                        throw null;
                    }
                    String resString = resources.getString(titleRes);
                    Intrinsics.checkNotNullExpressionValue(resString, "resources.getString(resId)");
                    string1 = resString;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                sheet4.title = string1;

                sheet4.sampling = true;
                // The chart reads its values through valueSupplier; the satellite case uses
                // TimeoutCount, matching StatusFragment's use of stats.timeouts as the satellite
                // count.
                sheet4.valueSupplier = RoundedDeviation.INSTANCE;
                FragmentActivity v2 = ((StatusFragment) this.owner).getActivity();
                if (v2 != null) {
                    fragmentManager = v2.getSupportFragmentManager();
                }
                Intrinsics.checkNotNull(fragmentManager);
                sheet4.show(fragmentManager, "SHEET");
                return;
            case 2:

                LineChartFragment   sheet5 = new LineChartFragment();

               int  resId = StringResources.galratra_satellites;
                String string2 = "[String Error]";
                try {
                    Resources resources = ResUtils.resources;
                    if (resources == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("resources");
                        throw null;
                    }
                    String resString = resources.getString(resId);
                    Intrinsics.checkNotNullExpressionValue(resString, "resources.getString(resId)");
                    string2 = resString;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                sheet5.title = string2;
                sheet5.sampling = true;
                sheet5.valueSupplier = TimeoutCount.INSTANCE;
                FragmentActivity v3 = ((StatusFragment) this.owner).getActivity();
                if (v3 != null) {
                    fragmentManager = v3.getSupportFragmentManager();
                }
                Intrinsics.checkNotNull(fragmentManager);
                sheet5.show(fragmentManager, "SHEET");
                return;
            case 3:
                // The dialog is built once and cached on the fragment, so a second click reuses
                // it, along with the FragmentManager captured by its listener on the first click.
                StatusFragment statusFragment = (StatusFragment) this.owner;
                int defaultIndex = StatusFragment.DEFAULT_INDEX;
                FragmentActivity v4 = statusFragment.getActivity();
                if (v4 != null) {
                    FragmentManager fragmentManager2 = v4.getSupportFragmentManager();
                    if (fragmentManager2 != null) {
                        Intrinsics.checkNotNullExpressionValue(fragmentManager2, "activity?.supportFragmentManager ?: return");
                        DatumSelectDialog dialog = statusFragment.benchmarkDialog;
                        if (dialog != null) {
                            dialog.show(fragmentManager2, "datum");
                            return;
                        }
                        // Four choices in display order: high-precision collection, high-sampling
                        // CORS, low-precision collection and manual input; each gets an icon and
                        // the same string id twice.
                        List<CollectionDatumBase> gpsDatum = CollectionsKt.listOf(new CollectionDatumBase[]{new HighPrecisionDatum(DrawableIds.xdk_ic_set_benchmark_high_precision, StringResources.high_precision_collection, StringResources.high_precision_collection), new HighSamplingCorsDatum(DrawableIds.xdk_ic_set_benchmark_cors, StringResources.high_sampling_cors, StringResources.high_sampling_cors), new LowPrecisionCollectionDatum(DrawableIds.xdk_ic_set_benchmark_low_precision, StringResources.galratra_collect_type_03, StringResources.galratra_collect_type_03), new InputDatum(DrawableIds.xdk_ic_set_benchmark_input, StringResources.galratra_collect_type_01, StringResources.galratra_collect_type_01)});
                        statusFragment.benchmarkDialog = new DatumSelectDialog(gpsDatum);
                        // BaseSourceDatumAction receives the fragment and this click's manager and
                        // handles the selected datum.
                        statusFragment.benchmarkDialog.datumSelectedListener = new BaseSourceDatumAction(statusFragment, fragmentManager2);
                        DatumSelectDialog dialog3 = statusFragment.benchmarkDialog;
                        if (dialog3 != null) {
                            dialog3.show(fragmentManager2, "datum");
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                // Throwing null raises a NullPointerException for an unknown index.
                throw null;
        }
    }
}
