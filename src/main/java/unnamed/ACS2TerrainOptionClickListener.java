/*
 * Handles clicks for an ACS2OptionDialog passed as target, with the id fixed at construction
 * choosing the branch. Id 0 syncs one flag of the flight options' ultrasonic value with the
 * terrain switch, schedules a save and enables or disables the radar level row. Id 1 opens a
 * bottom sheet of four terrain sensitivity choices whose listener is built on the same dialog. Any
 * other id throws a NullPointerException on click.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import androidx.appcompat.widget.SwitchCompat;

import app.rc.detail.ui.ACS2UltrasonicListener;
import app.resources5.StringIds;
import app.kit.widget.ViewIds;
import app.bottomsheet.BottomSheetBuilder;
import app.bottomsheet.BottomSheetFigureItem;
import app.common.ResUtils;

import com.xa.kit.widget.rc.ACS2OptionDialog;

import kotlin.jvm.internal.Intrinsics;

// Click handler shared by two views of the option dialog, selected by id.
public final class ACS2TerrainOptionClickListener implements View.OnClickListener {
    /**
     * Only 0 and 1 are handled, and for either of them target must be an ACS2OptionDialog because
     * it is cast on every click.
     */
    public final int id;
    public final Object target;
    public ACS2TerrainOptionClickListener(int id, Object target) {
        super();
        this.id = id;
        this.target = target;
    }
    @Override public final void onClick(View v) {
        if(this.id != 0) {
            if(this.id != 1) {
                throw null;
            }

            int defaultOption = ACS2OptionDialog.DEFAULT_OPTION;
            Context context = ((ACS2OptionDialog)this.target).requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            BottomSheetBuilder builder = new BottomSheetBuilder(context);
            // Item keys 0 to 3 are added in order from low to high-crop sensitivity, each with a
            // title and a description string.
            builder.items.add(new BottomSheetFigureItem(context, 0, ResUtils.getString(StringIds.terrain_sensitivity_low), ResUtils.getString(StringIds.terrain_sensitivity_low_desc), 0));
            builder.items.add(new BottomSheetFigureItem(context, 1, ResUtils.getString(StringIds.terrain_sensitivity_mid), ResUtils.getString(StringIds.terrain_sensitivity_mid_desc), 0));
            builder.items.add(new BottomSheetFigureItem(context, 2, ResUtils.getString(StringIds.terrain_sensitivity_hi), ResUtils.getString(StringIds.terrain_sensitivity_hi_desc), 0));
            builder.items.add(new BottomSheetFigureItem(context, 3, ResUtils.getString(StringIds.terrain_sensitivity_high_crop), ResUtils.getString(StringIds.terrain_sensitivity_high_crop_desc), 0));
            // The listener is constructed around the same dialog instance that this listener
            // holds.
            builder.listener = new ACS2UltrasonicListener(((ACS2OptionDialog)this.target));
            builder.show();
            return;
        }

        CompoundButton terrainSwitch = ((SwitchCompat)((ACS2OptionDialog)this.target)._$_findCachedViewById(ViewIds.sw_terrain));
        Intrinsics.checkNotNullExpressionValue(terrainSwitch, "sw_terrain");
        // OR with 2 sets the flag and AND with -3 (every bit except the one worth 2) clears it, so
        // other bits are kept: flags 5 become 7 when checked, and 7 goes back to 5 when unchecked.
        boolean checked = terrainSwitch.isChecked();
        // bit 2 of the ultrasonic flags follows the terrain switch
        ((ACS2OptionDialog)this.target).getAcsContext().flightOptions.setUltrasonic(checked ? ((ACS2OptionDialog)this.target).getAcsContext().flightOptions.getUltrasonic() | 2 : ((ACS2OptionDialog)this.target).getAcsContext().flightOptions.getUltrasonic() & -3);
        ((ACS2OptionDialog)this.target).scheduleSaveFlightOptions();
        // The radar level row is enabled only while the switch is on, and this happens after the
        // new flags are stored and the save is scheduled.
        FrameLayout radarLevel = (FrameLayout)((ACS2OptionDialog)this.target)._$_findCachedViewById(ViewIds.opt_terrain_radar_level);
        Intrinsics.checkNotNullExpressionValue(radarLevel, "opt_terrain_radar_level");
        radarLevel.setEnabled(checked);
    }
}
