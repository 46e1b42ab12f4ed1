/*
 * Fills each row of a list of LandRecord items with the task's name, status, progress, area and
 * recognition type. bindItem looks up every child TextView through the holder's views cache,
 * calling findViewById and caching the result only when the cache has no TextView for that id.
 * Status labels are read from the shared ResUtils.resources and fall back to "[String Error]" on
 * any failure. Recognition-type labels are read from the name view's own context instead. The area
 * is computed from the record's parsed coordinates and formatted with the adapter's areaFormatter.
 */
package app.mapping.adapter;

import android.content.res.Resources;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.land.model.LandRecord;
import app.resource.LayoutRes;
import app.resource.ResourceIds;
import app.resource.StringResources;
import app.common.ResUtils;
import app.ui.recycler.BaseListAdapter;
import app.ui.recycler.BaseViewHolder;

import app.geo.measure.GeoMath;
import app.unit.AreaUnit;
import app.unit.AreaUnits;

/**
 * Binds one AI task row: name, status, progress percentage, area and recognition type.
 * AreaUnits.getDefault() is read once, when the adapter is built.
 */
public final class AiTaskAdapter extends BaseListAdapter<LandRecord> {
    /**
     * All rows share this one formatter instance, so every row of this adapter shows areas in the
     * same unit.
     */
    public final AreaUnit areaFormatter = AreaUnits.getDefault();

    public AiTaskAdapter() {
        // Every view id looked up in bindItem must exist in this layout, because a missing one
        // makes checkNotNullExpressionValue throw.
        super(LayoutRes.mapping_item_ai_task);
    }

    @Override
    public void bindItem(BaseViewHolder baseViewHolder, int i, LandRecord landRecord) {
        String str;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(baseViewHolder, "rvHolder");
        if (landRecord != null) {
            int nameId = ResourceIds.tv_item_ai_task_name;
            // The cache is keyed by view id, and a cached entry is reused only if it is already a
            // TextView; otherwise the view is found again and overwrites the entry.
            View view = baseViewHolder.views.get(nameId);
            if (view == null || !(view instanceof TextView)) {
                view = baseViewHolder.itemView.findViewById(nameId);
                baseViewHolder.views.put(nameId, view);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "foundView");
            }
            TextView textView = (TextView) view;
            int progressId = ResourceIds.tv_item_ai_task_progress;
            View view2 = baseViewHolder.views.get(progressId);
            if (view2 == null || !(view2 instanceof TextView)) {
                view2 = baseViewHolder.itemView.findViewById(progressId);
                baseViewHolder.views.put(progressId, view2);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view2, "foundView");
            }
            TextView textView2 = (TextView) view2;
            int statusId = ResourceIds.tv_item_ai_task_status;
            View view3 = baseViewHolder.views.get(statusId);
            if (view3 == null || !(view3 instanceof TextView)) {
                view3 = baseViewHolder.itemView.findViewById(statusId);
                baseViewHolder.views.put(statusId, view3);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view3, "foundView");
            }
            TextView textView3 = (TextView) view3;
            int areaSizeId = ResourceIds.tv_item_ai_task_area_size;
            View view4 = baseViewHolder.views.get(areaSizeId);
            if (view4 == null || !(view4 instanceof TextView)) {
                view4 = baseViewHolder.itemView.findViewById(areaSizeId);
                baseViewHolder.views.put(areaSizeId, view4);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view4, "foundView");
            }
            TextView textView4 = (TextView) view4;
            int recognitionTypeId = ResourceIds.tv_item_ai_task_recognition_type;
            View view5 = baseViewHolder.views.get(recognitionTypeId);
            if (view5 == null || !(view5 instanceof TextView)) {
                view5 = baseViewHolder.itemView.findViewById(recognitionTypeId);
                baseViewHolder.views.put(recognitionTypeId, view5);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view5, "foundView");
            }
            TextView textView5 = (TextView) view5;
            baseViewHolder.bindChildClick(ResourceIds.mapping_btn_ai_task_more);
            textView.setText(landRecord.taskName);
            // Status codes map as follows: 1 is waiting, 3 is recognizing, 99 is processing and 4
            // is completed, and every other value (for example 0 or 2) shows the unknown label.
            int i2 = landRecord.status;
            if (i2 == 1) {
                int resId = StringResources.mapping_ai_task_status_waiting;
                try {
                    Resources resources = ResUtils.resources;
                    // If ResUtils.resources was never set, the uninitialized-property exception is
                    // caught by the catch below, so the row shows "[String Error]" instead of
                    // crashing.
                    if (resources == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("resources");
                        throw null;
                    }
                    str = resources.getString(resId);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(str, "resources.getString(resId)");
                } catch (Exception e) {
                    e.printStackTrace();
                    str = "[String Error]";
                }
            } else if (i2 == 3) {
                int resId = StringResources.mapping_ai_task_status_recognizing;
                try {
                    Resources resources = ResUtils.resources;
                    if (resources == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("resources");
                        throw null;
                    }
                    str = resources.getString(resId);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(str, "resources.getString(resId)");
                } catch (Exception e) {
                    e.printStackTrace();
                    str = "[String Error]";
                }
            } else if (i2 == 99) {
                int resId = StringResources.mapping_ai_task_status_processing;
                try {
                    Resources resources = ResUtils.resources;
                    if (resources == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("resources");
                        throw null;
                    }
                    str = resources.getString(resId);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(str, "resources.getString(resId)");
                } catch (Exception e) {
                    e.printStackTrace();
                    str = "[String Error]";
                }
            } else if (i2 != 4) {
                int resId = StringResources.unknown;
                try {
                    Resources resources = ResUtils.resources;
                    if (resources == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("resources");
                        throw null;
                    }
                    str = resources.getString(resId);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(str, "resources.getString(resId)");
                } catch (Exception e) {
                    e.printStackTrace();
                    str = "[String Error]";
                }
            } else {
                int resId = StringResources.R_string_mapping_ai_task_status_completed;
                try {
                    Resources resources = ResUtils.resources;
                    if (resources == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("resources");
                        throw null;
                    }
                    str = resources.getString(resId);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(str, "resources.getString(resId)");
                } catch (Exception e) {
                    e.printStackTrace();
                    str = "[String Error]";
                }
            }
            textView3.setText(str);
            // The progress fraction is scaled and then truncated toward zero, so 0.456 shows "45%"
            // and 0.999 shows "99%".
            textView2.setText(((int) (landRecord.progress * 100)) + "%");
            double d = 0.0;
            try {
                // Any exception from parsing the coordinates or computing the polygon area leaves
                // the area at 0.0, so a malformed record still binds and shows a zero area.
                d = GeoMath.polygonArea(landRecord.parseCoordinates());
            } catch (Exception e) {
                e.printStackTrace();
                d = 0.0;
            }
            textView4.setText(this.areaFormatter.formatScaled(Double.valueOf(d)));
            // These lookups have no try/catch, unlike the status labels, so a failing getString
            // here propagates out of bindItem.
            Context context = textView.getContext();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "nameTv.context");
            Resources resources = context.getResources();
            String str2 = landRecord.recognitionType;
            // recognitionType must be non-null, because hashCode is called on it directly. Each
            // hash match is confirmed by equals. A type matching none of the three strings leaves
            // the recognition-type view unchanged, so a recycled row keeps its previous label.
            int hashCode = str2.hashCode();
            if (hashCode == -1261844891) {
                if (str2.equals("teaGarden")) {
                    textView5.setText(resources.getString(StringResources.mapping_common_tea_garden));
                }
            } else if (hashCode == 3314155) {
                if (str2.equals("land")) {
                    textView5.setText(resources.getString(StringResources.mapping_common_stander_land));
                }
            } else if (hashCode == 3568542 && str2.equals("tree")) {
                textView5.setText(resources.getString(StringResources.mapping_common_tree));
            }
        }
    }
}
