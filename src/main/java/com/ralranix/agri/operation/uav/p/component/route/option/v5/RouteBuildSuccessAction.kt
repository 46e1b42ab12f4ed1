package com.ralranix.agri.operation.uav.p.component.route.option.v5

import android.widget.Button
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import app.unit.AreaUnits
import app.common.ResUtils
import app.geo.coordinates.DurationFormatter
import app.util.TextUtils2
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
internal class RouteBuildSuccessAction(private val owner: RoutePlanningContentVector, private val route: Route) : () -> Unit {
    override fun invoke() {
        val projectDataHolder = owner.project
        val uav = projectDataHolder.uav
        val sprayData = uav.sprayData
        val routeOption = owner.routeOption
        // Total dosage is area_size times sprayDosage, and 0 when spraying is off; for example,
        // area_size 2.0 and dosage 1.5 give 3.0.
        val result = if (routeOption.sprayEnabled) {
            route.summary.getDouble("area_size", 0.0) * routeOption.sprayDosage
        } else {
            0.0
        }
        // area converted into the user's area unit
        val areaUnitResult = route.summary.getDouble("area_size", 0.0) * AreaUnits.getDefault().ratio
        // Upload is enabled only for a valid route. The warning is hidden here and shown again
        // below if the route is invalid.
        owner.getCachedView<Button>(ResourceIds.btn_upload).isEnabled = route.isValid
        owner.getCachedView<TextView>(ResourceIds.tv_warning).visibility = TextView.GONE
        owner.getCachedView<NumberNamedView>(ResourceIds.tv_summary_size).setValue(areaUnitResult)
        owner.getCachedView<TextNamedView>(ResourceIds.tv_summary_time).text = DurationFormatter.formatDuration(route.summary.getInt("estimate_time"))
        // With capability 25, dosage is shown as yield values from spread dosage and the converted
        // area; otherwise the spray total is shown in red once it reaches tank capacity.
        if (uav.deviceInfo.hasCapability(25)) {
            owner.getCachedView<RouteOptionItemView>(ResourceIds.tv_dosage).value = UnitFormatter.YIELD.YieldValue(routeOption.spread.dosage).toString()
            owner.getCachedView<NumberNamedView>(ResourceIds.tv_summary_dosage).text = UnitFormatter.YIELD.YieldValue(routeOption.spread.dosage * areaUnitResult).toString()
            owner.getCachedView<NumberNamedView>(ResourceIds.tv_summary_dosage).unitText = UnitFormatter.YIELD.yieldMassUnit
        } else {
            owner.getCachedView<NumberNamedView>(ResourceIds.tv_summary_dosage).setValueTextColor(ResourcesCompat.getColor(ResUtils.resources, if (result < sprayData.capacity) ColorRes.p_uav_text_enabled else ColorRes.p_uav_red, null))
            owner.getCachedView<NumberNamedView>(ResourceIds.tv_summary_dosage).setValue(result)
        }

        if (route.isValid.not()) {
            val buildState = route.summary.getInt("build_state")
            owner.getCachedView<TextView>(ResourceIds.tv_warning).visibility = TextView.VISIBLE
            // The collision bit 0x2 is checked before 0x1, so collision wins when both are set;
            // neither bit gives the generic invalid warning.
            if ((buildState and 0x2) == 0x2) {
                owner.getCachedView<TextView>(ResourceIds.tv_warning).setText(StringResources.p_uav_main_routeCreator_warning_collision)
            } else if ((buildState and 0x1) == 0x1) {
                owner.getCachedView<TextView>(ResourceIds.tv_warning).setText(StringResources.p_uav_main_routeCreator_warning_impossible)
            } else {
                owner.getCachedView<TextView>(ResourceIds.tv_warning).setText(StringResources.p_uav_main_routeCreator_warning_invalid)
            }
        }

        // This runs after the color set above and replaces it, using the summary's
        // estimate_dosage; a value equal to capacity keeps the normal text color.
        if (!uav.deviceInfo.hasCapability(25)) {
            if (route.summary.getDouble("estimate_dosage") > uav.sprayData.capacity) {
                owner.getCachedView<NumberNamedView>(ResourceIds.tv_summary_dosage).setValueTextColor(ResourcesCompat.getColor(ResUtils.resources, ColorRes.base_color_red, null))
            } else {
                owner.getCachedView<NumberNamedView>(ResourceIds.tv_summary_dosage).setValueTextColor(ResourcesCompat.getColor(ResUtils.resources, ColorRes.base_color_text, null))
            }
        }

        TextUtils2.findOverlay(IVectorRoutePlanningOverlay::class.java, "IVectorRoutePlanningOverlay::class.java.simpleName", owner.map.overlayContainer)?.run {
            setRouteListener(IVectorRoutePlanningOverlay.Builder().apply {
                setUavLocation(owner.project.uav.location)
                setOption(owner.routeOption)
                setHomePoint(owner.routeOption.goHome.homePoint)
                route = owner.project.route
                setLands(owner.project.lands)
            })
        }

        // The listener is told last, after every view is updated; a null listener is skipped.
        owner.buildListener?.onBuildSucceeded(owner.project)
    }
}
