/*
 * When a bottom sheet dialog is shown, replaces the background of the Material sheet container
 * with the color resource base_color_transparent.
 */
package app.bottomsheet;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import app.common.ResUtils;
import app.resources5.ColorRes;

import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    public final BottomSheetDialog dialog;

    @Override
    public final void onShow(DialogInterface it) {
        // The lookup goes through the dialog's AppCompat delegate on each show; when the container
        // is not found, the background is left unchanged.
        View bottomSheet = this.dialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {

            int resId = ColorRes.base_color_transparent;
            Resources resources = ResUtils.resources;

            int backColor = ResourcesCompat.getColor(resources, resId, null);

            bottomSheet.setBackgroundColor(backColor);
        }
    }

    public BottomSheetShowListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }
}
