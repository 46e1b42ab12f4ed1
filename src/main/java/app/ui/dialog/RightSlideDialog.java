/*
 * A dialog fragment shown as a panel at the top end edge of the screen. onCreateDialog sets its
 * gravity, translucent background and slide animation, and lets touches outside cancel it.
 * onResume then sizes the window to widthDp converted to pixels, at full height. onDestroyView
 * calls clearViewCache, which is empty here.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import app.resources5.AnimRes;
import app.resources5.ColorRes;

public class RightSlideDialog extends androidx.fragment.app.DialogFragment {

    /**
     * Panel width in density-independent pixels, 240 by default. It is read on each onResume.
     */
    public float widthDp;

    public RightSlideDialog() {
        widthDp = 240f;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(dialog, "super.onCreateDialog(savedInstanceState)");
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // Throws if the dialog has no window, since the gravity and background below need one.
        kotlin.jvm.internal.Intrinsics.checkNotNull(window);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.END | Gravity.TOP;
        window.setBackgroundDrawableResource(ColorRes.base_right_slide_dialog_bg_translucent);
        window.setAttributes(params);
        window.setWindowAnimations(AnimRes.base_dialog_right_slide_anim); // 添加动画
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                Context context = requireContext();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                Resources resources = context.getResources();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(resources, "context.resources");
                // Converts dp to pixels and adds 0.5 so the int cast rounds to nearest; for
                // example, 240 dp at density 2.0 gives 480.5, which becomes 480.
                float value = widthDp * resources.getDisplayMetrics().density + 0.5f;
                window.setLayout((int) value, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
    }

    /**
     * Does nothing here; subclasses can override it, and onDestroyView calls it after super.
     */
    public void clearViewCache() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

}
