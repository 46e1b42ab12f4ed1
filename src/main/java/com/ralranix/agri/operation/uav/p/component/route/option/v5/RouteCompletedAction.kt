/*
 * Updates the route planning panel after a route build completes. It first hides the warning and
 * resets the dosage colour. It then fills spray width, area, time and dosage from the route
 * summary and the project option. An invalid route gets a warning, and the dosage turns red when
 * the estimated dosage exceeds the tank capacity. Upload is enabled only for a valid route, and
 * the build callback is notified last. Every view is looked up again through
 * combine.findViewCached, so the combine's layout must contain all of these ids.
 */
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

class  RouteCompletedAction(val combine:RoutePlanningContentCombine,val route: Route<*>):()->Unit  {
    override fun invoke() {
        combine.project.let {
            val uav = it.uav
            val option = it.option
            (combine.findViewCached(ResourceIds.tv_warning) as TextView).visibility = View.GONE
            (combine.findViewCached(ResourceIds.tv_summary_dosage) as NumberNamedView).setValueTextColor(ResourcesCompat.getColor(ResUtils.resources, ColorRes.base_color_text, null))

            // Area converted to the default area unit; a summary without area_size gives 0.0,
            // which also makes the dosage below 0.
            val agriArea = route.summary.getDouble("area_size", 0.0) * AreaUnits.getDefault().factor

            // Only route types 1, 8 and 4 update the summary. Type 4 shows no spray width.
            when(combine.routeType()){
                // Type 1 casts the option to StandardRoute.Option, so the project option must be
                // of that type whenever the route type is 1.
                1 -> {
                    (combine.findViewCached(ResourceIds.tv_summary_spray_width) as NumberNamedView).setValue((option as StandardRoute.Option).sprayWidth * LengthUnits.getDefault().factor)
                    (combine.findViewCached(ResourceIds.tv_summary_size) as NumberNamedView).setValue(agriArea)
                    (combine.findViewCached(ResourceIds.tv_summary_time) as TextNamedView).setText(DurationFormatter.formatDurationWithDefaults(DurationFormatter.INSTANCE, route.summary.getInt("estimate_time").toLong(), "", "", "", 14))
                }
                // Type 8 likewise requires a VectorRoute.Option.
                8 -> {
                    (combine.findViewCached(ResourceIds.tv_summary_spray_width) as NumberNamedView).setValue((option as VectorRoute.Option).sprayWidth * LengthUnits.getDefault().factor)
                    (combine.findViewCached(ResourceIds.tv_summary_size) as NumberNamedView).setValue(route.summary.getDouble("area_size") * AreaUnits.getDefault().factor)
                    (combine.findViewCached(ResourceIds.tv_summary_time) as TextNamedView).setText(DurationFormatter.formatDurationWithDefaults(DurationFormatter.INSTANCE, route.summary.getInt("estimate_time").toLong(), "", "", "", 14))
                }
                4 -> {
                    (combine.findViewCached(ResourceIds.tv_summary_size) as NumberNamedView).setValue(route.summary.getDouble("area_size") * AreaUnits.getDefault().factor)
                    (combine.findViewCached(ResourceIds.tv_summary_time) as TextNamedView).setText(DurationFormatter.formatDurationWithDefaults(DurationFormatter.INSTANCE, route.summary.getInt("estimate_time").toLong(), "", "", "", 14))
                }
            }


            // Devices reporting a point of type 25 take the dosage from option.spread, others from
            // option.sprayDosage; with spraying disabled the shown value is 0.
            if (uav.deviceInfo.hasPointOfType(25)) {
                // The unit factor cancels out: with factor f, dosage 2 and area_size 3 give 2 / f
                // * 3f = 6, which is the dosage times the raw area.
                val actualDosage = option.spread.dosage / AreaUnits.getDefault().factor * agriArea
                (combine.findViewCached(ResourceIds.tv_summary_dosage) as NumberNamedView).setValue(if(!(option.sprayEnabled)) 0.0 else actualDosage)
            } else {
                val actualDosage = option.sprayDosage / AreaUnits.getDefault().factor * agriArea
                (combine.findViewCached(ResourceIds.tv_summary_dosage) as NumberNamedView).setValue(if(!(option.sprayEnabled)) 0.0 else actualDosage)
            }
            val valid = route.isValid
            if (!valid) {
                val state = route.summary.getInt("build_state")
                (combine.findViewCached(ResourceIds.tv_warning) as TextView).visibility = View.VISIBLE
                // build_state is read as bit flags, and bit 2 wins over bit 1: state 3 shows the
                // collision text, state 1 the impossible text, and state 0 the generic invalid
                // text.
                if(state and 2 == 2){
                    (combine.findViewCached(ResourceIds.tv_warning) as TextView).setText(
                    StringResources.p_uav_main_routeCreator_warning_collision)

                }else if(state and 1 == 1){
                    (combine.findViewCached(ResourceIds.tv_warning) as TextView).setText(
                    StringResources.p_uav_main_routeCreator_warning_impossible)

                }else{
                    (combine.findViewCached(ResourceIds.tv_warning) as TextView).setText(
                    StringResources.p_uav_main_routeCreator_warning_invalid)
                }
            }
            // Only devices without point type 25 get the capacity check; for the others the dosage
            // keeps the default colour set at the start.
            if (!uav.deviceInfo.hasPointOfType(25)) {
                val estDosage = route.summary.getDouble("estimate_dosage")
                // Example: an estimated dosage of 12.5 against a capacity of 10 turns the value
                // red; 10 exactly keeps the normal colour.
                if (estDosage > uav.sprayData.capacity) {
                    (combine.findViewCached(ResourceIds.tv_summary_dosage) as NumberNamedView).setValueTextColor(ResourcesCompat.getColor(ResUtils.resources, ColorRes.base_color_red, null))
                } else {
                    (combine.findViewCached(ResourceIds.tv_summary_dosage) as NumberNamedView).setValueTextColor(ResourcesCompat.getColor(ResUtils.resources, ColorRes.base_color_text, null))
                }
            }
            (combine.findViewCached(ResourceIds.btn_upload) as Button).isEnabled = valid
            // The callback is optional and is called even when the route is invalid, after all
            // views have been updated.
            combine.buildCallback?.onBuildSucceeded(combine.project)
        }
    }
}
