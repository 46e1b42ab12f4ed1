/*
 * Updates the route option panel after a successful build with summary values for spray width,
 * area, time and dosage. Areas are scaled by the default area unit factor for display and unscaled
 * again for dosage math. For devices reporting point type 25 it also clamps the spread dosage to
 * limits from the UAV's spread data; otherwise it colours the dosage against sprayer capacity.
 * Invalid routes show a warning and keep upload disabled, and the build callback runs last.
 */
package com.ralranix.agri.operation.uav.p.component.route.option.v5

import android.view.View
import androidx.core.content.res.ResourcesCompat
import app.uav.resource.ColorRes
import app.uav.resource.StringResources
import app.uav.route.planning.UnitFormatter
import app.geo.coordinates.DurationFormatter
import app.common.ResUtils
import app.unit.AreaUnits
import app.unit.LengthUnits
import com.ralranix.agri.operation.uav.p.component.route.model.Route
import kotlin.math.max
import kotlin.math.min
import kotlinx.android.synthetic.main.p_uav_fragment_route_option_standard.*

class RouteBuildSuccessHandler(private val content: RoutePlanningContentStandard, val route: Route<*>) :
    () -> Unit {
    override fun invoke() {
        val uav = content.project.uav
        val option = content.project.option

        // Cleared first so a warning from an earlier build does not linger.
        content.tv_warning.visibility = View.GONE

        // Display area is the stored area_size, or 0.0 when absent, times the default unit factor.
        val routeArea = route.summary.getDouble("area_size", 0.0) * AreaUnits.getDefault().factor

        content.tv_summary_spray_width.setValue(content.standardOption().sprayWidth * LengthUnits.getDefault().factor)

        content.tv_summary_size.setValue(routeArea)
        content.tv_summary_time.setText(DurationFormatter.formatDurationWithDefaults(DurationFormatter.INSTANCE, route.summary.getInt("estimate_time").toLong(), "", "", "", 14))
        if (uav.deviceInfo.hasPointOfType(25)) {
            val standardOption = content.standardOption()
            val currentDosage = standardOption.spread.dosage
            val projectRoute = content.project.route

            val (lowerLimit, upLimit) = if (projectRoute != null) {
                // Example: motorFlowMax 120, speed 5 and sprayWidth 4 give 120 / 60 / 20 = 0.1 for
                // the first limit.
                if (standardOption.spread.distance == 0.0) {
                    // Dosage limits from the motor flow range
                    (uav.spreadData.motorFlowMax.toDouble() / 60 / (standardOption.speed *
                            standardOption.sprayWidth)) to (uav.spreadData.motorFlowMin.toDouble() / 60 / (standardOption.speed *
                            standardOption.sprayWidth))
                } else {
                    val contortSize = standardOption.spread.contortPoints.size

                    val grooveDosage = uav.spreadData.grooveDosage
                    val rollerNumber = uav.spreadData.rollerNumber

                    val speed = standardOption.speed

                    if (rollerNumber > 0) {
                        // Dosage limits from the roller groove count over the planned area
                        val grooveCount = contortSize * grooveDosage
                        val eachRollerGrooveCount = grooveCount / rollerNumber
                        val projectArea = projectRoute.summary.getDouble("area_size", 0.0) * AreaUnits.getDefault().factor
                        // Multiplying and then dividing by the factor cancels out, so both limits
                        // use the stored area_size value.
                        2.0 / speed * grooveCount / (projectArea / AreaUnits.getDefault().factor) to (eachRollerGrooveCount.toDouble() / (projectArea / AreaUnits.getDefault().factor))
                    } else {
                        0.0 to 0.0
                    }
                }
            } else {
                0.0 to 0.0
            }
            // When lowerLimit is not below upLimit, the dosage is clamped into [upLimit,
            // lowerLimit]. For example, lowerLimit 5, upLimit 1 and dosage 7 give 5. With both
            // limits at 0.0, a non-negative dosage becomes 0.0.
            val maxLimitDosage = if (lowerLimit < upLimit) {
                currentDosage
            } else {
                max(min(currentDosage, lowerLimit), upLimit)
            }

            standardOption.spread.dosage = maxLimitDosage

            content.tv_dosage.setValue(UnitFormatter.YIELD.toDisplayYield(option.spread.dosage).toString())
            UnitFormatter.YIELD.toDisplayYield(option.spread.dosage)

            if (option.spread.distance != 0.0) {
                // Per-point dosage spreads the total over the contort points: dosage 2 over a
                // stored area of 100 with 4 points gives 50.
                option.spread.pointDosage = option.spread.dosage * (routeArea / AreaUnits.getDefault().factor) / option.spread.contortPoints.size
            }
            // The total shown is dosage times stored area, or 0 when spraying is disabled.
            content.tv_summary_dosage.setText(UnitFormatter.YIELD.toDisplayYield(if (!option.sprayEnabled) 0.0 else option.spread.dosage * (routeArea / AreaUnits.getDefault().factor)).toString())
        } else {

            // Dividing by the factor and multiplying by routeArea equals sprayDosage times the
            // stored area, so sprayDosage 3 on a stored area of 10 gives 30.
            val dosage = if (!option.sprayEnabled) 0.0 else option.sprayDosage / AreaUnits.getDefault().factor * routeArea
            content.tv_summary_dosage.setValue(dosage)

        }

        val valid = route.isValid
        if (!valid) {
            val position = route.summary.getInt("build_state")

            content.tv_warning.visibility = View.VISIBLE
            // Bit 0x2 is checked first, so the collision text wins when both bits are set.
            when {
                (position and 0x2) == 0x2 -> {
                    content.tv_warning.setText(StringResources.p_uav_main_routeCreator_warning_collision)
                }
                (position and 0x1) == 0x1 -> {
                    content.tv_warning.setText(StringResources.p_uav_main_routeCreator_warning_impossible)
                }
                else -> {
                    content.tv_warning.setText(StringResources.p_uav_main_routeCreator_warning_invalid)
                }
            }
        }

        if (!uav.deviceInfo.hasPointOfType(25)) {
            // Both branches set the colour explicitly, so red from an earlier build does not
            // remain.
            if (route.summary.getDouble("estimate_dosage") > uav.sprayData.capacity) {
                content.tv_summary_dosage.setValueTextColor(ResourcesCompat.getColor(ResUtils.resources, ColorRes.base_color_red, null))
            } else {
                content.tv_summary_dosage.setValueTextColor(ResourcesCompat.getColor(ResUtils.resources, ColorRes.base_color_text, null))
            }
        }

        // The build callback is notified even for an invalid route; only the upload button depends
        // on validity.
        content.btn_upload.isEnabled = valid
        content.buildCallback?.onBuildSucceeded(content.project)

    }
}
