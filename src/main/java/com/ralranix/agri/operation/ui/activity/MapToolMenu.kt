/*
 * Builds a popup row of four tool buttons and shows it beside the locate button of the map
 * widgets. Each ToolItem pairs an id, an icon and an action built with this menu, and the actions
 * reach the activity through the menu. The row is measured before the popup is shown, because its
 * width and height set where the popup goes.
 */
package com.ralranix.agri.operation.ui.activity

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.appcompat.view.ContextThemeWrapper
import app.resources5.DrawableRes
import app.lib.common.Styles
import app.map.tool.ToolItem
import app.map.tool.ToolItemClickListener
import app.resources.Drawables
import app.resources.ViewIds
import com.ralranix.agri.map.osmdroid.SimpleMapWidgets

/**
 * activity is public because the tool actions reach it through the menu.
 */
internal class MapToolMenu(val activity: OperationHomeActivity) : () -> Unit {

    override fun invoke() {

        val tools = mutableListOf<ToolItem>().apply {

            add(ToolItem(1, Drawables.ic_map_uav_online, CenterOnAircraftAction(this@MapToolMenu)))
            add(
                ToolItem(
                    2,
                    Drawables.ic_map_uav_location,
                    CenterOnAircraftPositionAction(this@MapToolMenu)
                )
            )
            add(
                ToolItem(
                    3,
                    Drawables.base_ic_person_location,
                    CenterMapOnLocationAction(this@MapToolMenu)
                )
            )
            add(
                ToolItem(
                    4,
                    Drawables.ic_map_person_location,
                    CenterMapOnPersonAction(this@MapToolMenu)
                )
            )
        }

        val widgets = activity.findViewById<SimpleMapWidgets>(ViewIds.rover_ib_home_map_widgets)

        val anchorView = widgets.findViewById<View>(ViewIds.btn_locate)

        val context = anchorView.context

        // getLocationOnScreen fills this two-element array with the anchor's x and y in screen
        // pixels.
        val location = intArrayOf(0, 0)

        anchorView.getLocationOnScreen(location)

        val layout = LinearLayout(context)

        layout.orientation = LinearLayout.HORIZONTAL

        layout.setBackgroundResource(DrawableRes.bg_80_40_square)

        val density = context.resources.displayMetrics.density

        for (tool in tools) {
            // Wrapping the context in the transparent button style gives each button that style.
            val button = ImageButton(
                ContextThemeWrapper(
                    context,
                    Styles.Base_Button_Transparent
                ), null, 0
            )

            // This converts 32 dp to pixels; at density 2.0 each button is 64 by 64 px.
            val size = (32 * density).toInt()

            button.layoutParams = ViewGroup.LayoutParams(size, size)

            button.setImageResource(tool.icon)

            // Each click is handed to a listener built from its tool item.
            button.setOnClickListener(ToolItemClickListener(tool))

            layout.addView(button)
        }

        // The row has not been laid out yet, so measuring with unspecified specs is what yields
        // its natural width and height.
        layout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)

        val width = layout.measuredWidth
        val height = layout.measuredHeight

        val window = PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        // With both flags set, a touch outside the popup dismisses it.
        window.isFocusable = true

        window.isOutsideTouchable = true

        // x puts the row's right edge on the anchor's left edge; for example, an anchor at x=900
        // and a 256 px row give x=644. y moves up by the half-height difference: an anchor with
        // top 500 and height 100 and a row 64 high give 500-18=482.
        window.showAtLocation(
            anchorView, Gravity.NO_GRAVITY,
            location[0] - width, location[1] - Math.abs(anchorView.height / 2 - height / 2)
        )
    }
}
