/*
 * Builds the no-fly switch view for the map tool dialog. The switch is preset from the saved
 * configure.changed flag, and each toggle is passed to switchListener as ("nofly", new state).
 */
package com.ralranix.agri.map.osmdroid.widget.maptool

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.map.core.MapSession
import app.map.tool.MapTool
import app.resources5.LayoutRes
import app.resources5.ViewIds
import com.xa.kit.widget.item.SwitchSaoItem

class OverlayMapTool : MapTool {

    var switchListener: ((type: String, check: Boolean) -> Unit)? = null

    override fun createView(context: Context, manager: MapSession): View {
        with(manager) {
            val checked = configure.changed
            val root =
                LayoutInflater.from(context).inflate(LayoutRes.fragment_xdk_maplayer_widget_overlay, null)
            root.findViewById<SwitchSaoItem>(ViewIds.switch_no_fly).apply {
                actionClickable = true
                this.checked = checked
                // The listener is read at toggle time, so it can be assigned after createView.
                // While it is null, a toggle only changes the switch.
                switchChangedAction = {
                    switchListener?.invoke("nofly", it.checked)
                }
            }
            return root
        }
    }
}
