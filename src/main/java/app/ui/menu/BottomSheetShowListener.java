/*
 * When the sheet appears, makes Material's bottom-sheet container transparent, so the content
 * layout's own background is what shows. The colour is resolved through the context held by
 * ResourceUtils.
 */
package app.ui.menu;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.lang.ref.WeakReference;

import app.uav.resource.ColorRes;
import app.geo.coordinates.ResourceUtils;

import kotlin.jvm.internal.Intrinsics;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    public final BottomSheetDialog dialog;

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        View view = dialog.getDelegate().findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (view != null) {
            int p_uav_transparent = ColorRes.p_uav_transparent;
            WeakReference<Context> weakReference = ResourceUtils.contextRef;
            // Throws if ResourceUtils was never set up; checkNotNull then throws if the held
            // context has already been collected.
            if (weakReference == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            Object obj = weakReference.get();
            Intrinsics.checkNotNull(obj);
            view.setBackgroundColor(ContextCompat.getColor((Context)obj, p_uav_transparent));
        }
    }

    public BottomSheetShowListener(BottomSheetDialog bottomSheetDialog) {
        dialog = bottomSheetDialog;
    }
}
