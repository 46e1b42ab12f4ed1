/*
 * Bottom sheet showing details of one contract field: its name with a type icon, spray width and
 * area in the default units, an ID label, the map source and the summed operation progress.
 * contractField must be set before the header is built, since initHeader reads it without a null
 * check. Views are found through findView, which caches lookups by id in viewCache. The cache is
 * cleared in onDestroyView and onCleanup so a rebuilt view is not served stale widgets.
 */
package app.operation.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import app.field2.FieldRecord;
import app.operation.view.OperationView;
import app.registry.ModuleRegistry;
import app.resources.Drawables;
import app.resources.LayoutRes;
import app.resources.StringIds;
import app.resources.ViewIds;
import app.ui.fragment2.BaseBottomSheetFragment;
import app.unit.AreaUnit;
import app.unit.AreaUnits;
import app.unit.LengthUnits;

import com.ralranix.agri.operation.core.field.FieldEnum;
import com.ralranix.agri.operation.core.field.FieldSourceEnum;
import com.ralranix.cloud.agri.model.LandBean;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class ContractFieldDetailsDialog extends BaseBottomSheetFragment {
    public FieldRecord contractField;
    public HashMap viewCache;

    @Override
    public int getLayoutId() {
        return LayoutRes.operation_dialog_contract_field_details;
    }

    /**
     * Close dismisses the sheet, while the more button gets the shared no-op listener, so taps on
     * it do nothing.
     */
    @Override
    public void initBody(LayoutInflater inflater, View container, Bundle bundle) {
        ((ImageButton) findView(ViewIds.btn_contract_field_details_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ContractFieldDetailsDialog.this.dismiss();
            }
        });
        ((ImageButton) findView(ViewIds.btn_contract_field_details_more)).setOnClickListener(EmptyClickListener.instance);
    }



    @Override
    public void initHeader(LayoutInflater inflater, View container, Bundle bundle) {
        int nameViewId = ViewIds.tv_contract_field_name;
        TextView tv_contract_field_name = (TextView) findView(nameViewId);
        FieldRecord contractField = this.contractField;
        tv_contract_field_name.setText(contractField.name);
        // Standard, custom and spot field types get the same land icon at the left of the name;
        // any other type clears the drawables.
        int type = contractField.fieldType;
        if (type == FieldEnum.STANDER.getType()) {
            Drawable drawable = getUiHelper().getDrawable(Drawables.base_ic_stander_land);
            ((TextView) findView(nameViewId)).setCompoundDrawables(drawable, null, null, null);
        } else if (type == FieldEnum.CUSTOM.getType()) {
            Drawable drawable = getUiHelper().getDrawable(Drawables.base_ic_stander_land);
            ((TextView) findView(nameViewId)).setCompoundDrawables(drawable, null, null, null);
        } else if (type == FieldEnum.SPOT.getType()) {
            Drawable drawable = getUiHelper().getDrawable(Drawables.base_ic_stander_land);
            ((TextView) findView(nameViewId)).setCompoundDrawables(drawable, null, null, null);
        } else {
            ((TextView) findView(nameViewId)).setCompoundDrawables(null, null, null, null);
        }
        LandBean land = contractField.land;
        // Size values are filled only when the field has land data; otherwise these text views
        // keep their layout text.
        if (land != null) {
            AreaUnit areaUnit = AreaUnits.getDefault();
            // Spray width is formatted with the default length unit and land area with the default
            // area unit, each through formatScaled.
            AreaUnit sprayWdithUnit = LengthUnits.getDefault();
            double spray_width = land.getExtends().getSpray_width();
            TextView tv_spray_width = (TextView) findView(ViewIds.tv_spray_width);
            tv_spray_width.setText(sprayWdithUnit.formatScaled(Double.valueOf(spray_width)));
            double bounds_area_size = land.getBounds_area_size();
            TextView tv_land_area = (TextView) findView(ViewIds.tv_land_area);
            tv_land_area.setText(areaUnit.formatScaled(Double.valueOf(bounds_area_size)));
        }
        TextView tv_land_id = (TextView) findView(ViewIds.tv_land_id);
        // The id follows "ID" with no separator, so id 1234 shows "ID1234".
        StringBuilder builder = new StringBuilder().append("ID");
        tv_land_id.setText(builder.append(contractField.id).toString());
        // RTK and HMAP sources show a string resource and AI shows literal text, while any other
        // source empties the map type view and hides it.
        int source = contractField.sourceType;
        if (source == FieldSourceEnum.RTK.getType()) {
            TextView tv_map_type = (TextView) findView(ViewIds.tv_map_type);
            tv_map_type.setText(getString(StringIds.operation_0228_56));
        } else if (source == FieldSourceEnum.HMAP.getType()) {
            TextView tv_map_type2 = (TextView) findView(ViewIds.tv_map_type);
            tv_map_type2.setText(getResources().getText(StringIds.operation_map_tile_hd));
        } else if (source == FieldSourceEnum.AI.getType()) {
            TextView tv_map_type3 = (TextView) findView(ViewIds.tv_map_type);
            tv_map_type3.setText("AI");
        } else {
            TextView tv_map_type4 = (TextView) findView(ViewIds.tv_map_type);
            tv_map_type4.setText("");
            View tv_map_type5 = (TextView) findView(ViewIds.tv_map_type);
            tv_map_type5.setVisibility(View.GONE);
        }
        ModuleRegistry registry = ModuleRegistry.INSTANCE;
        // Every registered operation view is asked for the element matching the field description,
        // and their counts are added.
        List<OperationView> views = ModuleRegistry.getOperationManager().getAll();
        Iterator<OperationView> iterator = views.iterator();
        int progress = 0;
        // Sum the progress reported by every operation for this field
        while (iterator.hasNext()) {
            OperationView view = iterator.next();
            progress += view.findElement(contractField.description).count();
        }
        TextView tv_land_progress = (TextView) findView(ViewIds.tv_land_progress);
        // For example, counts of 30 and 45 from two operations show "75 %"; the total is not
        // capped at 100.
        tv_land_progress.setText(progress + " %");

    }

    /**
     * Clearing the cache drops references into the destroyed view tree, so findView looks them up
     * again in the next view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    // Looks a view up in the root view once and caches it by id
    public View findView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        HashMap cache = this.viewCache;
        View view = cache != null ? (View) cache.get(i) : null;
        if (view == null) {
            View rootView = getView();
            // Before the view is created or after it is destroyed there is no root view, and null
            // is returned without caching.
            if (rootView == null) {
                return null;
            }
            // A missing id stores null, which reads as a miss, so the lookup repeats on later
            // calls.
            view = rootView.findViewById(i);
            cache = this.viewCache;
            if (cache != null) {
                cache.put(i, view);
            }
        }
        return view;
    }

    /**
     * Clears the same view cache as onDestroyView.
     */
    @Override
    public void onCleanup() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }
}
