/*
 * Derives flight limits and feature availability for a Uav from its deviceInfo points, its
 * FCOutputStatus tag, its commandStatus and route options. Availability checks read sensor points;
 * enablement adds the tag's oaMode to availability. Speed and height getters pick fixed values by
 * obstacle-avoid flag or mode, then may clamp them with a RouteOptionLimit or take the ceiling
 * from commandStatus.maxHeight. The object keeps no state, so calls can come in any order.
 */
package com.ralranix.agri.operation.uav.p.base.model.uav.util

import app.uav.model.Uav
import com.ralranix.agri.operation.uav.p.base.model.uav.FCOutputStatus
import com.ralranix.agri.operation.uav.p.component.route.model.RouteOption
import com.ralranix.agri.operation.uav.p.component.route.model.build.RouteOptionLimit

object UavParams {

    /**
     * A valid type-21 point is enough on its own. Otherwise a type-23 point must exist and both
     * findPoint(23, 1) and findPoint(23, 2) must be non-null and ready. A null uav gives false.
     */
    fun isAutoObstacleAvoidAvailable(uav: Uav?): Boolean {
        if (uav == null) return false

        if (uav.deviceInfo.hasValidPoint(21)){
            return true
        }

        val isSupport = uav.deviceInfo.hasPointOfType(23)
        val leftSenser = uav.deviceInfo.findPoint(23, 1)
        val rightSenser = uav.deviceInfo.findPoint(23, 2)
        return isSupport && leftSenser != null && leftSenser.isReady && rightSenser != null && rightSenser.isReady
    }

    fun isAutoObstacleAvoidEnabled(uav: Uav): Boolean {
        // A missing tag, or a tag of another type, turns oaMode into -1, which matches neither 0
        // nor 1, so the result is false.
        val status = uav.findTag("p_uav_status_fc_output") as? FCOutputStatus
        val oaMode = status?.oaMode ?: -1
        return isAutoObstacleAvoidAvailable(uav) && (oaMode == 1 || oaMode == 0)
    }

    fun isTerrainTracingAvailable(uav: Uav?): Boolean {
        if (uav == null) return false
        // A valid point of either type 11 or type 22 is enough.
        return uav.deviceInfo.hasValidPoint(11) || uav.deviceInfo.hasValidPoint(22)
    }

    fun getStartMaxSpeed(uav: Uav, option: RouteOption): Double {
        return if (option.autoObstacleAvoid) {
            6.0
        } else {
            12.0
        }
    }


    /**
     * Flow mode, as isUseFlow decides it, caps speed at 2.0; otherwise the cap is 12.0.
     */
    fun getMaxSpeed(uav: Uav): Double {
        return if (isUseFlow(uav)) {
            2.0
        } else {
            12.0
        }
    }

    fun getMaxSpeed(option: RouteOption): Double {
        return if (option.autoObstacleAvoid) {
            6.0
        } else {
            12.0
        }
    }

    /**
     * The floor starts at 1.0 and only an enabled limit with a positive speedLimitMin can raise
     * it. For example, speedLimitMin 3 gives 3.0, while 0 or a disabled limit gives 1.0.
     */
    fun getMinSpeed(limit: RouteOptionLimit? = null): Double {
        return if (limit != null && limit.isEnabled && limit.speedLimitMin > 0) {
            1.0.coerceAtLeast(limit.speedLimitMin.toDouble())
        } else {
            1.0
        }
    }

    /**
     * The obstacle-avoid flag sets a base of 6.0 or 12.0, and an enabled positive speedLimitMax
     * can only lower it. With avoidance on, speedLimitMax 4 gives 4.0, while speedLimitMax 8 keeps
     * 6.0.
     */
    fun getMaxSpeed(option: RouteOption, limit: RouteOptionLimit?): Double {
        val result = if (option.autoObstacleAvoid) {
            6.0
        } else {
            12.0
        }

        return if (limit != null && limit.isEnabled && limit.speedLimitMax > 0) {
            result.coerceAtMost(limit.speedLimitMax.toDouble())
        } else {
            result
        }
    }

    fun getGoHomeMaxSpeed(uav: Uav, option: RouteOption): Double {
        return if (option.autoObstacleAvoid) {
            6.0
        } else {
            12.0
        }
    }

    /**
     * Uses the same test as isAutoObstacleAvoidEnabled, written inline.
     */
    fun getGoHomeMaxSpeed(uav: Uav): Double {
        val status = uav.findTag("p_uav_status_fc_output") as? FCOutputStatus
        val oaMode = status?.oaMode ?: -1

        return if (isAutoObstacleAvoidAvailable(uav) && (oaMode == 1 || oaMode == 0)) {
            6.0
        } else {
            12.0
        }
    }

    fun getMaxSpeed(isXsenseEnabled: Boolean): Double {
        return if (isXsenseEnabled) {
            6.0
        } else {
            12.0
        }
    }

    /**
     * True only when isMultiple is set and the flight mode value is 8; a null uav gives false.
     */
    fun isUseFlow(uav: Uav?): Boolean {
        if (uav == null) return false
        return uav.isMultiple && uav.flightMode.flightMode == 8
    }

    fun getMinHeight(mode: Int, isXsenseEnabled: Boolean): Double {
        return when {
            mode == 2 -> 1.0
            isXsenseEnabled -> 1.0
            else -> 1.0
        }
    }

    fun getMinHeight(mode: Int): Double {
        return when (mode) {
            0 -> 1.0
            1 -> 1.0
            2 -> 1.0
            else -> 1.0
        }
    }

    /**
     * Mode 2 or an enabled X-sense fixes the ceiling at 15.0; any other case reads
     * commandStatus.maxHeight.
     */
    fun getMaxHeight(uav: Uav, mode: Int, isXsenseEnabled: Boolean): Double {
        return when {
            mode == 2 -> 15.0
            isXsenseEnabled -> 15.0
            else -> uav.commandStatus.maxHeight.toDouble()
        }
    }

    /**
     * Modes 1 and 2 use 15.0; mode 0 and any unlisted mode fall back to commandStatus.maxHeight.
     */
    fun getMaxHeight(uav: Uav, mode: Int): Double {
        return when (mode) {
            0 -> uav.commandStatus.maxHeight.toDouble()
            1 -> 15.0
            2 -> 15.0
            else -> uav.commandStatus.maxHeight.toDouble()
        }
    }
}
