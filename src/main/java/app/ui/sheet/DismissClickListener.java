/*
 * A click listener that dismisses the bottom sheet dialog it was constructed with.
 */
package app.ui.sheet;

import android.view.View;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DismissClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }

    public DismissClickListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }
}
