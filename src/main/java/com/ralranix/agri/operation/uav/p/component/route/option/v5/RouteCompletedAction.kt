package com.ralranix.agri.operation.uav.p.component.route.option.v5

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import app.uav.resource.ColorRes
import app.uav.resource.ResourceIds
import app.uav.resource.StringResources
import app.geo.coordinates.DurationFormatter
import app.common.ResUtils
import app.unit.AreaUnits
import app.unit.LengthUnits
import com.ralranix.agri.operation.uav.p.component.route.model.Route
import com.ralranix.agri.operation.uav.p.component.route.model.StandardRoute
import com.ralranix.agri.operation.uav.p.component.route.model.VectorRoute
import com.ralranix.agri.operation.uav.p.view.NumberNamedView
import com.ralranix.agri.operation.uav.p.view.TextNamedView

class  RouteCompletedAction(val combine:RoutePlanningContentCombine,val route: Route):()->Unit  {
    override fun invoke() {
        combine.project.let {
            val uav = it.uav
            val option = it.option
            // Clears the warning and the red dosage colour left over from an earlier build before
            // filling in new values.
            combine.findViewCached<TextView>(ResourceIds.tv_warning).visibility = View.GONE
            combine.findViewCached<NumberNamedView>(ResourceIds.tv_summary_dosage).valueTextColor = ResourcesCompat.getColor(ResUtils.resources, ColorRes.base_color_text, null)

            // Defaults to 0.0 when area_size is missing, so the dosage below becomes 0.
            val agriArea = route.summary.getDouble("area_size", 0.0) * AreaUnits.getDefault().factor

            // Only route types 1, 8 and 4 update the summary. Type 8 shows spray width without the
            // length factor, and type 4 shows no spray width.
            when(combine.routeType){
                1 -> {
                    combine.findViewCached<NumberNamedView>(ResourceIds.tv_summary_spray_width).value = (option as StandardRoute.Option).sprayWidth * LengthUnits.getDefault().factor
                    combine.findViewCached<NumberNamedView>(ResourceIds.tv_summary_size).value = agriArea
                    combine.findViewCached<TextNamedView>(ResourceIds.tv_summary_time).text = DurationFormatter.formatDuration(route.summary.getInt("estimate_time"))
                }
                8 -> {
                    combine.findViewCached<NumberNamedView>(ResourceIds.tv_summary_spray_width).value = (option as VectorRoute.Option).sprayWidth
                    combine.findViewCached<NumberNamedView>(ResourceIds.tv_summary_size).value = route.summary.getDouble("area_size") * AreaUnits.getDefault().factor
                    combine.findViewCached<TextNamedView>(ResourceIds.tv_summary_time).text = DurationFormatter.formatDuration(route.summary.getInt("estimate_time"))
                }
                4 -> {
                    combine.findViewCached<NumberNamedView>(ResourceIds.tv_summary_size).value = route.summary.getDouble("area_size") * AreaUnits.getDefault().factor
                    combine.findViewCached<TextNamedView>(ResourceIds.tv_summary_time).text = DurationFormatter.formatDuration(route.summary.getInt("estimate_time"))
                }
            }


            if (uav.deviceInfo.hasFeature(25)) {
                // The area factor cancels out. A dosage of 1.5 with area_size 4 gives 6 for any
                // unit. Feature 25 reads spread.dosage, otherwise sprayDosage. Disabled spraying
                // always shows 0.0.
                val actualDosage = option.spread.dosage / AreaUnits.getDefault().factor * agriArea
                combine.findViewCached<NumberNamedView>(ResourceIds.tv_summary_dosage).value = if(!(option.sprayEnabled)) 0.0 else actualDosage
            } else {
                val actualDosage = option.sprayDosage / AreaUnits.getDefault().factor * agriArea
                combine.findViewCached<NumberNamedView>(ResourceIds.tv_summary_dosage).value = if(!(option.sprayEnabled)) 0.0 else actualDosage
            }
            val valid = route.isValid
            if (!valid) {
                val state = route.summary.getInt("build_state")
                combine.findViewCached<TextView>(ResourceIds.tv_warning).visibility = View.VISIBLE
                // Bit 2 is tested before bit 1, so a state of 3 shows the collision warning.
                if(state and 2 == 2){
                    combine.findViewCached<TextView>(ResourceIds.tv_warning).setText(
                    StringResources.p_uav_main_routeCreator_warning_collision)

                }else if(state and 1 == 1){
                    combine.findViewCached<TextView>(ResourceIds.tv_warning).setText(
                    StringResources.p_uav_main_routeCreator_warning_impossible)

                }else{
                    combine.findViewCached<TextView>(ResourceIds.tv_warning).setText(
                    StringResources.p_uav_main_routeCreator_warning_invalid)
                }
            }
            // The capacity check runs only without feature 25. The dosage turns red when
            // estimate_dosage exceeds the UAV's spray capacity.
            if (!uav.deviceInfo.hasFeature(25)) {
                val estDosage = route.summary.getDouble("estimate_dosage")
                if (estDosage > uav.sprayData.capacity) {
                    combine.findViewCached<NumberNamedView>(ResourceIds.tv_summary_dosage).valueTextColor = ResourcesCompat.getColor(ResUtils.resources, ColorRes.base_color_red, null)
                } else {
                    combine.findViewCached<NumberNamedView>(ResourceIds.tv_summary_dosage).valueTextColor = ResourcesCompat.getColor(ResUtils.resources, ColorRes.base_color_text, null)
                }
            }
            // Upload is enabled only for a valid route, yet onBuildSucceeded is called even when
            // the route is invalid.
            combine.findViewCached<Button>(ResourceIds.btn_upload).isEnabled = valid
            combine.buildCallback?.onBuildSucceeded(combine.project)
        }
    }
}
