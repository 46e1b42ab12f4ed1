/*
 * Sets up the shared behaviour of sheet fragments in lifecycle order: onCreate picks the sheet
 * theme, onCreateDialog dims the window to 0.2, onActivityCreated stops the sheet from being
 * dragged, and onDestroyView runs the clearViews hook after the superclass teardown.
 */
package app.ugv.panel;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import app.resources2.StyleIds;

import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Base sheet with a lighter background dim, a fixed sheet style and a clearViews hook that runs
 * from onDestroyView.
 */
public abstract class BaseBottomSheet extends BottomSheetDialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window dialogWindow = dialog.getWindow();
        // Throws if the dialog has no window, instead of silently skipping the dim.
        Intrinsics.checkNotNull(dialogWindow);
        dialogWindow.setDimAmount(0.2f);
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getDialog() != null) {
            View bottomSheet = getDialog().findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                BottomSheetBehavior sheetBehavior = BottomSheetBehavior.from(bottomSheet);
                // With dragging off, a swipe can neither move nor dismiss the sheet; both null
                // checks above let this step be skipped quietly when there is no dialog or no
                // sheet view.
                sheetBehavior.setDraggable(false);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run here, before onCreateDialog builds the dialog, or the theme is not
        // applied.
        setStyle(STYLE_NORMAL, StyleIds.Base_BottomSheetDialogTheme);
    }

    /**
     * clear views and other resources referenced to fragment manually
     */
    public void clearViews() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViews();
    }
}
