/*
 * Handles two clicks in an ACS option dialog, chosen by kind. Kind 0 copies the terrain switch
 * into bit 0x2 of the flight options' ultrasonic flags, schedules a save, and enables the
 * radar-level row to match. Kind 1 opens a bottom sheet of four terrain sensitivity choices, and
 * the choice goes to an ACSUltrasonicListener built on the same dialog.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import androidx.appcompat.widget.SwitchCompat;

import app.rc.detail.ui.ACSUltrasonicListener;
import app.resources5.StringIds;
import app.resources5.ViewIds;
import app.bottomsheet.BottomSheetBuilder;
import app.bottomsheet.BottomSheetFigureItem;
import app.common.ResUtils;

import com.xa.kit.widget.rc.ACSOptionDialog;

import kotlin.jvm.internal.Intrinsics;

public final class ACSTerrainOptionClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Typed as Object and cast to ACSOptionDialog on each use, so a wrong object fails only when
     * clicked, with a ClassCastException.
     */
    public final Object dialog;

    @Override
    public void onClick(android.view.View v) {
        switch (this.kind) {
            case 0: {
                CompoundButton swTerrain = (SwitchCompat) ((ACSOptionDialog)this.dialog).findViewCached(ViewIds.sw_terrain);
                Intrinsics.checkNotNullExpressionValue(swTerrain, "sw_terrain");
                // This one read drives both the flag and the row's enabled state. Example: flags 5
                // (binary 101) become 7 when checked, and flags 7 become 5 when unchecked; other
                // bits are kept.
                boolean checked = swTerrain.isChecked();
                // bit 0x2 of the ultrasonic flags follows the terrain switch
                ((ACSOptionDialog)this.dialog).getAcsContext().flightOptions.setUltrasonic(
                    checked ? ((ACSOptionDialog)this.dialog).getAcsContext().flightOptions.getUltrasonic() | 0x2 :
                             ((ACSOptionDialog)this.dialog).getAcsContext().flightOptions.getUltrasonic() & ~0x2);
                ((ACSOptionDialog)this.dialog).scheduleFlightOptionSave();
                FrameLayout optTerrainRadarLevel = (FrameLayout) ((ACSOptionDialog)this.dialog).findViewCached(ViewIds.opt_terrain_radar_level);
                Intrinsics.checkNotNullExpressionValue(optTerrainRadarLevel, "opt_terrain_radar_level");
                // The radar-level row is enabled only while the terrain switch is on.
                optTerrainRadarLevel.setEnabled(checked);
                break;
            }
            case 1: {
                Context context = ((ACSOptionDialog)this.dialog).getContext();
                // Throws if the dialog has no context, before any sheet is built.
                Intrinsics.checkNotNull(context);
                Intrinsics.checkNotNullExpressionValue(context, "context!!");
                BottomSheetBuilder builder = new BottomSheetBuilder(context);
                // Item ids 0 to 3 run from low through mid and hi to high crop; the trailing 0 is
                // the same for all four.
                BottomSheetFigureItem[] items = {
                    new BottomSheetFigureItem(context, 0, ResUtils.getString(StringIds.terrain_sensitivity_low), ResUtils.getString(StringIds.terrain_sensitivity_low_desc), 0),
                    new BottomSheetFigureItem(context, 1, ResUtils.getString(StringIds.terrain_sensitivity_mid), ResUtils.getString(StringIds.terrain_sensitivity_mid_desc), 0),
                    new BottomSheetFigureItem(context, 2, ResUtils.getString(StringIds.terrain_sensitivity_hi), ResUtils.getString(StringIds.terrain_sensitivity_hi_desc), 0),
                    new BottomSheetFigureItem(context, 3, ResUtils.getString(StringIds.terrain_sensitivity_high_crop), ResUtils.getString(StringIds.terrain_sensitivity_high_crop_desc), 0)
                };
                // Added in array order, so the builder's items hold ids 0, 1, 2, 3 in sequence.
                for (BottomSheetFigureItem item : items) {
                    builder.items.add(item);
                }
                // The listener is set before show(), so it is in place when the sheet opens.
                builder.listener = new ACSUltrasonicListener((ACSOptionDialog)this.dialog);
                builder.show();
                break;
            }
            // Any kind other than 0 or 1 throws a NullPointerException on click.
            default: {
                throw null;
            }
        }
    }

    public ACSTerrainOptionClickListener(int kind, Object dialog) {
        this.kind = kind;
        this.dialog = dialog;
    }
}
