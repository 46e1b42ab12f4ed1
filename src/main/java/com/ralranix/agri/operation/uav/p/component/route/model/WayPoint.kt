/*
 * Holds one route waypoint: its position, terrain heights, flight height and speed, heading and
 * spray settings, and the task or land point it was derived from. It implements GeoPoint2, so
 * geometry code reads and writes the same lat and lng fields that route code uses directly.
 * Several fields are small integer codes or bit masks defined in the companion object. The
 * companion's string helpers turn those codes into short labels, and toString calls them to build
 * one aligned log line. clone gives a field-by-field copy.
 */
package com.ralranix.agri.operation.uav.p.component.route.model

import app.util.NumberFormats
import app.geo2.GeoPoint2

/**
 * 航点
 */
class WayPoint : GeoPoint2, Cloneable {
    /**
     * GeoPoint2's latitude and longitude are backed by the lat and lng fields, so a change made
     * through either interface or field is seen by the other.
     */
    override fun getLatitude(): Double = lat

    override fun setLatitude(value: Double) {
        lat = value
    }

    override fun getLongitude(): Double = lng

    override fun setLongitude(value: Double) {
        lng = value
    }

    /**
     * 序号
     */
    var index = 0

    /**
     * 纬度
     */
    var lat = 0.0

    /**
     * 经度
     */
    var lng = 0.0

    /**
     * 地形数据
     */
    var dsmAltitude = 0.0

    /**
     * 地形数据原始值
     */
    var dsmAltitudeRaw = 0.0

    var enabled = true

    var g_index = -1

    /**
     * 当前参考原始值
     */
    var ref_type = REF_TYPE_NONE

    /**
     * 所参考的降落点
     */
    var ref_land = 0L

    /**
     * 所参考的任务索引
     */
    var ref_index = -1

    /**
     * 所引用的点的索引
     */
    var ref_point_index = -1

    /**
     * 相对应的升降参考
     */
    var ref_altitude = 0.0

    /**
     * 所引用的升降点的DSM数据
     */
    var ref_post_dsm = 0.0

    var ref_guid:String? = null

    /**
     * 高度[以地面参考位置]
     */
    var height = 0.0

    var param0 = 0

    /**
     * One of the TYPE_* codes, starting as a hover point; getTypeString turns it into a label and
     * prints unknown codes as plain numbers.
     */
    var type = TYPE_HOVER
    var param1 = 0
    var param2 = 0
    var param3 = 0

    /**
     * 高度类型.
     * @see HEIGHT_TYPE_0
     * @see HEIGHT_TYPE_1
     * @see HEIGHT_TYPE_2
     * @see HEIGHT_TYPE_3
     * @see HEIGHT_TYPE_4
     * @see HEIGHT_TYPE_6
     * @see HEIGHT_TYPE_DEM
     */
    var heightType = HEIGHT_TYPE_0

    /**
     * 目标速度
     */
    var speed = 0.0

    /**
     * 航向类型.
     * @see HEAD_TYPE_HOLD
     * @see HEAD_TYPE_FORWARD
     * @see HEAD_TYPE_BACKWARD
     * @see HEAD_TYPE_RIGHT
     * @see HEAD_TYPE_LEFT
     * @see HEAD_TYPE_GO_AND_TURN
     */
    var headType = 0

    var workTime = 0

    /**
     * A pump bit mask where bits 0 to 3 switch pumps 1 to 4, so SPRAY_FORWARD is 12 (pumps 3 and
     * 4) and SPRAY_ALL_OPEN is 15; the default of 0 keeps every pump closed.
     */
    var spray = SPRAY_ALL_CLOSE
    /**
     * 0 (AVOID_ENABLE) lets the point avoid obstacles and 16 (AVOID_DISABLE) turns avoidance off.
     */
    var avoid = AVOID_ENABLE

    var heading = 0

    /**
     * Marked transient, so serializers that honour the JVM transient modifier leave this label
     * out.
     */
    @Transient
    var tag = ""

    /**
     * True only when every bit of type is set in ref_type. With ref_type 0x1011, both
     * isRefType(REF_TYPE_SHIFT) and isRefType(17) are true, and isRefType(0) is always true.
     */
    fun isRefType(type: Int) = (ref_type and type) == type

    /**
     * ref_type packs reference sources into the low 12 bits (1 to 32) and phase flags into 0x1000,
     * 0x2000 and 0x4000, so one value can carry a phase and several sources.
     */
    companion object {
        /**
         * 高度高组合位.
         */
        val HEIGHT_TYPE_DEM = 0x80

        /**
         * 无参考
         */
        val REF_TYPE_NONE = 0

        /**
         * 参考各作业点
         */
        val REF_TYPE_TASK = 1

        /**
         * 参考避障点
         */
        val REF_TYPE_AVOID = 2

        /**
         * 参考禁喷区域
         */
        val REF_TYPE_UNSPRAY = 4

        /**
         * 参考辅助点
         */
        val REF_TYPE_GUIDE = 8

        /**
         * 参考平移
         * @see REF_TYPE_FLAG_WORK
         */
        val REF_TYPE_SHIFT = 16

        /**
         * Reference to a perimeter pass, which getRefTypeString prints as 扫边.
         */
        val REF_TYPE_ROUND = 32

        /**
         * 属于作业
         * @see REF_TYPE_SHIFT
         */
        val REF_TYPE_FLAG_WORK = 0x1000

        /**
         * START and GOHOME are phase flags like REF_TYPE_FLAG_WORK; when more than one phase bit
         * is set, both string helpers report START first, then GOHOME, then WORK.
         */
        val REF_TYPE_FLAG_START = 0x2000

        val REF_TYPE_FLAG_GOHOME = 0x4000

        /**
         * Builds a phase prefix and then one word per source bit, each followed by a space. For
         * example, 0x1011 gives "作业 任务 平移 ", and 0 gives an empty string.
         */
        fun getRefTypeString(type: Int): String {
            val sb = StringBuilder()
            if ((type and REF_TYPE_FLAG_START) == REF_TYPE_FLAG_START) {
                sb.append("进入").append(" ")
            } else if ((type and REF_TYPE_FLAG_GOHOME) == REF_TYPE_FLAG_GOHOME) {
                sb.append("返航").append(" ")
            } else if ((type and REF_TYPE_FLAG_WORK) == REF_TYPE_FLAG_WORK) {
                sb.append("作业").append(" ")
            }
            // The 0xFFF mask keeps only the source bits, so the phase flags cannot trigger any of
            // the checks below.
            if ((type and 0xFFF) != REF_TYPE_NONE) {
                if ((type and REF_TYPE_TASK) == REF_TYPE_TASK) {
                    sb.append("任务").append(" ")
                }
                if ((type and REF_TYPE_AVOID) == REF_TYPE_AVOID) {
                    sb.append("避障").append(" ")
                }
                if ((type and REF_TYPE_UNSPRAY) == REF_TYPE_UNSPRAY) {
                    sb.append("禁喷").append(" ")
                }
                if ((type and REF_TYPE_GUIDE) == REF_TYPE_GUIDE) {
                    sb.append("辅助").append(" ")
                }
                if ((type and REF_TYPE_SHIFT) == REF_TYPE_SHIFT) {
                    sb.append("平移").append(" ")
                }
                if ((type and REF_TYPE_ROUND) == REF_TYPE_ROUND) {
                    sb.append("扫边").append(" ")
                }
            }
            return sb.toString()
        }

        /**
         * Reports only the phase. With no phase bit set it falls back to the raw number, so 17
         * becomes "(17)".
         */
        fun getRefTypeString2(type: Int): String {
            if ((type and REF_TYPE_FLAG_START) == REF_TYPE_FLAG_START) {
                return "进入"
            } else if ((type and REF_TYPE_FLAG_GOHOME) == REF_TYPE_FLAG_GOHOME) {
                return "返航"
            } else if ((type and REF_TYPE_FLAG_WORK) == REF_TYPE_FLAG_WORK) {
                return "作业"
            }
            return "($type)"
        }

        /**
         * Matches exact HEAD_TYPE_* codes and appends the code itself, so 6 gives "边走边对(6)" and 0,
         * the field's default, gives "未知(0)".
         */
        fun getHeadTypeString(type: Int): String {
            return when (type) {
                HEAD_TYPE_FORWARD -> "向前($type)"
                HEAD_TYPE_BACKWARD -> "向后($type)"
                HEAD_TYPE_LEFT -> "向左($type)"
                HEAD_TYPE_RIGHT -> "向右($type)"
                HEAD_TYPE_HOLD -> "保持($type)"
                HEAD_TYPE_GO_AND_TURN -> "边走边对($type)"
                else -> "未知($type)"
            }
        }

        /**
         * Masking with 0x7F strips the DEM bit before the code is matched, then the bit adds "
         * DSM". For example, 0x83 gives "攀爬(3) DSM" and 0x05 gives "未知(5)".
         */
        fun getHeightType(type: Int): String {
            // 去掉 DSM 组合位后的高度类型
            val baseType = type and 0x7F
            var string = when (baseType) {
                HEIGHT_TYPE_0 -> "仿地($baseType)"
                HEIGHT_TYPE_1 -> "定高($baseType)"
                HEIGHT_TYPE_2 -> "定高($baseType)"
                HEIGHT_TYPE_3 -> "攀爬($baseType)"
                HEIGHT_TYPE_4 -> "定高($baseType)"
                HEIGHT_TYPE_6 -> "维持($baseType)"
                else -> "未知($baseType)"
            }
            if ((type and HEIGHT_TYPE_DEM) == HEIGHT_TYPE_DEM) {
                string += " DSM"
            }
            return string
        }

        /**
         * Matches whole masks only, checking them in order, so a mix such as 5 (pumps 1 and 3)
         * falls to "其它( 5)". padStart(2) pads the number inside the brackets so that one- and
         * two-digit codes line up.
         */
        fun getSprayString(type: Int) =
                when (type) {
                    SPRAY_FORWARD -> "向前(${type.toString().padStart(2)})"
                    SPRAY_BACKWARD -> "向后(${type.toString().padStart(2)})"
                    SPRAY_ALL_CLOSE -> "关闭(${type.toString().padStart(2)})"
                    SPRAY_ALL_OPEN -> "全开(${type.toString().padStart(2)})"
                    SPRAY_1 -> "M1".padStart(2)
                    SPRAY_2 -> "M2".padStart(2)
                    SPRAY_3 -> "M3".padStart(2)
                    SPRAY_4 -> "M4".padStart(2)
                    else -> "其它(${type.toString().padStart(2)})"
                }

        /**
         * Codes without a label here, such as TYPE_2D3D (9), are printed as their bare number.
         */
        fun getTypeString(type: Int) =
                when (type) {
                    TYPE_HOVER -> "悬停"
                    TYPE_TURN -> "协调"
                    TYPE_PASS -> "经过"
                    TYPE_LAND -> "降落"
                    TYPE_POI -> "POI"
                    TYPE_RING -> "RING"
                    TYPE_GO_HOME -> "返航"
                    TYPE_SPIRAL -> "螺旋"
                    else -> type.toString()
                }

        /**
         * 从不回避障碍
         */
        val AVOID_DISABLE = 16

        /**
         * 回避障碍物
         */
        val AVOID_ENABLE = 0

        /**
         * 全部关闭.
         */
        val SPRAY_ALL_CLOSE = 0

        /**
         * 向前喷
         */
        val SPRAY_FORWARD = (1 shl 2) or (1 shl 3)

        /**
         * 向后喷
         */
        val SPRAY_BACKWARD = (1 shl 0) or (1 shl 1)

        /**
         * 全部关闭.
         */
        val SPRAY_U2_ALL_CLOSE = 0

        /**
         * 向前喷
         */
        val SPRAY_U2_FORWARD = 1 or 2

        /**
         * 向后喷
         */
        val SPRAY_U2_BACKWARD = 1 or 2

        /**
         * 全开
         */
        val SPRAY_U2_ALL_OPEN = 1 or 2

        /**
         * 水泵3开，其它关闭.
         */
        val SPRAY_3 = 1 shl 2

        /**
         * 水泵4开，其它关闭.
         */
        val SPRAY_4 = 1 shl 3

        /**
         * 水泵1开，其它关闭
         */
        val SPRAY_1 = 1 shl 0

        /**
         * 水泵2开，其它关闭
         */
        val SPRAY_2 = 1 shl 1

        /**
         * 开启所有的水泵
         */
        val SPRAY_ALL_OPEN = SPRAY_1 or SPRAY_2 or SPRAY_3 or SPRAY_4

        /**
         * These values run from 1 to 4, and 3 equals 1 or 2, so they can only be compared for
         * equality, not tested bit by bit.
         */
        val STANDARD_PARAM0_WORK = 0x01

        /**
         * @see REF_TYPE_SHIFT
         */
        val STANDARD_PARAM0_SHIFT = 0x02
        val STANDARD_PARAM0_AVOID = 0x03
        val STANDARD_PARAM0_GUIDE = 0x04

        /**
         * 仿地.
         */
        val HEIGHT_TYPE_0 = 0x00

        /**
         * 恒高.
         */
        val HEIGHT_TYPE_1 = 0x01

        /**
         * 定高.
         */
        val HEIGHT_TYPE_2 = 0x02

        /**
         * 攀爬.
         */
        val HEIGHT_TYPE_3 = 0x03

        /**
         * 定高.
         */
        val HEIGHT_TYPE_4 = 0x04

        /**
         * 维持.
         */
        val HEIGHT_TYPE_6 = 0x06

        /**
         * 悬停在设定位置
         */
        val TYPE_HOVER = 1

        /**
         * 协调转向下一个航点
         */
        val TYPE_TURN = 2

        /**
         * 经过航点
         */
        val TYPE_PASS = 3

        /**
         * 降落
         */
        val TYPE_LAND = 4

        /**
         * 绕某点飞行的航点.
         */
        val TYPE_POI = 5

        /** 圆圈航点. */
        val TYPE_RING = 6

        /**
         * 控制飞机返航
         */
        val TYPE_GO_HOME = 7

        /**
         * 螺旋飞行.
         */
        val TYPE_SPIRAL = 8

        val TYPE_2D3D = 9

        /**
         * 保持.
         */
        val HEAD_TYPE_HOLD = 1

        /**
         * 向前.
         */
        val HEAD_TYPE_FORWARD = 2

        /**
         * 向后.
         */
        val HEAD_TYPE_BACKWARD = 3

        /**
         * 向右.
         */
        val HEAD_TYPE_RIGHT = 4

        /**
         * 向左.
         */
        val HEAD_TYPE_LEFT = 5

        /**
         * 边走边对头.
         */
        val HEAD_TYPE_GO_AND_TURN = 6

        /**
         * ACTION, SHIFT and AVOID take the same values 1 to 3 as STANDARD_PARAM0_WORK, SHIFT and
         * AVOID, while TASK, START and GOHOME sit at 16, 32 and 48.
         */
        val PARAM0_TYPE_GOHOME = 48 // 回航
        val PARAM0_TYPE_ACTION = 1 // 航点动作
        val PARAM0_TYPE_SHIFT = 2 // 平移
        val PARAM0_TYPE_AVOID = 3 // 避障
        val PARAM0_TYPE_START = 32 // 开始作业
        val PARAM0_TYPE_TASK = 16
    }

    /**
     * Pads index, ref_land, ref_index, ref_point_index, height and speed to fixed widths, so
     * successive waypoint lines line up in logs. Codes are rendered through the companion helpers,
     * and coordinates are shown to seven decimals.
     */
    override fun toString(): String {
        val sb = StringBuilder("WayPoint[${this.index.toString().padStart(3)}]: ")

        // 参考
        sb.append("ref_land=${this.ref_land.toString().padStart(5)}").append(", ")
        sb.append("ref_index=${this.ref_index.toString().padStart(3)}").append(", ")
        sb.append("ref_point_index=${this.ref_point_index.toString().padStart(3)}").append(", ")
        sb.append("height=${NumberFormats.formatOneDecimal(this.height).padStart(5)}").append(", ")
        sb.append("height_type=${getHeightType(this.heightType)}").append(", ")
        sb.append("speed=${NumberFormats.formatOneDecimal(this.speed).padStart(4)}").append(", ")
        sb.append("head_type=${getHeadTypeString(this.headType)}").append(", ")
        sb.append("type=${getTypeString(this.type)}").append(", ")
        sb.append("spray=${getSprayString(this.spray)}").append(", ")
        sb.append("lat=${NumberFormats.formatSevenDecimals(this.lat)}").append(", ")
        sb.append("lng=${NumberFormats.formatSevenDecimals(this.lng)}").append(", ")

        sb.append("ref_type=").append(getRefTypeString(this.ref_type)).append(", ")

        sb.append("ref_alt=").append(NumberFormats.formatOneDecimal(ref_altitude)).append(", ")

        sb.append("param0=").append(param0)

        return sb.toString()
    }

    /**
     * Widens Object.clone to public and casts the result. Every field is a primitive or a String,
     * so the copy can be edited without touching the source point.
     */
    public override fun clone(): WayPoint {
        return super.clone() as WayPoint
    }
}
