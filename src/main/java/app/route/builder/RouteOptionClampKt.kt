/*
 * Bounds a route option's spray dosage, speed and height by the spray profile, the UAV and an
 * optional RouteOptionLimit, and writes the clamped values back into the option. Each bound goes
 * through clamp, which leaves a value untouched when its range is inverted. A null or disabled
 * limit falls back to fixed height bounds and skips the dosage limit.
 */
package app.route.builder

import app.spray.profile.SprayProfile
import app.uav.model.Uav
import app.config.ConfigHolder
import com.ralranix.agri.operation.uav.p.base.model.uav.util.UavParams
import com.ralranix.agri.operation.uav.p.component.route.model.RouteOption
import com.ralranix.agri.operation.uav.p.component.route.model.SpiralRoute
import com.ralranix.agri.operation.uav.p.component.route.model.StandardRoute
import com.ralranix.agri.operation.uav.p.component.route.model.VectorRoute
import com.ralranix.agri.operation.uav.p.component.route.model.build.RouteOptionLimit

/**
 * The dosage range is computed from the option's current speed and spray width, so it reflects a
 * new speed only if clampSpeed has already run. Options other than standard and vector ones,
 * spiral included, are left unchanged.
 */
fun clampSprayDosage(profile: SprayProfile, option: RouteOption) {
    val config = ConfigHolder.debugConfig

    if (option is StandardRoute.Option) {
        val maxDosage = profile.getMaxDosagePerArea(
            if (option.sprayOpenAll) 4 else 2,
            option.sprayWidth,
            option.speed
        )
        val minDosage = profile.getMinDosagePerArea(
            if (option.sprayOpenAll) 4 else 2,
            option.sprayWidth,
            option.speed
        )
        option.sprayDosage = clamp(option.sprayDosage, minDosage, maxDosage)
    } else if (option is VectorRoute.Option) {
        val maxDosage = profile.getMaxDosagePerArea(
            if (option.sprayOpenAll) 4 else 2,
            option.sprayWidth,
            option.speed
        )
        val minDosage = profile.getMinDosagePerArea(
            if (option.sprayOpenAll) 4 else 2,
            option.sprayWidth,
            option.speed
        )
        option.sprayDosage = clamp(option.sprayDosage, minDosage, maxDosage)
    } else if (option is SpiralRoute.Option) {
        // Spiral routes keep their dosage unchanged
    }
}

fun clampHeight(uav: Uav, option: RouteOption, limit: RouteOptionLimit?) {
    var heightCeiling = uav.commandStatus.maxHeight.toDouble()
    
    // Type-dependent bounds
    var minTerrainHeight: Double
    var maxTerrainHeight: Double
    var minRadarHeight: Double
    var maxRadarHeight: Double
    var minGpsHeight: Double

    if (limit == null || !limit.isEnabled) {
        minTerrainHeight = 1.0
        maxTerrainHeight = 15.0
        minRadarHeight = 1.0
        maxRadarHeight = 15.0
        minGpsHeight = 1.0
    } else {
        // An enabled limit narrows the bounds. For example, a limit of 0.5 to 30 with a UAV
        // maximum of 20 gives terrain and radar bounds of 1 to 15 and a GPS range of 1 to 20.
        heightCeiling = Math.min(limit.heightLimitMax, heightCeiling)
        minTerrainHeight = Math.max(limit.heightLimitMin, 1.0)
        maxTerrainHeight = Math.min(limit.heightLimitMax, 15.0)
        minRadarHeight = Math.max(limit.heightLimitMin, 1.0)
        maxRadarHeight = Math.min(limit.heightLimitMax, 15.0)
        minGpsHeight = Math.max(limit.heightLimitMin, 1.0)
    }

    // Mode 1 uses the terrain bounds, mode 2 the radar bounds, mode 0 the GPS minimum up to the
    // ceiling, and any other mode the terrain minimum up to the ceiling. For example, height 25 in
    // mode 0 with a ceiling of 20 becomes 20.
    option.height = when (option.terrain.mode) {
        1 -> clamp(option.height, minTerrainHeight, maxTerrainHeight)
        2 -> clamp(option.height, minRadarHeight, maxRadarHeight)
        0 -> clamp(option.height, minGpsHeight, heightCeiling)
        else -> clamp(option.height, minTerrainHeight, heightCeiling)
    }
}

fun clampSpeed(uav: Uav, option: RouteOption, limit: RouteOptionLimit?) {
    val uavParams = UavParams
    
    val maxSpeed = uavParams.getMaxSpeed(option, limit)
    val minSpeed = uavParams.getMinSpeed()
    option.speed = clamp(option.speed, minSpeed, maxSpeed)
    
    // The work speed is clamped before the start and go-home maxima are requested with the same
    // option; all three speeds share one minimum.
    option.start.speed = clamp(option.start.speed, minSpeed, uavParams.getStartMaxSpeed(uav, option))
    option.goHome.speed = clamp(option.goHome.speed, minSpeed, uavParams.getGoHomeMaxSpeed(uav, option))
}

fun clamp(value: Double, min: Double, max: Double): Double {
    // An inverted range leaves the value as it is: clamp(5.0, 3.0, 2.0) returns 5.0, while
    // clamp(12.0, 1.0, 10.0) returns 10.0.
    if (max < min) return value
    return Math.max(Math.min(value, max), min)
}

/** Keeps the option's work, start and go-home speeds and its height within what the UAV and the limit allow. */
fun clampOptionToUav(uav: Uav, option: RouteOption, limit: RouteOptionLimit?) {
    clampSpeed(uav, option, limit)
    clampHeight(uav, option, limit)
}

/**
 * Keeps the spray dosage within an enabled limit's spray range (its values scaled by 1.5E-3, the
 * scale the standard panel gives the dosage range); a bound of 0 or less does not apply.
 */
fun applyDosageLimit(uav: Uav, option: RouteOption, limit: RouteOptionLimit?) {
    if (limit == null || !limit.isEnabled) return
    if (limit.sprayLimitMax > 0) option.sprayDosage = Math.min(option.sprayDosage, limit.sprayLimitMax * 1.5E-3)
    // The minimum is applied after the maximum, so when the scaled minimum exceeds the scaled
    // maximum the minimum wins. With a max of 1000 (1.5) and a min of 2000 (3.0), the dosage ends
    // at 3.0.
    if (limit.sprayLimitMin > 0) option.sprayDosage = Math.max(option.sprayDosage, limit.sprayLimitMin * 1.5E-3)
}
