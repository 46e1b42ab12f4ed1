/*
 * Handles a tap in the terrain-mode bottom sheet. It detaches itself from the adapter, closes the
 * sheet, maps the tapped item's id onto the route option's terrain mode, and hands the option to
 * the change listener. The constructor supplies the adapter, dialog, option and listener once, and
 * they are kept in final fields.
 */
package app.uav.route.planning;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ralranix.agri.operation.uav.p.component.route.model.RouteOption;

import app.uav.option.OptionItem;
import app.uav.option.OptionItemProvider;
import kotlin.jvm.functions.Function1;

final class RouteOptionClickListener implements BaseQuickAdapter.OnItemClickListener {
    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Clearing the listener before anything else means this instance handles at most one tap.
        this.adapter.setOnItemClickListener(null);
        this.dialog.dismiss();
        OptionItem item = (OptionItem) this.adapter.getItem(position);
        if (item == null) {
            return;
        }
        // Ids 1, 2 and 3 become modes 0, 1 and 2. Any other id leaves the mode as it was, but the
        // listener is still called. A null item returns before the listener is called.
        switch (item.id) {
            case 1:
                this.option.terrain.mode = 0;
                break;
            case 2:
                this.option.terrain.mode = 1;
                break;
            case 3:
                this.option.terrain.mode = 2;
                break;
        }
        Function1 function1 = this.valueChangedListener;
        function1.invoke(this.option);
    }
    final OptionItemProvider adapter;
    final BottomSheetDialog dialog;
    final RouteOption option;
    final Function1 valueChangedListener;

    public RouteOptionClickListener(OptionItemProvider optionItemProvider, BottomSheetDialog bottomSheetDialog, RouteOption routeOption, Function1 function1) {
        this.adapter = optionItemProvider;
        this.dialog = bottomSheetDialog;
        this.option = routeOption;
        this.valueChangedListener = function1;
    }
}
