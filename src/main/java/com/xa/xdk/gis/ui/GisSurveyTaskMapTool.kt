/*
 * Provides a map tool panel whose survey-flight task entry, when its action is tapped, calls
 * onActionClick with the key "survey_flight_task". build sets that callback to dismiss the tool
 * dialog and open GisSurveyTaskListSlideDialog. Picking a task in that list moves the map to the
 * task's coordinates and redraws it.
 */
package com.xa.xdk.gis.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentManager
import app.map.core.MapController
import app.map.core.MapSession
import app.map.tool.MapTool
import app.map.tool.ToolDialog
import app.survey.R
import com.xa.kit.widget.item.TextSaoItem
import com.xaircraft.support.geo.LatLng

class GisSurveyTaskMapTool : MapTool {
    var onActionClick: ((String)->Unit)? = null

    override fun createView(context: Context, manager: MapSession): View {
        // Inflated with no parent, so the root layout params in the XML are not applied here.
        val view = LayoutInflater.from(context).inflate(R.layout.fragment_xdk_gis_maptool, null)
        view.findViewById<TextSaoItem>(R.id.item_surveyflight_task).actionClickable = true
        view.findViewById<TextSaoItem>(R.id.item_surveyflight_task).onClickAction = {
            onActionClick?.invoke("survey_flight_task")
        }

        return view
    }

    companion object {
        fun build(
            mapToolDialog: ToolDialog,
            map: MapController,
            fragmentManager: FragmentManager
        ): GisSurveyTaskMapTool {
            // The callback ignores the key string and always opens the task list.
            return GisSurveyTaskMapTool().apply {
                onActionClick = {
                    mapToolDialog.dismiss()   //关闭工具
                    GisSurveyTaskListSlideDialog().apply {
                        // Builds LatLng from locationY as the first argument and locationX as the
                        // second, then redraws so the map shows the new position.
                        this.onTaskSelected = {
                            map.zoomController.moveTo(LatLng(it.locationY, it.locationX))
                            map.redraw()
                        }
                    }.show(fragmentManager, "SimpleListSlideDialog")
                }
            }
        }
    }
}
