/*
 * Fills each row of a list of AiTaskLand items, choosing which text views are shown from the
 * item's recognition type. A "tree" item shows only its id. A "land" item shows a name, an area
 * and an obstacle count. Any other type hides all four text views. A ContextHelper is created
 * lazily from the first bound row's context and reused afterwards to format the obstacle-count
 * string. The check button's visibility follows the base adapter's tracker.selectedItems at the
 * bound position.
 */
package app.mapping.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import app.land.model.AiTaskLand;
import app.resource.LayoutRes;
import app.resource.ResourceIds;
import app.resource.StringResources;
import app.ui.recycler.BaseListAdapter;
import app.ui.recycler.BaseViewHolder;
import app.util.ContextHelper;

import app.unit.AreaUnit;
import app.unit.AreaUnits;

public final class AiTaskLandAdapter extends BaseListAdapter<AiTaskLand> {
    /**
     * All rows share this one formatter, which formats the result of calculateArea for "land"
     * items.
     */
    public final AreaUnit areaFormatter = AreaUnits.getDefault();
    /**
     * This stays null until the first non-null item is bound, and from then on it holds a helper
     * built from that row's context for the adapter's lifetime.
     */
    public ContextHelper stringFormatter;

    public AiTaskLandAdapter() {
        super(LayoutRes.mapping_item_ai_task_land);
    }

    @Override
    public void bindItem(BaseViewHolder baseViewHolder, int i, AiTaskLand aiTaskLand) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(baseViewHolder, "rvHolder");
        if (aiTaskLand != null) {
            // The helper is created here before any view lookup, so it is already set by the time
            // the "land" branch reads it.
            if (this.stringFormatter == null) {
                View view = baseViewHolder.itemView;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "rvHolder.itemView");
                Context context = view.getContext();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "rvHolder.itemView.context");
                this.stringFormatter = new ContextHelper(context);
            }
            int landIdId = ResourceIds.tv_item_ai_task_land_id;
            View view = baseViewHolder.views.get(landIdId);
            if (view == null || !(view instanceof TextView)) {
                view = baseViewHolder.itemView.findViewById(landIdId);
                baseViewHolder.views.put(landIdId, view);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "foundView");
            }
            TextView textView = (TextView) view;
            int landNameId = ResourceIds.tv_item_ai_task_land_name;
            View view2 = baseViewHolder.views.get(landNameId);
            if (view2 == null || !(view2 instanceof TextView)) {
                view2 = baseViewHolder.itemView.findViewById(landNameId);
                baseViewHolder.views.put(landNameId, view2);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view2, "foundView");
            }
            TextView textView2 = (TextView) view2;
            int areaSizeId = ResourceIds.tv_item_ai_task_land_area_size;
            View view3 = baseViewHolder.views.get(areaSizeId);
            if (view3 == null || !(view3 instanceof TextView)) {
                view3 = baseViewHolder.itemView.findViewById(areaSizeId);
                baseViewHolder.views.put(areaSizeId, view3);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view3, "foundView");
            }
            TextView textView3 = (TextView) view3;
            int obstacleId = ResourceIds.tv_item_ai_task_land_obstacle;
            View view4 = baseViewHolder.views.get(obstacleId);
            if (view4 == null || !(view4 instanceof TextView)) {
                view4 = baseViewHolder.itemView.findViewById(obstacleId);
                baseViewHolder.views.put(obstacleId, view4);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view4, "foundView");
            }
            TextView textView4 = (TextView) view4;
            int checkId = ResourceIds.mapping_btn_ai_task_land_check;
            View view5 = baseViewHolder.views.get(checkId);
            // The check button is cached only if it is an ImageButton; the other lookups accept
            // only TextView.
            if (view5 == null || !(view5 instanceof ImageButton)) {
                view5 = baseViewHolder.itemView.findViewById(checkId);
                baseViewHolder.views.put(checkId, view5);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view5, "foundView");
            }
            ImageButton imageButton = (ImageButton) view5;
            baseViewHolder.bindChildClick(ResourceIds.mapping_btn_ai_task_land_more);
            String str = aiTaskLand.recognitionType;
            // recognitionType must be non-null, because hashCode is called on it directly.
            int hashCode = str.hashCode();
            // Each matched branch exits with break bind. Any other path, including a hash
            // collision where equals fails, falls through to the hide-all block at the end. The
            // visibility values 0, 8 and 4 are View.VISIBLE, View.GONE and View.INVISIBLE.
            bind: {
                if (hashCode != 3314155) {
                    if (hashCode == 3568542 && str.equals("tree")) {
                        textView.setVisibility(0);
                        textView2.setVisibility(8);
                        textView3.setVisibility(8);
                        textView4.setVisibility(8);
                        // For example, id 12 shows as "#12".
                        textView.setText("#" + aiTaskLand.id);
                        break bind;
                    }
                } else if (str.equals("land")) {
                    textView.setVisibility(8);
                    textView2.setVisibility(0);
                    textView3.setVisibility(0);
                    textView4.setVisibility(0);
                    // For example, taskName "Field" with id 7 gives "Field_7". The obstacles list
                    // must be non-null for the size call below.
                    String str2 = aiTaskLand.taskName + "_" + aiTaskLand.id;
                    double calculateArea = aiTaskLand.calculateArea();
                    String area = this.areaFormatter.formatScaled(calculateArea);
                    int size = aiTaskLand.obstacles.size();
                    textView2.setText(str2);
                    textView3.setText(area);
                    ContextHelper contextHelper = this.stringFormatter;
                    textView4.setText(contextHelper != null ? contextHelper.getFormattedString(StringResources.mapping_ai_task_obstacle_num, Integer.valueOf(size)) : null);
                    break bind;
                }
                textView.setVisibility(8);
                textView2.setVisibility(8);
                textView3.setVisibility(8);
                textView4.setVisibility(8);
            }
            // INVISIBLE rather than GONE keeps the button's space, so the row layout does not
            // shift when selection changes. The lookup uses adapter position i, so selection
            // follows the position, not the item.
            if (this.tracker.selectedItems.get(i)) {
                imageButton.setVisibility(0);
            } else {
                imageButton.setVisibility(4);
            }
        }
    }
}
