/*
 * Adds a dropped land to the current project, but only when the dropped Uav has the same serial
 * number as the project's Uav; otherwise nothing happens. It first rejects, each with a toast, a
 * land already in the project, a spray width that differs from the current land's by more than
 * 0.1, or a field type other than STANDER. An accepted land gets its own clone of the project
 * option, keyed by land name. The adapter list is then rebuilt and the summary and timer
 * refreshed.
 */
package com.ralranix.agri.operation.uav.p.component.route.option.v5

import app.field.FieldData
import app.uav.resource.StringResources
import app.uav.model.Uav
import app.route.planning.RouteLandAdapter.LandItem
import app.geo.coordinates.toast.ToastUtil
import com.ralranix.agri.operation.core.field.FieldEnum

class OnLandDroppedAction(private val dragListener:LandDragListener,private val uav:Uav):(FieldData)->Unit {
    override fun invoke(land: FieldData) {
        dragListener.combine.let {
            if(uav.sn == it.project.uav.sn){
                if (it.project.lands.find { item -> item == land } != null) {
                    ToastUtil.showLongToastRes(StringResources.p_uav_err_combine_rout_landh_had_exist)
                    return
                }
                // Example: current width 5.0 accepts 5.05 (difference 0.05) but rejects 5.2
                // (difference 0.2).
                if (Math.abs(it.project.getLand().workArea.sprayWidth - land.workArea.sprayWidth) > 0.1) {
                    ToastUtil.showLongToastRes(StringResources.p_uav_err_no_same_spray_width)
                    return
                }
                if (land.fieldType != FieldEnum.STANDER.type) {
                    ToastUtil.showLongToastRes(StringResources.p_uav_err_no_support_combine_work)
                    return
                }
                it.project.lands.add(land)
                it.project.fieldOptions[land.name] = it.project.option.clone()
                // Every land, the new one included, is rebuilt as a LandItem with the same fixed
                // arguments.
                it.landAdapter.replaceAll(it.project.lands.map { LandItem(it, false, 0, 6) })
                it.refreshSummary()
                it.resetRefreshTimer()
            }
        }
    }
}
