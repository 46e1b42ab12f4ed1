/*
 * Binds one field record to a list row: id, name, an area-like value, a summary, a count and a
 * creation date, plus an icon for the field type. Text colours depend on whether the record has a
 * land value, and null land greys out all six texts with one disabled colour. The count is built
 * by asking every operation view from the module registry about the record's description and
 * adding up the results. Views come from the holder's per-row cache and are looked up once per
 * row. The row's menu button is registered for child clicks at the end.
 */
package app.operation.home.adapter;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.agri.core.operation.ColorIds;
import app.resources.Drawables;
import app.resources.LayoutRes;
import app.resources.StringIds;
import app.resources.ViewIds;
import app.registry.ModuleRegistry;
import app.operation.view.OperationView;
import app.field2.FieldRecord;
import app.ui.recycler.BaseListAdapter;
import app.ui.recycler.BaseViewHolder;
import app.util.DateFormats;
import app.common.ResUtils;
import app.util.TextUtils2;
import app.uav.route.planning.UnitFormatter.AreaFormatter;
import app.unit.LengthUnits;

import com.ralranix.agri.operation.core.field.FieldEnum;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

import androidx.core.content.res.ResourcesCompat;

import kotlin.jvm.internal.Intrinsics;

/**
 * Items arrive as Object and are cast to FieldRecord in bindItem. Any other item type throws
 * ClassCastException there.
 */
public final class FieldItemAdapter extends BaseListAdapter {
    public NumberFormat percentFormat;

    /**
     * Sets up a percent formatter with grouping off and at most one fraction digit. With a US
     * locale, for example, 0.1234 becomes 12.34 percent and shows as "12.3%".
     */
    public FieldItemAdapter() {
        super(LayoutRes.operation_item_contract_field);
        NumberFormat percentInstance = DecimalFormat.getPercentInstance();
        Intrinsics.checkNotNullExpressionValue(percentInstance, "DecimalFormat.getPercentInstance()");
        this.percentFormat = percentInstance;
        percentInstance.setGroupingUsed(false);
        this.percentFormat.setMaximumFractionDigits(1);
    }

    @Override // app.ui.recycler.BaseListAdapter
    public void bindItem(BaseViewHolder baseViewHolder, int i, Object obj) {
        // The cast comes before the null check. A null item passes the cast and is then skipped
        // with nothing written.
        FieldRecord fieldRecord = (FieldRecord) obj;
        Intrinsics.checkNotNullParameter(baseViewHolder, "rvHolder");
        String str;
        if (fieldRecord != null) {
            // Each view comes from the holder's cache, or is looked up once and cached.
            int tv_id = ViewIds.tv_id;
            View view = baseViewHolder.views.get(tv_id);
            if (view == null || !(view instanceof TextView)) {
                view = baseViewHolder.itemView.findViewById(tv_id);
                baseViewHolder.views.put(tv_id, view);
                Intrinsics.checkNotNullExpressionValue(view, "foundView");
            }
            TextView textView = (TextView) view;
            int tv_name = ViewIds.tv_name;
            View view2 = baseViewHolder.views.get(tv_name);
            if (view2 == null || !(view2 instanceof TextView)) {
                view2 = baseViewHolder.itemView.findViewById(tv_name);
                baseViewHolder.views.put(tv_name, view2);
                Intrinsics.checkNotNullExpressionValue(view2, "foundView");
            }
            TextView textView2 = (TextView) view2;
            int tv_area = ViewIds.tv_area;
            View view3 = baseViewHolder.views.get(tv_area);
            if (view3 == null || !(view3 instanceof TextView)) {
                view3 = baseViewHolder.itemView.findViewById(tv_area);
                baseViewHolder.views.put(tv_area, view3);
                Intrinsics.checkNotNullExpressionValue(view3, "foundView");
            }
            TextView textView3 = (TextView) view3;
            int tv_summary = ViewIds.tv_summary;
            View view4 = baseViewHolder.views.get(tv_summary);
            if (view4 == null || !(view4 instanceof TextView)) {
                view4 = baseViewHolder.itemView.findViewById(tv_summary);
                baseViewHolder.views.put(tv_summary, view4);
                Intrinsics.checkNotNullExpressionValue(view4, "foundView");
            }
            TextView textView4 = (TextView) view4;
            int tv_percent = ViewIds.tv_percent;
            View view5 = baseViewHolder.views.get(tv_percent);
            if (view5 == null || !(view5 instanceof TextView)) {
                view5 = baseViewHolder.itemView.findViewById(tv_percent);
                baseViewHolder.views.put(tv_percent, view5);
                Intrinsics.checkNotNullExpressionValue(view5, "foundView");
            }
            TextView textView5 = (TextView) view5;
            int tv_create_at = ViewIds.tv_create_at;
            View view6 = baseViewHolder.views.get(tv_create_at);
            if (view6 == null || !(view6 instanceof TextView)) {
                view6 = baseViewHolder.itemView.findViewById(tv_create_at);
                baseViewHolder.views.put(tv_create_at, view6);
                Intrinsics.checkNotNullExpressionValue(view6, "foundView");
            }
            TextView textView6 = (TextView) view6;
            int iv_land_type = ViewIds.iv_land_type;
            View view7 = baseViewHolder.views.get(iv_land_type);
            // Unlike the text views, the land-type view is checked as an ImageView, so a cached
            // view of another type is looked up again.
            if (view7 == null || !(view7 instanceof ImageView)) {
                view7 = baseViewHolder.itemView.findViewById(iv_land_type);
                baseViewHolder.views.put(iv_land_type, view7);
                Intrinsics.checkNotNullExpressionValue(view7, "foundView");
            }
            ImageView imageView = (ImageView) view7;
            // A non-null land value gives each text its own theme colour: light text for id, area,
            // summary and date, and normal text for name and count.
            if (fieldRecord.land != null) {
                Resources resources = ResUtils.resources;
                // ResUtils.resources must be set before any row binds. If it is unset, Kotlin's
                // uninitialized-property exception is thrown, and the throw null after it is never
                // reached.
                if (resources == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("resources");
                    throw null;
                }
                textView.setTextColor(ResourcesCompat.getColor(resources, ColorIds.base_color_text_light, null));
                Resources resources2 = ResUtils.resources;
                if (resources2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("resources");
                    throw null;
                }
                textView2.setTextColor(ResourcesCompat.getColor(resources2, ColorIds.base_color_text, null));
                Resources resources3 = ResUtils.resources;
                if (resources3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("resources");
                    throw null;
                }
                textView3.setTextColor(ResourcesCompat.getColor(resources3, ColorIds.base_color_text_light, null));
                Resources resources4 = ResUtils.resources;
                if (resources4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("resources");
                    throw null;
                }
                textView4.setTextColor(ResourcesCompat.getColor(resources4, ColorIds.base_color_text_light, null));
                Resources resources5 = ResUtils.resources;
                if (resources5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("resources");
                    throw null;
                }
                textView5.setTextColor(ResourcesCompat.getColor(resources5, ColorIds.base_color_text, null));
                Resources resources6 = ResUtils.resources;
                if (resources6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("resources");
                    throw null;
                }
                textView6.setTextColor(ResourcesCompat.getColor(resources6, ColorIds.base_color_text_light, null));
            } else {
                // When there is no land value, one disabled colour is fetched once and applied to
                // all six texts.
                Resources resources = ResUtils.resources;
                if (resources == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("resources");
                    throw null;
                }
                int c = ResourcesCompat.getColor(resources, ColorIds.operation_disable, null);
                textView.setTextColor(c);
                textView2.setTextColor(c);
                textView3.setTextColor(c);
                textView4.setTextColor(c);
                textView5.setTextColor(c);
                textView6.setTextColor(c);
            }
            // The id is shown with a leading hash, so id 42 becomes "#42".
            textView.setText(TextUtils2.newBuilder("#").append(String.valueOf(fieldRecord.id)).toString());
            // Standard, spot and custom types each get their own icon. Any other type value falls
            // back to the grey standard icon.
            int i2 = fieldRecord.fieldType;
            if (i2 == FieldEnum.STANDER.getType()) {
                imageView.setImageResource(Drawables.base_ic_stander_land);
            } else if (i2 == FieldEnum.SPOT.getType()) {
                imageView.setImageResource(Drawables.base_ic_spot_land);
            } else if (i2 == FieldEnum.CUSTOM.getType()) {
                imageView.setImageResource(Drawables.base_ic_custom_land);
            } else {
                imageView.setImageResource(Drawables.base_ic_stander_land_gray);
            }
            View itemView = baseViewHolder.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView, "rvHolder.itemView");
            // The unnamed label is read from the row's resources. TextUtils.isEmpty treats both
            // null and "" as empty, so either shows this label.
            String string = itemView.getResources().getString(StringIds.operation_common_unnamed);
            Intrinsics.checkNotNullExpressionValue(string, "rvHolder.itemView.resour\u2026operation_common_unnamed)");
            if (!TextUtils.isEmpty(fieldRecord.name)) {
                str = fieldRecord.name;
            } else {
                str = string;
            }
            textView2.setText(str);
            // The area slot depends on type. Standard shows the formatted area, spot shows the
            // status number as plain text, and custom shows the perimeter in the default length
            // unit. For any other type the slot is not written, so a recycled row keeps its
            // earlier text.
            int i3 = fieldRecord.fieldType;
            if (i3 == FieldEnum.STANDER.getType()) {
                textView3.setText(AreaFormatter.format(Double.valueOf(fieldRecord.area)));
            } else if (i3 == FieldEnum.SPOT.getType()) {
                textView3.setText(String.valueOf(fieldRecord.status));
            } else if (i3 == FieldEnum.CUSTOM.getType()) {
                textView3.setText(LengthUnits.getDefault().formatScaled(Double.valueOf(fieldRecord.perimeter)));
            }
            // Every operation view returned by the registry's operation manager is asked for its
            // elements matching the record's description, and their counts are summed. For
            // example, counts of 2 and 3 give 5.
            ModuleRegistry registry = ModuleRegistry.INSTANCE;
            List<OperationView> all = ModuleRegistry.getOperationManager().getAll();
            int i4 = 0;
            for (OperationView record : all) {
                i4 += record.findElement(fieldRecord.description).count();
            }
            DateFormats dateFormats = DateFormats.instance;
            // The creation time is formatted by DateFormats regardless of the land state or field
            // type.
            textView6.setText(DateFormats.formatTimestamp(fieldRecord.createTime));
            // The summed count is shown with " %" appended, for example 5 becomes "5 %".
            textView5.setText(i4 + " %");
            // Registers btn_menu as a clickable child, after all texts and colours are set.
            baseViewHolder.bindChildClick(ViewIds.btn_menu);
        }
    }
}
