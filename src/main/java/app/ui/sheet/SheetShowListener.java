/*
 * On show, finds the Material bottom sheet container through the dialog's delegate and makes its
 * background transparent, using the sheet builder's context to resolve the colour.
 */
package app.ui.sheet;

import android.content.DialogInterface;
import android.view.View;
import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class SheetShowListener implements DialogInterface.OnShowListener {
    public final SheetBuilder sheet;
    public final BottomSheetDialog dialog;

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        View view = this.dialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        // If the container is not found, the background is left as it is.
        if (view != null) {
            view.setBackgroundColor(androidx.core.content.ContextCompat.getColor(sheet.context, android.R.color.transparent));
        }
    }

    public SheetShowListener(SheetBuilder sheet, BottomSheetDialog dialog) {
        this.sheet = sheet;
        this.dialog = dialog;
    }
}
