/*
 * Builds and shows a bottom sheet of terrain modes for a route option. The disable entry (id 1) is
 * always listed. The terrain-following entry (id 2) and the numbered entry (id 3) are added only
 * when their flags are set. The items are placed in an option adapter and shown in a vertical
 * recycler list. The click listener is built from the same adapter, dialog and option; it writes
 * the chosen mode into the option and reports it through the callback.
 */
package app.uav.route.planning;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ralranix.agri.operation.uav.p.component.route.model.RouteOption;

import app.common.ResUtils;
import app.uav.option.OptionItem;
import app.uav.option.OptionItemProvider;
import app.uav.resource.StringResources;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

public final class RouteOptionDialog {

    /**
     * Stateless singleton: the method keeps nothing between calls, so each call builds a new
     * dialog, adapter and list.
     */
    public static final RouteOptionDialog INSTANCE = new RouteOptionDialog();

    public final void showRouteOptionDialog(Context context,
                                            RouteOption option,
                                            boolean terrainFollowing,
                                            boolean terrainNumber,
                                            Function1<? super RouteOption, Unit> valueChangedListener) {
        BottomSheetDialog dialog = new BottomSheetDialog(context, 0);
        List<OptionItem> items = new ArrayList<>();
        // Listed first whatever the flags are, so the sheet never opens empty.
        OptionItem defaultItem = new OptionItem(1,
                ResUtils.getString(StringResources.p_uav_dissable),
                ResUtils.getString(StringResources.p_uav_rtk_height),
                0
        );
        items.add(defaultItem);
        if (terrainFollowing) {
            OptionItem followingItem = new OptionItem(2,
                    ResUtils.getString(StringResources.p_uav_terrain_following),
                    ResUtils.getString(StringResources.p_uav_terrain_following_des),
                    0
            );
            items.add(followingItem);
        }
        if (terrainNumber) {
            OptionItem item3 = new OptionItem(3,
                    ResUtils.getString(StringResources.p_uav_0228_130),
                    ResUtils.getString(StringResources.p_uav_terrain_following_number_des),
                    0
            );
            items.add(item3);
        }
        OptionItemProvider adapter = new OptionItemProvider();
        // The listener gets this same adapter so it can look up the tapped item and then clear
        // itself after one tap.
        adapter.setOnItemClickListener(new RouteOptionClickListener(adapter, dialog, option, valueChangedListener));
        adapter.setNewData(items);
        RecyclerView list = new RecyclerView(context);
        list.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        list.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        list.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        list.setItemAnimator(null);
        list.setAdapter(adapter);
        // The recycler view is the whole sheet content and fills it in both directions.
        dialog.setContentView(list);
        dialog.show();
    }
}
