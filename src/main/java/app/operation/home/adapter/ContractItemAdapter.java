/*
 * Binds one contract to a list row, filling six texts from a FieldItem and one from its
 * last-change time. The base adapter calls bindItem with the row's item, and this class formats
 * the values into the views that the row layout provides. Every view is first looked up in the
 * holder's per-row cache, so a recycled row reuses views it found earlier. The row also registers
 * its more button for child clicks.
 */
package app.operation.home.adapter;

import android.view.View;
import android.widget.TextView;

import app.resources.LayoutRes;
import app.resources.ViewIds;
import app.field2.FieldItem;
import app.ui.recycler.BaseListAdapter;
import app.ui.recycler.BaseViewHolder;
import app.uav.route.planning.UnitFormatter.AreaFormatter;

import com.ralranix.agri.common.utils.TimeStyle;


import kotlin.jvm.internal.Intrinsics;
import app.util.ByteConverter;

/**
 * Binds a contract row showing name, address, crop, both areas, description and the date of its last change.
 */
public final class ContractItemAdapter extends BaseListAdapter<FieldItem> {
    /**
     * Passes the contract row layout to the base adapter, which uses it for every row.
     */
    public ContractItemAdapter() {
        super(LayoutRes.operation_item_contract);
    }

    /**
     * When fieldItem is null, nothing is written and no click is registered, so a recycled row
     * keeps the text from its previous bind.
     */
    @Override // app.ui.recycler.BaseListAdapter
    public void bindItem(BaseViewHolder baseViewHolder, int i, FieldItem fieldItem) {
        Intrinsics.checkNotNullParameter(baseViewHolder, "rvHolder");
        if (fieldItem != null) {
            // Both areas are formatted before any view is touched, using the same area formatter
            // for survey and spray sizes.
            String surveyArea = AreaFormatter.format(fieldItem.surveyAreaSize);
            String sprayArea = AreaFormatter.format(fieldItem.sprayAreaSize);
            // Each view comes from the holder's cache, or is looked up once and cached.
            int tv_name = ViewIds.tv_name;
            View view = baseViewHolder.views.get(tv_name);
            // A cached entry is used only if it is a TextView. Otherwise the id is looked up again
            // and stored. If the layout lacks the id, findViewById gives null and the check below
            // throws a NullPointerException.
            if (view == null || !(view instanceof TextView)) {
                view = baseViewHolder.itemView.findViewById(tv_name);
                baseViewHolder.views.put(tv_name, view);
                Intrinsics.checkNotNullExpressionValue(view, "foundView");
            }
            // The cast cannot fail for a cached view because of the instanceof test above. A
            // freshly found view of another type would throw ClassCastException here.
            TextView textView = (TextView) view;
            int tv_address = ViewIds.tv_address;
            View view2 = baseViewHolder.views.get(tv_address);
            if (view2 == null || !(view2 instanceof TextView)) {
                view2 = baseViewHolder.itemView.findViewById(tv_address);
                baseViewHolder.views.put(tv_address, view2);
                Intrinsics.checkNotNullExpressionValue(view2, "foundView");
            }
            TextView textView2 = (TextView) view2;
            int tv_date = ViewIds.tv_date;
            View view3 = baseViewHolder.views.get(tv_date);
            if (view3 == null || !(view3 instanceof TextView)) {
                view3 = baseViewHolder.itemView.findViewById(tv_date);
                baseViewHolder.views.put(tv_date, view3);
                Intrinsics.checkNotNullExpressionValue(view3, "foundView");
            }
            TextView textView3 = (TextView) view3;
            int operation_tv_item_contract_crop = ViewIds.operation_tv_item_contract_crop;
            View view4 = baseViewHolder.views.get(operation_tv_item_contract_crop);
            if (view4 == null || !(view4 instanceof TextView)) {
                view4 = baseViewHolder.itemView.findViewById(operation_tv_item_contract_crop);
                baseViewHolder.views.put(operation_tv_item_contract_crop, view4);
                Intrinsics.checkNotNullExpressionValue(view4, "foundView");
            }
            TextView textView4 = (TextView) view4;
            int operation_tv_item_contract_survey_area_size = ViewIds.operation_tv_item_contract_survey_area_size;
            View view5 = baseViewHolder.views.get(operation_tv_item_contract_survey_area_size);
            if (view5 == null || !(view5 instanceof TextView)) {
                view5 = baseViewHolder.itemView.findViewById(operation_tv_item_contract_survey_area_size);
                baseViewHolder.views.put(operation_tv_item_contract_survey_area_size, view5);
                Intrinsics.checkNotNullExpressionValue(view5, "foundView");
            }
            TextView textView5 = (TextView) view5;
            int operation_tv_item_contract_spray_area_size = ViewIds.operation_tv_item_contract_spray_area_size;
            View view6 = baseViewHolder.views.get(operation_tv_item_contract_spray_area_size);
            if (view6 == null || !(view6 instanceof TextView)) {
                view6 = baseViewHolder.itemView.findViewById(operation_tv_item_contract_spray_area_size);
                baseViewHolder.views.put(operation_tv_item_contract_spray_area_size, view6);
                Intrinsics.checkNotNullExpressionValue(view6, "foundView");
            }
            TextView textView6 = (TextView) view6;
            int operation_tv_item_contract_des = ViewIds.operation_tv_item_contract_des;
            View view7 = baseViewHolder.views.get(operation_tv_item_contract_des);
            if (view7 == null || !(view7 instanceof TextView)) {
                view7 = baseViewHolder.itemView.findViewById(operation_tv_item_contract_des);
                baseViewHolder.views.put(operation_tv_item_contract_des, view7);
                Intrinsics.checkNotNullExpressionValue(view7, "foundView");
            }
            TextView textView7 = (TextView) view7;
            // Name, address, crop and description are passed to setText as they are, with no
            // fallback for null or empty values.
            textView.setText(fieldItem.name);
            textView2.setText(fieldItem.address);
            textView4.setText(fieldItem.crop);
            textView5.setText(surveyArea);
            textView6.setText(sprayArea);
            textView7.setText(fieldItem.description);
            // The update time is divided by 10000 before formatting with STYLE2. That is the only
            // conversion applied before display.
            textView3.setText(ByteConverter.formatTime(fieldItem.updateMicrots / 10000, TimeStyle.STYLE2));
            // Registers btn_more as a clickable child through the holder. This happens on every
            // bind of a non-null item.
            baseViewHolder.bindChildClick(ViewIds.btn_more);
        }
    }
}
