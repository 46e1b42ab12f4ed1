/*
 * Fills the planning screen with a built route's summary and keeps the map overlay in step with
 * it. It reads values by key from the route's summary (area_size, estimate_time, build_state,
 * estimate_dosage) and the spray option, converts area into the user's unit, and sets the upload
 * button, summary fields, warning text and dosage colour. How dosage is shown depends on whether
 * the device info reports a point of type 25. The owner's build callback is told of success only
 * after all views are updated.
 */
package com.ralranix.agri.operation.uav.p.component.route.option.v5

import android.widget.Button
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import app.unit.AreaUnits
import app.common.ResUtils
import app.geo.coordinates.DurationFormatter
import app.uav.resource.ColorRes
import app.uav.resource.ResourceIds
import app.uav.resource.StringResources
import app.uav.route.planning.UnitFormatter
import com.ralranix.agri.operation.uav.p.component.route.model.Route
import com.ralranix.agri.operation.uav.p.view.NumberNamedView
import com.ralranix.agri.operation.ugv.r.common.widget.RouteOptionItemView
import com.ralranix.agri.operation.uav.p.view.TextNamedView
import map.view.VectorRouteMapView as IVectorRoutePlanningOverlay

/**
 * Shows a built route's summary in the RoutePlanningContentVector views.
 *
 * @property owner the owner of the action
 * @property route the route associated with the action
 */
internal class RouteBuildSuccessAction(private val owner: RoutePlanningContentVector, private val route: Route<*>) : () -> Unit {
    override fun invoke() {
        val projectDataHolder = owner.project
        val uav = projectDataHolder.uav
        val sprayData = uav.sprayData
        val routeOption = owner.routeOption
        // With spraying enabled this is area times dosage, so area_size 2.0 and dosage 1.5 give
        // 3.0; with spraying off it is 0.0.
        val result = if (routeOption.sprayEnabled) {
            route.summary.getDouble("area_size", 0.0) * routeOption.sprayDosage
        } else {
            0.0
        }
        // area converted into the user's area unit
        val areaUnitResult = route.summary.getDouble("area_size", 0.0) * AreaUnits.getDefault().ratio
        // An invalid route can still be shown, but it cannot be uploaded.
        owner.requireView().findViewById<Button>(ResourceIds.btn_upload).isEnabled = route.isValid
        owner.requireView().findViewById<TextView>(ResourceIds.tv_warning).visibility = TextView.GONE
        owner.requireView().findViewById<NumberNamedView>(ResourceIds.tv_summary_size).setValue(areaUnitResult)
        // The estimate is read as an int and widened to long before formatting.
        owner.requireView().findViewById<TextNamedView>(ResourceIds.tv_summary_time).setText(DurationFormatter.formatDurationWithDefaults(DurationFormatter.INSTANCE, route.summary.getInt("estimate_time").toLong(), "", "", "", 14))
        // On devices reporting a point of type 25, dosage goes through the yield formatter and is
        // scaled by the converted area instead of using the area-based result above.
        if (uav.deviceInfo.hasPointOfType(25)) {
            owner.requireView().findViewById<RouteOptionItemView>(ResourceIds.tv_dosage).setValue(UnitFormatter.YIELD.toDisplayYield(routeOption.spread.dosage).toString())
            owner.requireView().findViewById<NumberNamedView>(ResourceIds.tv_summary_dosage).setText(UnitFormatter.YIELD.toDisplayYield(routeOption.spread.dosage * areaUnitResult).toString())
            owner.requireView().findViewById<NumberNamedView>(ResourceIds.tv_summary_dosage).setUnitText(UnitFormatter.YIELD.yieldMassUnit)
        } else {
            // The colour depends on whether the computed amount is below the spray capacity; an
            // amount equal to the capacity shows in red.
            owner.requireView().findViewById<NumberNamedView>(ResourceIds.tv_summary_dosage).setValueTextColor(ResourcesCompat.getColor(ResUtils.resources, if (result < sprayData.capacity) ColorRes.p_uav_text_enabled else ColorRes.p_uav_red, null))
            owner.requireView().findViewById<NumberNamedView>(ResourceIds.tv_summary_dosage).setValue(result)
        }

        // The 0x2 bit is checked before 0x1, so a build_state of 3 shows the collision warning.
        if (route.isValid.not()) {
            val buildState = route.summary.getInt("build_state")
            owner.requireView().findViewById<TextView>(ResourceIds.tv_warning).visibility = TextView.VISIBLE
            if ((buildState and 0x2) == 0x2) {
                owner.requireView().findViewById<TextView>(ResourceIds.tv_warning).setText(StringResources.p_uav_main_routeCreator_warning_collision)
            } else if ((buildState and 0x1) == 0x1) {
                owner.requireView().findViewById<TextView>(ResourceIds.tv_warning).setText(StringResources.p_uav_main_routeCreator_warning_impossible)
            } else {
                // A build_state with neither bit set still gets the general invalid-route warning.
                owner.requireView().findViewById<TextView>(ResourceIds.tv_warning).setText(StringResources.p_uav_main_routeCreator_warning_invalid)
            }
        }

        // This colour is applied after the earlier one in the non-yield case, so it is the colour
        // that stays. It compares the summary's estimate_dosage, not the locally computed amount,
        // with capacity.
        if (!uav.deviceInfo.hasPointOfType(25)) {
            if (route.summary.getDouble("estimate_dosage") > uav.sprayData.capacity) {
                owner.requireView().findViewById<NumberNamedView>(ResourceIds.tv_summary_dosage).setValueTextColor(ResourcesCompat.getColor(ResUtils.resources, ColorRes.base_color_red, null))
            } else {
                owner.requireView().findViewById<NumberNamedView>(ResourceIds.tv_summary_dosage).setValueTextColor(ResourcesCompat.getColor(ResUtils.resources, ColorRes.base_color_text, null))
            }
        }

        // The overlay gets the project's route, start location, home point and lands, the same as
        // after a failed build.
        owner.map.overlayManager.getOverlay<IVectorRoutePlanningOverlay>(IVectorRoutePlanningOverlay::class.java.simpleName)?.run {
            setRouteListener(IVectorRoutePlanningOverlay.RouteState().apply {
                setStart(owner.project.uav.location)
                setOption(owner.routeOption)
                setEnd(owner.routeOption.goHome.homePoint)
                this.route = owner.project.route
                setFields(owner.project.lands)
            })
        }

        // Skipped when the owner has no build callback.
        owner.buildCallback?.onBuildSucceeded(owner.project)
    }
}
