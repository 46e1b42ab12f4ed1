/*
 * Popup offering four playback speeds. Picking one reports the speed through onSpeedChanged and
 * closes the popup.
 */
package app.record.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.resources3.LayoutIds;
import app.resources3.ViewIds;
import app.util.ContextHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PlaySpeedPopup extends PopupWindow {
    public final ContextHelper dimens;
    /**
     * Set by the owner; while null, a choice only closes the popup.
     */
    public Function1<? super Double, Unit> onSpeedChanged;

    public PlaySpeedPopup(Context context) {
        super(context);
        this.dimens = new ContextHelper(context);
        setWidth(this.dimens.dpToPx(60.0f));
        setHeight(this.dimens.dpToPx(160.0f));
        View inflate = LayoutInflater.from(context).inflate(LayoutIds.operation_record_play_speed_picker, null);
        // A transparent background, together with focusable and outside-touchable, lets a touch
        // outside the popup dismiss it.
        setBackgroundDrawable(new ColorDrawable(0));
        setFocusable(true);
        setOutsideTouchable(true);
        ((TextView) inflate.findViewById(ViewIds.multiple_2)).setOnClickListener(new SpeedClickListener(0, this));
        ((TextView) inflate.findViewById(ViewIds.multiple_1_5)).setOnClickListener(new SpeedClickListener(1, this));
        ((TextView) inflate.findViewById(ViewIds.multiple_1)).setOnClickListener(new SpeedClickListener(2, this));
        ((TextView) inflate.findViewById(ViewIds.multiple_0_5)).setOnClickListener(new SpeedClickListener(3, this));
        // The four listeners above hold this popup and an index from 0 to 3 that selects the
        // speed.
        setContentView(inflate);
    }
}
