/*
 * Click handler set by SimpleSheetBuilder: it forwards the click to the builder's listener, then
 * always closes the sheet.
 */
package app.ui.menu;

import androidx.appcompat.app.AppCompatDialog;

public final class MenuItemClickListener implements MenuItem.OnItemClickListener {
    public final SimpleSheetBuilder menu;
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

    @Override
    public final void onItemClick(MenuItem menuItem) {
        SimpleSheetBuilder simpleSheetBuilder = menu;
        AppCompatDialog sheetDialog = dialog;
        // Read at click time, so a listener set on the builder after build is still used.
        MenuItem.OnItemClickListener onItemClickListener = simpleSheetBuilder.itemClickListener;
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(menuItem);
        }
        sheetDialog.dismiss();
    }

    public MenuItemClickListener(SimpleSheetBuilder simpleSheetBuilder, com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetDialog) {
        menu = simpleSheetBuilder;
       dialog = bottomSheetDialog;
    }
}
