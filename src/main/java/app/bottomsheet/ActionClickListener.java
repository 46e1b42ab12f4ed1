/*
 * Forwards a bottom-sheet item click to the builder's current listener, then closes the dialog.
 * The listener is read at click time, so it may be set after show().
 */
package app.bottomsheet;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class ActionClickListener implements BottomSheetItem.OnItemClickListener {
    public final BottomSheetBuilder builder;
    public final BottomSheetDialog dialog;

    @Override
    public final void onItemClick(BottomSheetItem item) {

        BottomSheetItem.OnItemClickListener listener = this.builder.listener;

        if (listener != null) {

            listener.onItemClick(item);
        }

        // Dismissal runs even when no listener is set.
        this.dialog.dismiss();
    }

    public ActionClickListener(BottomSheetBuilder builder, BottomSheetDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }
}
