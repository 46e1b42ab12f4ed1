/*
 * Holds the return-home settings that Gson maps to JSON: the chosen home's index, name and point,
 * flight height and speed, a terrain flag, guide points with a height mode, and automatic obstacle
 * avoidance, which defaults to on. @JvmField lets Java callers use the fields directly instead of
 * through getters and setters. clone makes a field-by-field copy with its own guidePoints list,
 * while the homePoint object is still shared. dirty is transient, so Gson skips it, but toString
 * still prints it.
 */
package com.ralranix.agri.operation.uav.p.component.route.model

import com.google.gson.annotations.SerializedName
import com.xaircraft.support.geo.LatLng

class GoHomeOption : Cloneable {
    @Transient
    var dirty: Boolean = false

    @SerializedName("index")
    @JvmField
    var index: Int = 0

    @SerializedName("home_name")
    @JvmField
    var homeName: String? = null

    @SerializedName("home_point")
    @JvmField
    var homePoint: LatLng = LatLng()

    @SerializedName("height")
    @JvmField
    var height: Double = 3.0

    @SerializedName("speed")
    @JvmField
    var speed: Double = 3.0

    @SerializedName("terrain_enabled")
    @JvmField
    var terrainEnabled: Boolean = false

    @SerializedName("guide_points")
    @JvmField
    var guidePoints: MutableList<LatLng> = arrayListOf()


    @SerializedName("guide_height_mode")
    @JvmField
    var guideHeightMode: Int = GUIDE_HEIGHT_MODE_0

    @SerializedName("auto_obstacle_avoid")
    @JvmField
    var autoObstacleAvoid: Boolean = true

    val isGuideEnabled: Boolean
        get() = guidePoints.size > 0

    override fun toString(): String {
        return "(dirty=$dirty, index=$index, homeName=$homeName, homePoint=$homePoint, height=$height, speed=$speed, terrainEnabled=$terrainEnabled, guidePoints=$guidePoints, guideHeightMode=$guideHeightMode, autoObstacleAvoid=$autoObstacleAvoid)"
    }

    /**
     * Sets the name to an empty string, not null, and leaves homePoint, height and the other
     * settings as they are.
     */
    fun resetHome() {
        index = 0
        homeName = ""
    }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): GoHomeOption {
        val clone = super.clone() as GoHomeOption
        clone.guidePoints = ArrayList(guidePoints)
        return clone
    }

    /**
     * These are the allowed guideHeightMode values, and mode 0 is the default for new objects.
     */
    companion object {
        const val GUIDE_HEIGHT_MODE_0 = 0
        const val GUIDE_HEIGHT_MODE_1 = 1
    }
}
