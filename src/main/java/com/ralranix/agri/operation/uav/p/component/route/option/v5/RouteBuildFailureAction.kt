/*
 * Puts the planning screen into its failed-build state after a route build throws. It disables
 * upload, shows a warning, resets the summary figures to zero while keeping the spray width,
 * relabels the range bar and refreshes the map overlay from the project's current data. It only
 * reads and writes views and data owned by the RoutePlanningContentVector it is given, so it needs
 * that owner's view to exist when invoked.
 */
package com.ralranix.agri.operation.uav.p.component.route.option.v5

import android.widget.Button
import android.widget.TextView
import app.common.ResUtils
import app.uav.resource.ResourceIds
import app.uav.resource.StringResources
import app.unit.LengthUnits
import com.vividsolutions.jts.geom.TopologyException
import com.ralranix.agri.operation.uav.p.view.NumberNamedView
import com.ralranix.agri.operation.uav.p.view.TextNamedView
import map.view.VectorRouteMapView as IVectorRoutePlanningOverlay

/**
 * Shows a failed route build in the planning views.
 *
 * @property owner the planning content that owns the views
 * @property error the error that made the build fail
 */
internal class RouteBuildFailureAction(private val owner: RoutePlanningContentVector, private val error: Throwable) : () -> Unit {

    override fun invoke() {
        // Upload stays off until a later successful build turns it back on.
        val btnUpload = owner.requireView().findViewById<Button>(ResourceIds.btn_upload)
        btnUpload.isEnabled = false

        // Topology errors get a fixed localized message; any other error shows its own message
        // text.
        val errorMessage = if (error is TopologyException) {
            try {
                ResUtils.resources.getString(StringResources.p_uav_route_create_error3)
            } catch (e: Exception) {
                e.printStackTrace()
                "[String Error]"
            }
        } else {
            // StringBuilder appends a null message as the four characters null.
            StringBuilder("").append(error.message).toString()
        }
        val tvWarning = owner.requireView().findViewById<TextView>(ResourceIds.tv_warning)
        tvWarning.text = errorMessage
        owner.requireView().findViewById<TextView>(ResourceIds.tv_warning).visibility = TextView.VISIBLE
        // Spray width is scaled by the default length unit's factor, so it shows in the user's
        // length unit.
        owner.requireView().findViewById<NumberNamedView>(ResourceIds.tv_summary_spray_width).setValue(owner.routeOption.sprayWidth * LengthUnits.getDefault().factor)
        owner.requireView().findViewById<NumberNamedView>(ResourceIds.tv_summary_size).setValue(0)
        owner.requireView().findViewById<TextNamedView>(ResourceIds.tv_summary_time).setText("00:00")
        owner.requireView().findViewById<NumberNamedView>(ResourceIds.tv_summary_dosage).setValue(0)
        // The range label depends on how many segments are selected: zero gives the not-applicable
        // text, and three, for example, passes 3 into the selected-segments format string.
        val size = owner.routeOption.selectedIndexes.size
        owner.rangeBar.setRange(
            if (size == 0) {
                try {
                    ResUtils.resources.getString(StringResources.p_uav_common_na)
                } catch (e: Exception) {
                    e.printStackTrace()
                    "[String Error]"
                }
            } else {
                try {
                    ResUtils.resources.getString(StringResources.p_uav_route_option_vector_segment_selected, size)
                } catch (e: Exception) {
                    e.printStackTrace()
                    "[String Error]"
                }
            }
        )
        owner.rangeBar.bindProject(owner.project)

        // The overlay is found by the simple class name of VectorRouteMapView; if none is
        // registered, the map is left as it is.
        owner.map.overlayManager.getOverlay<IVectorRoutePlanningOverlay>(IVectorRoutePlanningOverlay::class.java.simpleName)?.run {
            setRouteListener(IVectorRoutePlanningOverlay.RouteState().apply {
                setStart(owner.project.uav.location)
                setOption(owner.routeOption)
                setEnd(owner.routeOption.goHome.homePoint)
                // The route given to the overlay comes from the project, not from the failed
                // build.
                this.route = owner.project.route
                setFields(owner.project.lands)
            })
        }
    }
}
