/*
 * Holds one recorded task as a tree of values: the record carries snapshots of the user, the
 * ground station, the remote control, the RTK station and the machine, plus the fields worked and
 * a list of routes. Each route carries its options, waypoints, waypoint profiles, summary and an
 * optional breakpoint. The types hold data only and run no logic. After construction, a record
 * changes only through its var members: the ground station, route recovery and breakpoint, and the
 * battery list and some battery fields.
 */
package com.ralranix.agri.operation.ugv.r.mission.record.model

import com.ralranix.cloud.agri.model.LandBean

/**
 * As a data class, equality and copy() cover all fourteen constructor fields. copy() is shallow,
 * so a copied record shares its nested objects and lists, and a change made through a var or the
 * mutable battery list shows in both.
 */
data class TaskRecord(
    val guid: String,
    val version: Int,
    val user: User,
    var ground_station: GroundStation,
    val remote_control: RemoteControl,
    val rtk_station: RtkStation,
    val machine: Machine,
    val field_type: Int,
    val fields: List<LandBean>,
    val scene: Int,
    val status: Int,
    val route: List<Route>,
    val description: Description,
    val create_at: Long
) {
    /**
     * The version field is a plain Int and nothing here ties it to these constants, so a record
     * may carry a value outside 1 to 5.
     */
    companion object {
        const val VERSION_1 = 1
        const val VERSION_2 = 2
        const val VERSION_3 = 3
        const val VERSION_4 = 4
        const val VERSION_5 = 5
    }

    data class Description(
        val emulator: Boolean,
        val contract_guid: String,
        val contract_id: Long,
        val contract_name: String,
        val crop: String
    )

    data class GroundStation(
        val model: String,
        val os: String,
        val app_name: String,
        val app_version: String,
        val app_version_code: Int
    )

    data class RtkStation(
        val station_id: Int,
        val device_id: String,
        val lat: Double,
        val lng: Double,
        val alt: Double,
        val accuracy_type: Int)

    data class Machine(
        val id: String,
        val sn: String,
        val type: Int,
        val model: String,
        val name: String,
        val batterys: Batterys,
        val modules: List<Module>
    )

    data class Module(
        val id: String,
        val type: Int,
        val name: String,
        val hardware_version: String,
        val software_version: String
    )

    data class RemoteControl(
        val id: String,
        val sn: String,
        val type: Int,
        val model: String,
        val network_mode: Int,
        val network_channel: Int,
        val network_name: String,
        val network_address: String,
        val modules: List<Module>
    )

    /**
     * recovery and breakpoint are var, so a route can be marked and given a resume point after it
     * is built; breakpoint stays null until one is assigned.
     */
    data class Route(
            val guid: String,
            val type: Int,
            var recovery: Boolean,
            val startLat: Double,
            val startLng: Double,
            val options: Option,
            val waypoints: List<Waypoint>,
            val waypoint_profiles: List<WayPointProfile>,
            val summary: Summary,
            val task_id: Long,
            var breakpoint: Breakpoint?
            )

    /**
     * batters defaults to a new empty list for each instance built without it, so such instances
     * never share one default list, but copy() passes the same list along.
     */
    data class Batterys(
        val version: Int,
        val soc: Double,
        val energy: Int,
        val battery_num: Int,
        val power_type: Int,
        var batters: MutableList<Battery> = mutableListOf()
    )

    /**
     * Only version, soc and model must be given; dev_id starts null, and cycle and capacity start
     * at 0.
     */
    data class Battery(
        val version: Int,
        val soc: Double,
        val model: String,
        var dev_id:String? = null,
        var cycle: Int = 0,
        var capacity: Int = 0
    )

    data class WayPointProfile(
        val index: Int,
        val start_wp: Int,
        val end_wp: Int,
        val row_num: Int,
        val trans_type: Int,
        val work_area: Int
    )

    /**
     * Option is a data class, but SprayOption, CannonOption, SpreadOption and TerrainOption are
     * plain classes compared by identity. Two Options whose spray, cannon, spread or terrain
     * members hold distinct instances, even with equal values, compare unequal. route and spray
     * are required; the other five options may be null.
     */
    data class Option(
        val start: StartOption?,
        val gohome: GoHomeOption?,
        val route: RouteOption,
        val cannon: CannonOption?,
        val spray: SprayOption,
        val spread: SpreadOption?,
        val terrain: TerrainOption?
    )

    data class RouteOption(
        val speed: Double,
        val height: Double?,
        val refline_start_index: Int?,
        val refline_end_index: Int?,
        val collision_protection: Boolean?,
        val ground_protection: Boolean?,
        val spiral_distance_above_top: Double?,
        val spiral_guid: String?, // 螺旋id
        val spiral_radius: Double?,
        val spiral_round: Double?,
        val spiral_speed: Double?
    )

    /**
     * TerrainOption has no fields, so it carries no settings and two instances are never equal.
     */
    class TerrainOption

    /**
     * As a plain class, SprayOption gets no generated equals, hashCode, toString or copy.
     */
    class SprayOption(
            val dosage: Double,
            val spray_width: Double,
            val atomlevel: Int,
            val strategy: Int,
                    val open_all: Boolean,
                    val enabled: Boolean
            )

    class SpreadOption

    /**
     * Each side has its own start and end pitch and yaw angles, while pitch_speed and yaw_speed
     * are shared by both sides.
     */
    class CannonOption(
            val left_start_pitch_angle: Int,
            val left_end_pitch_angle: Int,
            val left_start_yaw_angle: Int,
            val left_end_yaw_angle: Int,
            val right_start_pitch_angle: Int,
            val right_end_pitch_angle: Int,
            val right_start_yaw_angle: Int,
            val right_end_yaw_angle: Int,
            val pitch_speed: Int,
            val yaw_speed: Int
    )

    /**
     * Breakpoint is immutable, so moving the resume point means assigning a new instance to
     * Route.breakpoint.
     */
    data class Breakpoint(
            val height: Double,
            val lat: Double,
            val lng: Double,
            val waypointIndex: Int,
    )

    data class GoHomeOption(
            val guide_point: List<GuidePoint>,
            val guide_point_mode: Int?,
            val home_lat: Double?,
            val home_lng: Double?,
            val enabled: Boolean,
            val height: Int?,
            val speed: Double,
            val terrain: Int?
    )

    /**
     * guide_point is a non-null list, so an empty list is how no guide points are expressed; speed
     * is required while height, terrain and the mode may be null.
     */
    data class StartOption(
            val guide_point: List<GuidePoint>,
            val guide_point_mode: Int?,
            val height: Int?,
            val speed: Double,
            val terrain: Int?,
            val auto_obstacle_avoid: Boolean?
    )

    data class GuidePoint(
            val lat: Double,
            val lng: Double
    )

    data class Summary(
        val area_size: Double,
        val estimate_dosage: Double,
        val estimate_time: Long,
        val spay_width: Double
    )

    /**
     * Only index, type, lat, lng, speed, height and hold_time are required; every other field is
     * nullable.
     */
    data class Waypoint(
            val index: Int,
            val type: Int,
            val lat: Double,
            val lng: Double,
            val speed: Double,
            val height: Double,
            val height_type: Int?,
            val heading: Int?,
            val head_type: Int?,
            val param0: Int?,
            val param1: Int?,
            val param2: Int?,
            val param3: Int?,
            val param4: Int?,
            val param5: Int?,
            val section_index: Int?,
            val hold_time: Int,
            val ref_altitude: Double?,
            val ref_index: Int?,
            val ref_type: Int?,
            val spray: Int?
    )

    data class User(
        val guid: String,
        val name: String,
        val nickname: String,
        val team_guid: String,
        val team_name: String,
        val title: String
    )
}
