package com.ralranix.agri.base.widget.bottomsheet

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.sheet.SheetBuilder
import app.ui.sheet.SheetCancelListener
import app.ui.sheet.SheetShowListener
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Builds a bottom sheet from the builder block: its title, then its items in the order given. A
 * click on an item goes to the builder's onItemClick and closes the sheet. The caller shows it.
 */
fun sheet(context: Context, block: SheetBuilder.() -> Unit): BottomSheetDialog {
    val builder = SheetBuilder(context)
    builder.block()
    val dialog = BottomSheetDialog(context)
    val layout = LinearLayout(context)
    layout.orientation = LinearLayout.VERTICAL
    builder.title?.let { title ->
        val titleView = TextView(context)
        titleView.text = title
        layout.addView(titleView)
    }
    val inflater = LayoutInflater.from(context)
    for (item in builder.items) {
        val view = item.createView(inflater, layout)
        item.view = view
        item.onItemClick = SheetItemClickHandler(builder, dialog)
        layout.addView(view)
    }
    dialog.setContentView(layout)
    dialog.setCancelable(builder.cancelable)
    dialog.setOnCancelListener(SheetCancelListener(builder))
    dialog.setOnShowListener(SheetShowListener(builder, dialog))
    return dialog
}
