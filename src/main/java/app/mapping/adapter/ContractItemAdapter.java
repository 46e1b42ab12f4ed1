/*
 * Binds one LandItem per row of a diffing list. The constructor hands the row layout and
 * DIFF_CALLBACK to BaseDiffAdapter, and bindItem fills seven text views of the row. Each view is
 * fetched through the holder's views cache, keyed by resource id, so findViewById runs only when
 * the cache has no usable entry. A null item blanks every field. Otherwise the two areas are
 * formatted in the default area unit, the update time is scaled and formatted, and then all texts
 * are set.
 */
package app.mapping.adapter;

import android.view.View;
import android.widget.TextView;

import app.land.model.LandItem;
import app.resource.LayoutRes;
import app.resource.ResourceIds;
import app.ui.recycler.BaseDiffAdapter;
import app.ui.recycler.BaseViewHolder;
import app.unit.AreaUnits;

import com.ralranix.agri.common.utils.TimeStyle;

import app.util.ByteConverter;

public final class ContractItemAdapter extends BaseDiffAdapter {

    /**
     * Tells the list differ how rows relate: rows with equal ids are the same row, and that row is
     * redrawn only when the whole LandItem differs by equals.
     */
    public static final androidx.recyclerview.widget.DiffUtil.ItemCallback<LandItem> DIFF_CALLBACK = new androidx.recyclerview.widget.DiffUtil.ItemCallback<LandItem>() {

        @Override
        public boolean areContentsTheSame(LandItem oldItem, LandItem newItem) {
            // Both items must be non-null; the Kotlin checks throw a NullPointerException naming
            // the parameter otherwise.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Content equality rests entirely on LandItem.equals, so a field that equals ignores
            // can change without the row being rebound.
            return kotlin.jvm.internal.Intrinsics.areEqual(oldItem, newItem);
        }

        @Override
        public boolean areItemsTheSame(LandItem oldItem, LandItem newItem) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newItem, "newItem");
            // areEqual is null-safe: two null ids count as the same item, while a null id and a
            // non-null id do not.
            return kotlin.jvm.internal.Intrinsics.areEqual(oldItem.id, newItem.id);
        }
    };

    public ContractItemAdapter() {
        // Passes the single contract row layout and the diff rules above to the base adapter.
        super(LayoutRes.mapping_item_contract, DIFF_CALLBACK);
    }

    @Override
    public void bindItem(BaseViewHolder baseViewHolder, int i, Object o) {
        // The cast throws ClassCastException for any element that is not a LandItem; a null
        // element passes and is handled further down.
        LandItem item = (LandItem) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(baseViewHolder, "rvHolder");
        // each view is taken from the holder's cache, or looked up and cached
        int mapping_tv_item_contract_name = ResourceIds.mapping_tv_item_contract_name;
        View nameView = baseViewHolder.views.get(mapping_tv_item_contract_name);
        // A cached entry of the wrong type is replaced as well as a missing one, so the cast below
        // only ever sees what findViewById returned for this id.
        if (nameView == null || !(nameView instanceof TextView)) {
            nameView = baseViewHolder.itemView.findViewById(mapping_tv_item_contract_name);
            baseViewHolder.views.put(mapping_tv_item_contract_name, nameView);
            // Throws if the row layout has no view with this id; the null result has already been
            // stored in the cache at this point.
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(nameView, "foundView");
        }
        TextView nameText = (TextView) nameView;
        int mapping_tv_item_contract_address = ResourceIds.mapping_tv_item_contract_address;
        View addressView = baseViewHolder.views.get(mapping_tv_item_contract_address);
        if (addressView == null || !(addressView instanceof TextView)) {
            addressView = baseViewHolder.itemView.findViewById(mapping_tv_item_contract_address);
            baseViewHolder.views.put(mapping_tv_item_contract_address, addressView);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(addressView, "foundView");
        }
        TextView addressText = (TextView) addressView;
        int mapping_tv_item_contract_survey_area_size = ResourceIds.mapping_tv_item_contract_survey_area_size;
        View surveyAreaView = baseViewHolder.views.get(mapping_tv_item_contract_survey_area_size);
        if (surveyAreaView == null || !(surveyAreaView instanceof TextView)) {
            surveyAreaView = baseViewHolder.itemView.findViewById(mapping_tv_item_contract_survey_area_size);
            baseViewHolder.views.put(mapping_tv_item_contract_survey_area_size, surveyAreaView);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(surveyAreaView, "foundView");
        }
        TextView surveyAreaText = (TextView) surveyAreaView;
        int mapping_tv_item_contract_spray_area_size = ResourceIds.mapping_tv_item_contract_spray_area_size;
        View areaView = baseViewHolder.views.get(mapping_tv_item_contract_spray_area_size);
        if (areaView == null || !(areaView instanceof TextView)) {
            areaView = baseViewHolder.itemView.findViewById(mapping_tv_item_contract_spray_area_size);
            baseViewHolder.views.put(mapping_tv_item_contract_spray_area_size, areaView);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(areaView, "foundView");
        }
        TextView areaText = (TextView) areaView;
        int mapping_tv_item_contract_crop = ResourceIds.mapping_tv_item_contract_crop;
        View cropView = baseViewHolder.views.get(mapping_tv_item_contract_crop);
        if (cropView == null || !(cropView instanceof TextView)) {
            cropView = baseViewHolder.itemView.findViewById(mapping_tv_item_contract_crop);
            baseViewHolder.views.put(mapping_tv_item_contract_crop, cropView);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(cropView, "foundView");
        }
        TextView cropText = (TextView) cropView;
        int mapping_tv_item_contract_des = ResourceIds.mapping_tv_item_contract_des;
        View descriptionView = baseViewHolder.views.get(mapping_tv_item_contract_des);
        if (descriptionView == null || !(descriptionView instanceof TextView)) {
            descriptionView = baseViewHolder.itemView.findViewById(mapping_tv_item_contract_des);
            baseViewHolder.views.put(mapping_tv_item_contract_des, descriptionView);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(descriptionView, "foundView");
        }
        TextView descriptionText = (TextView) descriptionView;
        int mapping_tv_item_contract_update = ResourceIds.mapping_tv_item_contract_update;
        View updateView = baseViewHolder.views.get(mapping_tv_item_contract_update);
        if (updateView == null || !(updateView instanceof TextView)) {
            updateView = baseViewHolder.itemView.findViewById(mapping_tv_item_contract_update);
            baseViewHolder.views.put(mapping_tv_item_contract_update, updateView);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(updateView, "foundView");
        }
        TextView updateText = (TextView) updateView;
        // Holders are reused, so without this clearing a null entry would go on showing the texts
        // of whichever row the holder showed before.
        if (item == null) {
            nameText.setText("");
            addressText.setText("");
            cropText.setText("");
            surveyAreaText.setText("");
            areaText.setText("");
            descriptionText.setText("");
            updateText.setText("");
            return;
        }
        // Both areas are converted from the standard unit into whatever unit AreaUnits reports as
        // default at bind time, so a change of default appears on the next bind.
        String surveyArea = AreaUnits.getDefault().formatFromStandard(item.surveyArea);
        String area = AreaUnits.getDefault().formatFromStandard(item.area);
        // updateTime is divided by 10000 before formatting; for example a stored 1234560000
        // reaches formatTime as 123456.
        String updateTime = ByteConverter.formatTime(item.updateTime / 10000, TimeStyle.STYLE2);
        // Name, address, crop and description are shown as stored; only the two areas and the time
        // are reformatted.
        nameText.setText(item.name);
        addressText.setText(item.address);
        cropText.setText(item.crop);
        surveyAreaText.setText(surveyArea);
        areaText.setText(area);
        descriptionText.setText(item.description);
        updateText.setText(updateTime);
    }
}
