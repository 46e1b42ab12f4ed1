/*
 * Abstract option-sheet base. onCreate applies the sheet style, onCreateDialog dims the window
 * behind the sheet, and onActivityCreated locks the sheet against dragging. showSafely shows it
 * tagged by its class name. Subclasses can override onSheetReady, which runs after each view
 * teardown.
 */
package app.ui.option;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.FragmentManager;

import app.uav.resource.StyleRes;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shared base for option sheets: a light dim, a fixed sheet style, and an onSheetReady hook after
 * onDestroyView.
 */
public abstract class BaseBottomSheetDialog extends BottomSheetDialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog onCreateDialog = super.onCreateDialog(bundle);
        Intrinsics.checkNotNullExpressionValue(onCreateDialog, "super.onCreateDialog(savedInstanceState)");
        Window window = onCreateDialog.getWindow();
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
                view = getDialog().findViewById(com.google.android.material.R.id.design_bottom_sheet);
            }
            if (view != null) {
                BottomSheetBehavior behavior = BottomSheetBehavior.from(view);
                Intrinsics.checkNotNullExpressionValue(behavior, "BottomSheetBehavior.from(bottomSheet)");
                behavior.setDraggable(false);
            }
        }
    }

    public final void showSafely(FragmentManager fragmentManager) {
        if (fragmentManager != null) {
            // A null manager is ignored rather than thrown on. Because the tag is the simple class
            // name, two sheets of the same class share one tag.
            show(fragmentManager, getClass().getSimpleName());
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Style 0 keeps the normal dialog frame. This runs in onCreate, before onCreateDialog
        // builds the dialog, which the theme needs in order to apply.
        setStyle(0, StyleRes.Base_BottomSheetDialogTheme);
    }

    public void onSheetReady() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        onSheetReady();
    }
}
