/*
 * Holds the settings for the start leg of a route: height, speed, terrain following, obstacle
 * avoidance, and an optional list of guide points with their height mode. The guide points decide
 * isGuideEnabled. clone gives the copy its own list, so adding or removing points on one object
 * leaves the other unchanged.
 */
package com.ralranix.agri.operation.uav.p.component.route.model

import com.google.gson.annotations.SerializedName
import com.xaircraft.support.geo.LatLng

class StartOption : Cloneable {
    companion object{
        const val GUIDE_HEIGHT_MODE_0 = 0
        const val GUIDE_HEIGHT_MODE_1 = 1
    }

    /**
     * Transient, so Gson skips it under its default rules. It does appear in toString, and nothing
     * in this class sets it.
     */
    @Transient
    var dirty = false

    /**
     * 高度
     */
    @SerializedName("height")
    @JvmField
    var height: Double =3.0

    /**
     * 速度
     */
    @SerializedName("speed")
    @JvmField
    var speed: Double = 3.0

    /**
     * 是否开启仿地
     */
    @SerializedName("terrain_enabled")
    @JvmField
    var terrainEnabled: Boolean = false

    /**
     * 引导航点
     */
    @SerializedName("guide_points")
    @JvmField
    var guidePoints: MutableList<LatLng> = mutableListOf()

    /**
     * Holds one of the two companion codes and defaults to GUIDE_HEIGHT_MODE_0.
     */
    @SerializedName("guide_height_mode")
    @JvmField
    var guideHeightMode: Int = GUIDE_HEIGHT_MODE_0

    /**
     * 是否启用自动避障
     */
    @SerializedName("auto_obstacle_avoid")
    @JvmField
    var autoObstacleAvoid:Boolean = true

    /**
     * 引导点启用状态
     */
    val isGuideEnabled get() = guidePoints.size > 0

    override fun toString(): String {
        return "(dirty=$dirty, height=$height, speed=$speed, " +
                "terrainEnabled=$terrainEnabled, guidePoints=$guidePoints, " +
                "guideHeightMode=$guideHeightMode, autoObstacleAvoid=$autoObstacleAvoid)"
    }

    public override fun clone(): StartOption {
        val startOption = super.clone() as StartOption
        // The copy gets a new ArrayList that holds the same LatLng instances as the original.
        startOption.guidePoints = ArrayList(guidePoints)
        return startOption
    }
}
