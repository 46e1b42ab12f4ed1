/*
 * Bottom sheet base that lightly dims the window behind it and turns off dragging once the
 * activity is created. Subclasses get an onSheetReady call after each view teardown.
 */
package app.ui.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import kotlin.jvm.internal.Intrinsics;

public class DimBottomSheetDialog extends BottomSheetDialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog onCreateDialog = super.onCreateDialog(bundle);
        Intrinsics.checkNotNullExpressionValue(onCreateDialog, "super.onCreateDialog(savedInstanceState)");
        Window window = onCreateDialog.getWindow();
        // Throws if the dialog has no window. The 0.2 dim only lightly darkens the area behind the
        // sheet.
        Intrinsics.checkNotNull(window);
        window.setDimAmount(0.2f);
        return onCreateDialog;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        if (getDialog() != null) {
            View view = null;
            if (getDialog() != null) {
                // Looks up the Material sheet container inside the dialog. If it is not found, no
                // behaviour is obtained and dragging keeps its default.
                view = getDialog().findViewById(com.google.android.material.R.id.design_bottom_sheet);
            }
            if (view != null) {
                BottomSheetBehavior behavior = BottomSheetBehavior.from(view);
                Intrinsics.checkNotNullExpressionValue(behavior, "BottomSheetBehavior.from(bottomSheet)");
                behavior.setDraggable(false);
            }
        }
    }

    /**
     * Hook for subclasses, called after every onDestroyView.
     */
    public void onSheetReady() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        onSheetReady();
    }
}
