/*
 * Bottom-sheet item click function that passes the tapped item to the builder's onItemClick, if
 * set, and then dismisses the sheet.
 */
package com.ralranix.agri.base.widget.bottomsheet

import app.ui.sheet.SheetBuilder
import app.ui.sheet.SheetItem
import com.google.android.material.bottomsheet.BottomSheetDialog

class SheetItemClickHandler(
    private val builder: SheetBuilder,
    private val dialog: BottomSheetDialog
) : (SheetItem) -> Unit {

    override fun invoke(item: SheetItem) {
        builder.onItemClick?.invoke(item)
        dialog.dismiss()
    }
}
