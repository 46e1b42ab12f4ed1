/*
 * Applies a climb speed picked from a bottom-sheet list to option.terrain.dsmClimbSpeed. Position
 * 0 gives 1 with labelNormal, position 2 gives 2 with labelHigh, and any other position gives 1.5
 * with label. Only a changed speed updates the dialog's terrain text and calls its value-changed
 * listener; the sheet is dismissed either way.
 */
package app.uav.option.spiral;

import android.view.View;
import android.widget.TextView;

import app.uav.resource.ResourceIds;

import callback.ui.ItemCallback;

import com.ralranix.agri.operation.uav.p.component.route.drawer.spiral.v2.SpiralRouteFlightOptionDialog;
import com.ralranix.agri.operation.uav.p.component.route.model.RouteOption;
import com.ralranix.agri.operation.uav.p.component.route.model.SpiralRoute;

import kotlin.jvm.internal.Intrinsics;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class TerrainSpeedSelector implements BaseQuickAdapter.OnItemClickListener
{
	public final SpiralRouteFlightOptionDialog dialog;
	public final String label;
	public final String labelNormal;
	public final String labelHigh;
	public final SpiralRoute.Option option;
	public final BottomSheetDialog bottomSheet;

	@Override
	public final void onItemClick(BaseQuickAdapter adapter, View view, int position)
	{
		double speed = 1.5;
		String speedText = this.label;

		if(position!=0)
		{
			if(position!=1 && position==2)
			{
				speedText = labelHigh;
				speed = 2;
			}
		}
		else
		{
			speed = 1;
			speedText = labelNormal;
		}

		RouteOption.TerrainOption terrain = option.terrain;
		// The exact double comparison skips the text update and the callback when the same speed
		// is picked again. Example: choosing position 0 while dsmClimbSpeed is already 1 only
		// dismisses the sheet.
		if(terrain.dsmClimbSpeed!=speed)
		{
			terrain.dsmClimbSpeed = speed;

			TextView tv = (TextView)dialog.findCachedView(ResourceIds.tv_terrain_digital_level);
			Intrinsics.checkNotNullExpressionValue(tv, "tv_terrain_digital_level");
			tv.setText(speedText);

			ItemCallback cb = dialog.valueChangedListener;
			if(cb!=null)
				cb.onItem(0, null);
		}
		bottomSheet.dismiss();
	}

	public TerrainSpeedSelector(SpiralRouteFlightOptionDialog dialog, String label, String labelNormal, String labelHigh, SpiralRoute.Option option, BottomSheetDialog bottomSheet)
	{
		this.dialog = dialog;
		this.label = label;
		this.labelNormal = labelNormal;
		this.labelHigh = labelHigh;
		this.option = option;
		this.bottomSheet = bottomSheet;
	}
}
