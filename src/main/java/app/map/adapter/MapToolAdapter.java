package app.map.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.map.model.MapToolItem;
import app.selection.SelectionTracker;
import app.ui.recycler.BaseListAdapter;
import app.ui.recycler.BaseViewHolder;
import app.ui.recycler.OnItemClickListener;

import com.ralranix.app.agri.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * The choices of a map tool (icon over label), one selected at a time. A tap selects the item and
 * hands its position, the item and the tracker to the item action.
 */
public final class MapToolAdapter extends BaseListAdapter<MapToolItem> {

    public Function3<Integer, MapToolItem, SelectionTracker, Unit> itemAction;

    public MapToolAdapter() {
        super(R.layout.item_xdk_map_tool);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                MapToolItem item = getItem(position);
                if (item == null) {
                    return;
                }
                tracker.setSelection(position, true);
                if (itemAction != null) {
                    itemAction.invoke(position, item, tracker);
                }
            }

            @Override
            public void onChildClick(View view, int position) {
            }

            @Override
            public boolean onItemLongClick(View view, int position) {
                return false;
            }
        });
    }

    public void setItemAction(Function3<Integer, MapToolItem, SelectionTracker, Unit> itemAction) {
        this.itemAction = itemAction;
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position, MapToolItem item) {
        ((ImageView) holder.itemView.findViewById(R.id.iv_map_tool_icon)).setImageResource(item.icon);
        ((TextView) holder.itemView.findViewById(R.id.tv_map_tool_name)).setText(item.text);
    }
}
