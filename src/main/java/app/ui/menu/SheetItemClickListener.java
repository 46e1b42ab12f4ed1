/*
 * Click handler set by BottomSheetBuilder: it forwards the click, makes the clicked item the only
 * selected one, and closes the sheet when the builder allows it.
 */
package app.ui.menu;

import androidx.appcompat.app.AppCompatDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class SheetItemClickListener implements MenuItem.OnItemClickListener {
    public final BottomSheetBuilder builder;
    public final BottomSheetDialog dialog;

    @Override
    public final void onItemClick(MenuItem menuItem) {
        BottomSheetBuilder bottomSheetBuilder = builder;
        AppCompatDialog sheetDialog = dialog;
        MenuItem.OnItemClickListener itemClickListener = bottomSheetBuilder.itemClickListener;
        if (itemClickListener != null) {
            itemClickListener.onItemClick(menuItem);
        }
        // The builder's listener runs before this point and so still sees the old selection.
        // Clearing first keeps only one id selected, so clicking id 7 after 3 leaves just
        // {7:true}.
        bottomSheetBuilder.selectedItems.clear();
        bottomSheetBuilder.selectedItems.put(menuItem.itemId, true);
        bottomSheetBuilder.notifySelectionChanged();
        if (bottomSheetBuilder.dismissOnSelect)
            sheetDialog.dismiss();
    }

    public SheetItemClickListener(BottomSheetBuilder bottomSheetBuilder, BottomSheetDialog bottomSheetDialog) {
        builder = bottomSheetBuilder;
        dialog = bottomSheetDialog;
    }
}
