/*
 * Handles a click in the spiral mode menu. It maps the item id to option.spiralMode, refreshes the
 * dialog's mode text, and then calls the dialog's value-changed listener, if one is set, with
 * position 0 and no item.
 */
package app.uav.option.spiral;

import app.ui.menu.MenuItem;

import callback.ui.ItemCallback;

import com.ralranix.agri.operation.uav.p.component.route.drawer.spiral.v2.SpiralRouteFlightOptionDialog;
import com.ralranix.agri.operation.uav.p.component.route.model.SpiralRoute;

import kotlin.jvm.internal.Intrinsics;

public final class SpiralModeMenuListener implements MenuItem.OnItemClickListener
{
	public final SpiralRouteFlightOptionDialog dialog;
	public final SpiralRoute.Option option;

	@Override
	public final void onItemClick(MenuItem menuItem)
	{
		Intrinsics.checkNotNullExpressionValue(menuItem, "menuItem");

		// Item id 2 gives mode 1. Id 1 and every other id give mode 0.
		int mode = 0;
		int menuItemId = menuItem.itemId;

		if(menuItemId!=1 && menuItemId==2)
			mode = 1;

		option.spiralMode = mode;

		dialog.updateModeText();

		ItemCallback callBack = dialog.valueChangedListener;
		if(callBack!=null)
			callBack.onItem(0, null);
	}

	public SpiralModeMenuListener(SpiralRouteFlightOptionDialog dialog2, SpiralRoute.Option option2)
	{
		dialog = dialog2;
		option = option2;
	}
}
